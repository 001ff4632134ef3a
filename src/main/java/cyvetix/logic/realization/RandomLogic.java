/*
 * Ignores every argument and returns 0, 1 or 2 at random from a fresh generator on each call,
 * never code 3 or an encoded raise.
 */
package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class RandomLogic implements ILogic {

	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
	    Random random = new Random();
        return (int) Math.floor(random.nextFloat() * 3);
	}
}
