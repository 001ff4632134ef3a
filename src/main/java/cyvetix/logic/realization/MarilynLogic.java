/*
 * Chooses a betting action from odds * pot scaled by a fresh random draw and 1.3, compared with
 * totalBet + curBet. The call branch also takes any opponent holding less than curBet, and returns
 * 3 instead of 1 when the stack cannot keep minRaise after curBet. Remaining cases raise, with the
 * amount in the low bits and the high bit set.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class MarilynLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rng = new Random();

        float bluff = rng.nextFloat();

        float threshold = odds * pot * bluff * 1.3f;

        // A fold needs all three: threshold below the total, nonzero curBet, and minRaise
        // under myMoney / 4.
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
            // This uses the same draw as above, so it equals the first threshold before the 1.5
            // scale.
            threshold = odds * pot * bluff * 1.3f;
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
