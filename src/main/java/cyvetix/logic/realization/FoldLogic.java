/*
 * Ignores every argument and always returns code 0, never a raise amount or any other code.
 */
package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

public class FoldLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    return 0;
	}
}
