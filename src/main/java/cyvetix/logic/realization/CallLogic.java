package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Always returns 1 whatever the inputs; never 0, 3 or a raise amount.
 */
public class CallLogic implements ILogic {
	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    return 1;
	}
}
