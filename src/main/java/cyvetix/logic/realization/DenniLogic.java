/*
 * Picks a betting action by comparing a randomized threshold with the chips committed. The
 * threshold is odds * pot times a fresh draw in [0, 1) times 1.2. The code folds only with a
 * nonzero curBet, calls or returns code 3 in the middle band, and otherwise returns a raise with
 * the high bit set.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class DenniLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random dice = new Random();
        
        float bluff = dice.nextFloat();
        
        float threshold = odds * pot * bluff * 1.2f;
                
        // When curBet is 0 this branch is skipped, however low the threshold is, so the
        // action is never a fold.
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
            int raise = (int) (threshold - (minRaise + totalBet + curBet));
            
            if (raise < minRaise) {
                raise = minRaise;
            } else {
                raise /= 10;
                raise *= 10;
            }
            if (myMoney - raise < minRaise) {
                raise -= (minRaise - (myMoney - raise));
            }
            // OR with 0x80000000 makes the result a negative int whose low 31 bits hold raise, so
            // 40 becomes 0x80000028. This keeps it apart from the plain codes 0 to 3.
            action = 0x80000000 | raise;
        }
        return action;
	}
}
