/*
 * Chooses a betting action from odds * pot scaled by a fresh random draw and 1.2, so repeated
 * calls with equal inputs may differ. Code 0 requires a nonzero curBet. The call branch returns 1,
 * or 3 when the stack cannot keep minRaise after curBet. All other cases raise, encoding the
 * amount with the high bit.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class CowboyLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rnd = new Random();
        
        float bluff = rnd.nextFloat();
        
        float threshold = odds * pot * bluff * 1.2f;
                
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
            threshold = odds * pot * bluff * 1.2f;
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            // Example: threshold 300, minRaise 20, totalBet 30 and curBet 50 give
            // 200, already a multiple of 10.
            int raise = (int) (threshold - (minRaise + totalBet + curBet));
            
            if (raise < minRaise) {
                raise = minRaise;
            } else {
                raise /= 10;
                raise *= 10;
            }
            if (myMoney - raise < minRaise) {
                // This caps the raise at myMoney - minRaise: myMoney 210 with raise 200 and
                // minRaise 20 leaves 10, so raise drops to 190.
                raise -= (minRaise - (myMoney - raise));
            }
            action = 0x80000000 | raise;
        }
        return action;
	}
}
