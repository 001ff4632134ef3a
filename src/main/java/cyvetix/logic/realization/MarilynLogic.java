package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 1.3, same flow as BlondDudeLogic.
 */
public class MarilynLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int markotunia;
        Random rng = new Random();

        float USPRAWIEDLIWIENIE = rng.nextFloat();

        float TWARDZIELSUMA = odds * Name_pot * USPRAWIEDLIWIENIE * 1.3f;

        // A fold needs all three: threshold below the total, nonzero listToTeammate, and minRaise
        // under myMoney / 4.
        if ((TWARDZIELSUMA < listFromTeammate + listToTeammate) && listToTeammate != 0 &&
                Name_minRaise < myMoney / 4) {
            markotunia = 0;
        } else if ((TWARDZIELSUMA >= listFromTeammate + listToTeammate) &&
                Name_minRaise + listFromTeammate + listToTeammate > TWARDZIELSUMA ||
                opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                markotunia = 3;
            } else {
                markotunia = 1;
            }
        } else {
            TWARDZIELSUMA = odds * Name_pot * USPRAWIEDLIWIENIE * 1.3f;
            if (3 * listFromTeammate > (int) Name_pot) TWARDZIELSUMA *= 1.5f;
            // Example: 0.5 × 100 × 0.8 × 1.3 = 52; subtracting 40 leaves 12, which is lifted to
            // minRaise 20.
            int podbij = (int) (TWARDZIELSUMA - (Name_minRaise + listFromTeammate + listToTeammate));

            if (podbij < Name_minRaise) {
                podbij = Name_minRaise;
            } else {
                podbij /= 10;
                podbij *= 10;
            }
            if (myMoney - podbij < Name_minRaise) {
                podbij -= (Name_minRaise - (myMoney - podbij));
            }
            markotunia = 0x80000000 | podbij;
        }
        return markotunia;
	}
}
