/*
 * Chooses a betting action from odds * pot scaled by a fresh random draw and 1.1, compared with
 * totalBet + curBet. Code 0 needs a nonzero curBet and minRaise under myMoney / 4. The call branch
 * gives 1, or 3 for a short stack, and every other case raises with the high bit set.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class PeppiLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rnd = new Random();
        
        float bluff = rnd.nextFloat();
        
        float threshold = odds * pot * bluff * 1.1f;
                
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
        	threshold = odds * pot * bluff * 1.1f;
            // (int) truncates the pot before comparing, e.g. pot 100.9 compares as 100, so
            // totalBet 33.7 (101.1) triggers the scale.
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            int raise = (int) (threshold - (minRaise + totalBet + curBet));
            
            if (raise < minRaise) {
                raise = minRaise;
            } else {
                // This truncates to tens, so 87 becomes 80. Because this runs only with raise at
                // least minRaise, the result can drop below minRaise: minRaise 25 and raise 27
                // give 20.
                raise /= 10;
                raise *= 10;
            }
            if (myMoney - raise < minRaise) {
                raise -= (minRaise - (myMoney - raise));
            }
            action = 0x80000000 | raise;
        }
        return action;
	}
}
