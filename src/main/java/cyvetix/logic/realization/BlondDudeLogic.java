package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Same flow as the factor 1.1 variants but with 1.3, so the threshold is larger for the same draw.
 */
public class BlondDudeLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int zaebiscieDobry;
        Random rng = new Random();

        float USPRAWIEDLIWIENIE = rng.nextFloat();

        float TWARDZIELSUMA = odds * Name_pot * USPRAWIEDLIWIENIE * 1.3f;

        if ((TWARDZIELSUMA < listFromTeammate + listToTeammate) && listToTeammate != 0 &&
                Name_minRaise < myMoney / 4) {
            zaebiscieDobry = 0;
        } else if ((TWARDZIELSUMA >= listFromTeammate + listToTeammate) &&
                Name_minRaise + listFromTeammate + listToTeammate > TWARDZIELSUMA ||
                opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                zaebiscieDobry = 3;
            } else {
                zaebiscieDobry = 1;
            }
        } else {
            TWARDZIELSUMA = odds * Name_pot * USPRAWIEDLIWIENIE * 1.3f;
            // Scaled by 1.5 when three times listFromTeammate exceeds the truncated pot, e.g. pot
            // 100 and listFromTeammate 40 give 120 > 100.
            if (3 * listFromTeammate > (int) Name_pot) TWARDZIELSUMA *= 1.5f;
            int podbij = (int) (TWARDZIELSUMA - (Name_minRaise + listFromTeammate + listToTeammate));

            // Amounts below the minimum are lifted to it; larger ones are truncated to a multiple
            // of 10, e.g. 375 becomes 370.
            if (podbij < Name_minRaise) {
                podbij = Name_minRaise;
            } else {
                podbij /= 10;
                podbij *= 10;
            }
            if (myMoney - podbij < Name_minRaise) {
                podbij -= (Name_minRaise - (myMoney - podbij));
            }
            zaebiscieDobry = 0x80000000 | podbij;
        }
        return zaebiscieDobry;
	}
}
