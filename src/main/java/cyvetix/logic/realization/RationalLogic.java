package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Deterministic strategy: 1.4 × odds × pot decides the branch, and 1.6 × odds × pot sizes the
 * raise.
 */
public class RationalLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    int action;
        float threshold = odds * pot * 1.4f;
        // Tested first: a stack that cannot cover curBet plus minRaise returns 3 before
        // any other check.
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
            // Example: odds 0.5 and pot 200 give 160; a totalBet of 80 exceeds a third of
            // 200, so it becomes 240.
            threshold = odds * pot * 1.6f;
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
