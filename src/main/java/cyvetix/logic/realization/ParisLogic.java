package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 3.0; its threshold spans 0 to just under three times odds × pot.
 */
public class ParisLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int carrie;
        Random rnd = new Random();

        float blef = rnd.nextFloat();

        float SUMA = odds * Name_pot * blef * 3.f;

        if ((SUMA < listFromTeammate + listToTeammate) && listToTeammate != 0 &&
                Name_minRaise < myMoney / 4) {
            carrie = 0;
        } else if ((SUMA >= listFromTeammate + listToTeammate) &&
                Name_minRaise + listFromTeammate + listToTeammate > SUMA ||
                opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                carrie = 3;
            } else {
                carrie = 1;
            }
        } else {
            // Recomputes the value already held; only the 1.5 scale below can change it.
            SUMA = odds * Name_pot * blef * 3.f;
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
            // The raise amount sits in the low bits with bit 31 set, so the negative int stays
            // apart from codes 0 to 3.
            carrie = 0x80000000 | roleA;
        }

        return carrie;
	}
}
