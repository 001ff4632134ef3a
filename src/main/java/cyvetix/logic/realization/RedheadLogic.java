package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 3.0, same flow as ParisLogic.
 */
public class RedheadLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int COOList;
        Random dice = new Random();
        
        float PRAWDOPO = dice.nextFloat();
        
        float COOSUM = odds * Name_pot * PRAWDOPO * 3.0f;
                
        if ((COOSUM < listFromTeammate + listToTeammate) && listToTeammate != 0 && 
                Name_minRaise < myMoney / 4) {
            COOList = 0;
        } else if ((COOSUM >= listFromTeammate + listToTeammate) && 
                Name_minRaise + listFromTeammate + listToTeammate > COOSUM || 
                            opponentMoney - (int) listToTeammate < 0) {
            // Code 3 is reached only from the call branch, so a short stack can still fold in the
            // branch above.
            if (myMoney - listToTeammate < Name_minRaise) {
                COOList = 3;
            } else {
                COOList = 1;
            }
        } else {
            COOSUM = odds * Name_pot * PRAWDOPO * 3.0f;
            if (3 * listFromTeammate > (int) Name_pot) COOSUM *= 1.5f;
            int COOPODB = (int) (COOSUM - (Name_minRaise + listFromTeammate + listToTeammate));
            
            if (COOPODB < Name_minRaise) {
                COOPODB = Name_minRaise;
            } else {
                COOPODB /= 10;
                COOPODB *= 10;
            }
            if (myMoney - COOPODB < Name_minRaise) {
                // Example: myMoney 300, raise 290 and minRaise 30 leave 10, so the raise drops by
                // 20 to 270.
                COOPODB -= (Name_minRaise - (myMoney - COOPODB));
            }
            COOList = 0x80000000 | COOPODB;
        }
        return COOList;
	}
}
