/*
 * Chooses a betting action from odds * pot times a fresh random draw times 3, then tests fold,
 * call and raise in that order. Code 3 replaces a call only when the stack minus curBet is under
 * minRaise. Raises are packed as the amount OR'd with the high bit.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class ParisLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        Random rnd = new Random();

        float bluff = rnd.nextFloat();

        float threshold = odds * pot * bluff * 3.f;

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
            threshold = odds * pot * bluff * 3.f;
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            // For example, a scaled threshold of 150 with minRaise 20, totalBet 40 and curBet 30
            // gives 60, already a multiple of 10.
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
