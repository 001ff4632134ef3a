package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Always returns plain 2, never an amount with bit 31 set.
 */
public class RaiseLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    return 2;
	}
}
