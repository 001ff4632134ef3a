package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy: each call draws a fresh factor in [0, 1), so the threshold runs from 0 to just
 * under odds × pot × 1.2.
 */
public class AsianLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int act;
        Random rnd = new Random();

        float blef = rnd.nextFloat();

        float SUMA = odds * Name_pot * blef * 1.2f;


        if (myMoney - listToTeammate < Name_minRaise) {
            act = 3;
        } else if (SUMA < listFromTeammate + listToTeammate && listToTeammate != 0 &&
                Name_minRaise < myMoney / 4) {
            act = 0;
        } else if ((SUMA >= listFromTeammate + listToTeammate) &&
                Name_minRaise + listFromTeammate + listToTeammate > SUMA ||
                opponentMoney - (int) listToTeammate < 0) {
            act = 1;
        } else {
            // The draw and factor are unchanged, so this repeats the value already held; only the
            // 1.5 scale below changes it.
            SUMA = odds * Name_pot * blef * 1.2f;
            if (3 * listFromTeammate > (int) Name_pot) SUMA *= 1.5f;
            int roleA = (int) (SUMA - (Name_minRaise + listFromTeammate + listToTeammate));

            if (roleA < Name_minRaise) {
                roleA = Name_minRaise;
            } else {
                roleA /= 10;
                roleA *= 10;
            }
            if (myMoney - roleA < Name_minRaise) {
                roleA -= (Name_minRaise - (myMoney - roleA));
            }
            // Bit 31 makes the result negative, which keeps any raise apart from codes 0 to 3; the
            // low bits carry the amount.
            act = 0x80000000 | roleA;
        }

        return act;
	}
}
