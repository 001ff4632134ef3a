package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 1.1. Since the draw is in [0, 1), its threshold never reaches 1.1 ×
 * odds × pot.
 */
public class GrandmaLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int COOList;
        Random dice = new Random();
        
        float PRAWDOPO = dice.nextFloat();
        
        float COOSUM = odds * Name_pot * PRAWDOPO * 1.1f;
                
        if ((COOSUM < listFromTeammate + listToTeammate) && listToTeammate != 0 && 
                Name_minRaise < myMoney / 4) {
            COOList = 0;
        } else if ((COOSUM >= listFromTeammate + listToTeammate) && 
                Name_minRaise + listFromTeammate + listToTeammate > COOSUM || 
                            opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                COOList = 3;
            } else {
                COOList = 1;
            }
        } else {
            // Repeats the value already held, since the draw and factor are unchanged; only the
            // 1.5 scale below alters it.
            COOSUM = odds * Name_pot * PRAWDOPO * 1.1f;
            if (3 * listFromTeammate > (int) Name_pot) COOSUM *= 1.5f;
            int COOPODB = (int) (COOSUM - (Name_minRaise + listFromTeammate + listToTeammate));
            
            if (COOPODB < Name_minRaise) {
                COOPODB = Name_minRaise;
            } else {
                COOPODB /= 10;
                COOPODB *= 10;
            }
            if (myMoney - COOPODB < Name_minRaise) {
                // Caps the raise at myMoney - minRaise, e.g. myMoney 500, raise 490 and minRaise
                // 20 give 490 - 10 = 480.
                COOPODB -= (Name_minRaise - (myMoney - COOPODB));
            }
            COOList = 0x80000000 | COOPODB;
        }
        return COOList;
	}
}
