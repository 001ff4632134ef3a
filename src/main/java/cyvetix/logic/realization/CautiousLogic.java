package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Deterministic with factor 0.9. It never encodes a raise amount and returns plain 2 instead.
 * Folding here does not require a nonzero curBet.
 */
public class CautiousLogic implements ILogic {
	@Override
	public int getAction(float odds, float totalBet,
			float curBet, int myMoney, float pot,
			int betting, int minRaise, boolean repeatTrade,
			int opponentMoney) {
		float threshold = odds * pot * 0.9f;
        int action;
        
        if (myMoney - curBet < minRaise) {
            action = 3;  
        } else if ((threshold < totalBet + curBet) && minRaise < myMoney / 4) {
            action = 0;
        } else if ((threshold >= totalBet + curBet) && 
                minRaise + totalBet + curBet > threshold) {
            action = 1; 
        } else {
            action = 2;
        }
        
        return action;
	}
}
