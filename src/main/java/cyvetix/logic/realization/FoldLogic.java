package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

public class FoldLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    return 0;
	}
}
