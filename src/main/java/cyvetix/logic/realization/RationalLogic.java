package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Deterministic strategy: 1.4 × odds × pot decides the branch, and 1.6 × odds × pot sizes the
 * raise.
 */
public class RationalLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int act;
        float wysokiSuma = odds * Name_pot * 1.4f;
        // Tested first: a stack that cannot cover listToTeammate plus minRaise returns 3 before
        // any other check.
        if (myMoney - listToTeammate < Name_minRaise) {
            act = 3;
        } else if (wysokiSuma < listFromTeammate + listToTeammate && listToTeammate != 0 &&
                Name_minRaise < myMoney / 4) {
            act = 0;
        } else if ((wysokiSuma >= listFromTeammate + listToTeammate) &&
                Name_minRaise + listFromTeammate + listToTeammate > wysokiSuma ||
                opponentMoney - (int) listToTeammate < 0) {
            act = 1;
        } else {
            // Example: odds 0.5 and pot 200 give 160; a listFromTeammate of 80 exceeds a third of
            // 200, so it becomes 240.
            wysokiSuma = odds * Name_pot * 1.6f;
            if (3 * listFromTeammate > (int) Name_pot) wysokiSuma *= 1.5f;
            int role = (int) (wysokiSuma - (Name_minRaise + listFromTeammate + listToTeammate));

            if (role < Name_minRaise) {
                role = Name_minRaise;
            } else {
                role /= 10;
                role *= 10;
            }
            if (myMoney - role < Name_minRaise) {
                role -= (Name_minRaise - (myMoney - role));
            }
            act = 0x80000000 | role;
        }

        return act;
	}
}
