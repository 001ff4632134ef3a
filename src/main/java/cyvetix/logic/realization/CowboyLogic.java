package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 1.2, using one fresh Random per call. Code 3 is chosen only where
 * the call branch is taken.
 */
public class CowboyLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int BUHAHA;
        Random rnd = new Random();
        
        float blef = rnd.nextFloat();
        
        float SUMA = odds * Name_pot * blef * 1.2f;
                
        if ((SUMA < listFromTeammate + listToTeammate) && listToTeammate != 0 && 
                Name_minRaise < myMoney / 4) {
            BUHAHA = 0;
        } else if ((SUMA >= listFromTeammate + listToTeammate) && 
                Name_minRaise + listFromTeammate + listToTeammate > SUMA || 
                            opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                BUHAHA = 3;
            } else {
                BUHAHA = 1;
            }
        } else {
            SUMA = odds * Name_pot * blef * 1.2f;
            if (3 * listFromTeammate > (int) Name_pot) SUMA *= 1.5f;
            // Example: threshold 300, minRaise 20, listFromTeammate 30 and listToTeammate 50 give
            // 200, already a multiple of 10.
            int PUSZCZAM = (int) (SUMA - (Name_minRaise + listFromTeammate + listToTeammate));
            
            if (PUSZCZAM < Name_minRaise) {
                PUSZCZAM = Name_minRaise;
            } else {
                PUSZCZAM /= 10;
                PUSZCZAM *= 10;
            }
            if (myMoney - PUSZCZAM < Name_minRaise) {
                PUSZCZAM -= (Name_minRaise - (myMoney - PUSZCZAM));
            }
            BUHAHA = 0x80000000 | PUSZCZAM;
        }
        return BUHAHA;
	}
}
