package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Deterministic with factor 0.9. It never encodes a raise amount and returns plain 2 instead.
 * Folding here does not require a nonzero listToTeammate.
 */
public class CautiousLogic implements ILogic {
	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
		float SUMA = odds * Name_pot * 0.9f;
        int start;
        
        if (myMoney - listToTeammate < Name_minRaise) {
            start = 3;  
        } else if ((SUMA < listFromTeammate + listToTeammate) && Name_minRaise < myMoney / 4) {
            start = 0;
        } else if ((SUMA >= listFromTeammate + listToTeammate) && 
                Name_minRaise + listFromTeammate + listToTeammate > SUMA) {
            start = 1; 
        } else {
            start = 2;
        }
        
        return start;
	}
}
