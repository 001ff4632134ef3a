package cyvetix.logic.realization;

import cyvetix.logic.ILogic;

/**
 * Deterministic strategy: there is no randomness, so equal inputs always give the same action.
 */
public class AggressiveLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int act;
        float wysokiSuma = odds * Name_pot * 1.7f;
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
            wysokiSuma = odds * Name_pot * 1.9f;
            if (3 * listFromTeammate > (int) Name_pot) wysokiSuma *= 1.5f;
            // Example: odds 0.5 and pot 100 give 95; subtracting 20 + 10 + 10 leaves 55, which is
            // floored to 50.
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
