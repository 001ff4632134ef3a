/*
 * Ignores every argument and always returns the plain code 1, never a raise amount.
 */
package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

public class CallLogic implements ILogic {
	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    return 1;
	}
}
