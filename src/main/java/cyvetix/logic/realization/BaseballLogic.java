/*
 * Chooses a betting action from odds * pot scaled by a fresh random draw and 1.1. Code 3 arises
 * only inside the call branch, when the stack minus curBet is under minRaise. The other outcomes
 * are 0, 1, or a raise amount with the high bit set.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class BaseballLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rng = new Random();

        float bluff = rng.nextFloat();

        float threshold = odds * pot * bluff * 1.1f;

        // Folding needs a nonzero curBet and minRaise below a quarter of myMoney by
        // integer division, e.g. 99 / 4 = 24.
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
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            // The cast truncates toward zero. A negative difference, as when curBet is 0 and the
            // threshold is below totalBet, is lifted to minRaise below.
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
