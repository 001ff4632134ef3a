package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 1.1. Unlike the deterministic ones, the fold test comes first, and
 * code 3 only replaces a call.
 */
public class BaseballLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int lol;
        Random rng = new Random();

        float USPRAWIEDLIWIENIE = rng.nextFloat();

        float TWARDZIELSUMA = odds * Name_pot * USPRAWIEDLIWIENIE * 1.1f;

        // Folding needs a nonzero listToTeammate and minRaise below a quarter of myMoney by
        // integer division, e.g. 99 / 4 = 24.
        if ((TWARDZIELSUMA < listFromTeammate + listToTeammate) && listToTeammate != 0 &&
                Name_minRaise < myMoney / 4) {
            lol = 0;
        } else if ((TWARDZIELSUMA >= listFromTeammate + listToTeammate) &&
                Name_minRaise + listFromTeammate + listToTeammate > TWARDZIELSUMA ||
                opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                lol = 3;
            } else {
                lol = 1;
            }
        } else {
            TWARDZIELSUMA = odds * Name_pot * USPRAWIEDLIWIENIE * 1.1f;
            if (3 * listFromTeammate > (int) Name_pot) TWARDZIELSUMA *= 1.5f;
            int podbij = (int) (TWARDZIELSUMA - (Name_minRaise + listFromTeammate + listToTeammate));

            if (podbij < Name_minRaise) {
                podbij = Name_minRaise;
            } else {
                podbij /= 10;
                podbij *= 10;
            }
            // Shrinks the raise to myMoney - minRaise: with myMoney 380 and minRaise 20, a raise
            // of 370 leaves 10, so it drops to 360.
            if (myMoney - podbij < Name_minRaise) {
                podbij -= (Name_minRaise - (myMoney - podbij));
            }
            lol = 0x80000000 | podbij;
        }
        return lol;
	}
}
