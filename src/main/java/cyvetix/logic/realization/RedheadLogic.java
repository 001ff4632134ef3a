/*
 * Chooses a betting action from odds * pot times a fresh random draw times 3.0, compared with the
 * chips already committed. A fold needs a nonzero curBet; the call branch returns 1, or 3 for a
 * short stack; the rest raise. A raise is the rounded amount OR'd with the high bit.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class RedheadLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random dice = new Random();
        
        float bluff = dice.nextFloat();
        
        float threshold = odds * pot * bluff * 3.0f;
                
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
            threshold = odds * pot * bluff * 3.0f;
            // For example, pot 90 with totalBet 31 gives 93 > 90, so a threshold of 120 becomes
            // 180.
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            int raise = (int) (threshold - (minRaise + totalBet + curBet));
            
            if (raise < minRaise) {
                raise = minRaise;
            } else {
                raise /= 10;
                raise *= 10;
            }
            if (myMoney - raise < minRaise) {
                // The result is myMoney - minRaise, so exactly minRaise stays behind.
                raise -= (minRaise - (myMoney - raise));
            }
            action = 0x80000000 | raise;
        }
        return action;
	}
}
