package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 1.2, same flow as the other 1.2 variants. A draw of 0 makes the
 * threshold 0.
 */
public class DenniLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int COOList;
        Random dice = new Random();
        
        float PRAWDOPO = dice.nextFloat();
        
        float COOSUM = odds * Name_pot * PRAWDOPO * 1.2f;
                
        // When listToTeammate is 0 this branch is skipped, however low the threshold is, so the
        // action is never a fold.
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
            COOSUM = odds * Name_pot * PRAWDOPO * 1.2f;
            if (3 * listFromTeammate > (int) Name_pot) COOSUM *= 1.5f;
            int COOPODB = (int) (COOSUM - (Name_minRaise + listFromTeammate + listToTeammate));
            
            if (COOPODB < Name_minRaise) {
                COOPODB = Name_minRaise;
            } else {
                COOPODB /= 10;
                COOPODB *= 10;
            }
            if (myMoney - COOPODB < Name_minRaise) {
                COOPODB -= (Name_minRaise - (myMoney - COOPODB));
            }
            // The amount fills the low 31 bits; bit 31 flags the raise and makes the int negative.
            COOList = 0x80000000 | COOPODB;
        }
        return COOList;
	}
}
