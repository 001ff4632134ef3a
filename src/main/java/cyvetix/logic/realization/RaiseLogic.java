/*
 * Ignores every argument and always returns plain code 2, without the high-bit raise encoding.
 */
package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

public class RaiseLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    return 2;
	}
}
