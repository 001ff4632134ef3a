/*
 * Chooses a betting action from odds * pot scaled by a fresh random draw and 1.3. Code 0 needs the
 * threshold below the committed chips. The call branch covers a threshold short of a minimum
 * raise, or an opponent holding less than curBet, and everything else raises. Code 3 replaces a
 * call when the stack cannot keep minRaise after curBet.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class BlondDudeLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rng = new Random();

        float bluff = rng.nextFloat();

        float threshold = odds * pot * bluff * 1.3f;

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
            threshold = odds * pot * bluff * 1.3f;
            // Scaled by 1.5 when three times totalBet exceeds the truncated pot, e.g. pot
            // 100 and totalBet 40 give 120 > 100.
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            int raise = (int) (threshold - (minRaise + totalBet + curBet));

            if (raise < minRaise) {
                raise = minRaise;
            } else {
                // This rounds down to a multiple of 10, so 137 becomes 130; amounts below minRaise
                // are set to minRaise instead.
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
