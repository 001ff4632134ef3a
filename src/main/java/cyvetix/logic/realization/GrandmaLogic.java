/*
 * Chooses a betting action from odds * pot scaled by a fresh random draw and 1.1. The fold test
 * comes first, then the call branch, which yields 3 instead of 1 when the stack minus curBet is
 * below minRaise; anything else raises. Raises are encoded as the amount OR'd with the high bit.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class GrandmaLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random dice = new Random();
        
        float bluff = dice.nextFloat();
        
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
            // The comparison is done in float, with pot truncated to int: pot 90.5 and totalBet
            // 30.5 give 91.5 > 90.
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
            action = 0x80000000 | raise;
        }
        return action;
	}
}
