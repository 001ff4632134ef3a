/*
 * Chooses a betting action deterministically by comparing odds * pot * 1.7 with the chips already
 * committed. Code 3 comes first whenever the stack minus curBet is under minRaise. Otherwise the
 * result is 0, 1, or a raise amount with the high bit set, and a separate factor of 1.9 sizes that
 * raise.
 */
package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

public class AggressiveLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        float threshold = odds * pot * 1.7f;
        if (myMoney - curBet < minRaise) {
            action = 3;
        } else if (threshold < totalBet + curBet && curBet != 0 &&
                minRaise < myMoney / 4) {
            action = 0;
        } else if ((threshold >= totalBet + curBet) &&
                minRaise + totalBet + curBet > threshold ||
                opponentMoney - (int) curBet < 0) {
            action = 1;
        } else {
            threshold = odds * pot * 1.9f;
            if (3 * totalBet > (int) pot) threshold *= 1.5f;
            int raise = (int) (threshold - (minRaise + totalBet + curBet));

            if (raise < minRaise) {
                raise = minRaise;
            } else {
                raise /= 10;
                raise *= 10;
            }
            if (myMoney - raise < minRaise) {
                // This sets raise to myMoney - minRaise, leaving exactly minRaise: myMoney 100,
                // minRaise 20 and raise 90 give 80.
                raise -= (minRaise - (myMoney - raise));
            }
            action = 0x80000000 | raise;
        }

        return action;
	}
}
