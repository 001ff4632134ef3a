/*
 * Chooses a betting action from a threshold of odds * pot scaled by a fresh random draw and 1.2,
 * so equal inputs can give different codes. Code 3 is tested first; then come 0, 1, or a raise
 * with the high bit set. The raise branch reuses the same draw, so it starts from the same
 * threshold.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class AsianLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rnd = new Random();

        float bluff = rnd.nextFloat();

        float threshold = odds * pot * bluff * 1.2f;


        if (myMoney - curBet < minRaise) {
            action = 3;
        } else if (threshold < totalBet + curBet && curBet != 0 &&
                minRaise < myMoney / 4) {
            action = 0;
        } else if ((threshold >= totalBet + curBet) &&
                minRaise + totalBet + curBet > threshold ||
                opponentMoney - (int) curBet < 0) {
            // && binds tighter than ||, so an opponent holding less than curBet reaches this
            // branch on its own.
            action = 1;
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
            action = 0x80000000 | raise;
        }

        return action;
	}
}
