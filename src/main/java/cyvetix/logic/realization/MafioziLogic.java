/*
 * Chooses a betting action with a factor of 6.0 on odds * pot times a fresh random draw, so the
 * threshold ranges up to six times odds * pot. Code 0 needs a nonzero curBet, and the call branch
 * may yield 3 when the stack is short. Raises carry the high bit.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class MafioziLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random random = new Random();
        
        float bluff = random.nextFloat();
        
        // Example: odds 0.5, pot 100 and draw 0.4 give 120. With totalBet + curBet
        // 60 and minRaise 20, 120 exceeds 80, so a raise of 40 follows.
        float threshold = odds * pot * bluff * 6.0f;
                
        if ((threshold < totalBet + curBet) && curBet != 0 && 
                minRaise < myMoney / 4) {
            action = 0;
        } else if ((threshold >= totalBet + curBet) && 
                minRaise + totalBet + curBet > threshold || 
                            opponentMoney - (int) curBet < 0) {
            if (myMoney - curBet < minRaise) {
                action = 3;
            } else {
                action = 1;
            }
        } else {
            threshold = odds * pot * bluff * 6.0f;
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            int raise = (int) (threshold - (minRaise + totalBet + curBet));
            
            if (raise < minRaise) {
                // A draw near 0 makes the difference negative, so minRaise is used.
                raise = minRaise;
            } else {
                raise /= 10;
                raise *= 10;
            }
            if (myMoney - raise < minRaise) {
                // This caps raise at myMoney - minRaise: myMoney 50, minRaise 20 and raise 40 give
                // 30.
                raise -= (minRaise - (myMoney - raise));
            }
            action = 0x80000000 | raise;
        }
        return action;
	}
}
