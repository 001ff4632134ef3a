package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 1.1, same flow as GrandmaLogic.
 */
public class PeppiLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int PSUM;
        Random rnd = new Random();
        
        float blef = rnd.nextFloat();
        
        float SUMA = odds * Name_pot * blef * 1.1f;
                
        if ((SUMA < listFromTeammate + listToTeammate) && listToTeammate != 0 && 
                Name_minRaise < myMoney / 4) {
            PSUM = 0;
        } else if ((SUMA >= listFromTeammate + listToTeammate) && 
                Name_minRaise + listFromTeammate + listToTeammate > SUMA || 
                            opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                PSUM = 3;
            } else {
                PSUM = 1;
            }
        } else {
        	SUMA = odds * Name_pot * blef * 1.1f;
            // (int) truncates the pot before comparing, e.g. pot 100.9 compares as 100, so
            // listFromTeammate 33.7 (101.1) triggers the scale.
            if (3 * listFromTeammate > (int) Name_pot) SUMA *= 1.5f;
            int roleA = (int) (SUMA - (Name_minRaise + listFromTeammate + listToTeammate));
            
            // Below minRaise the amount becomes minRaise and skips truncation to tens, so it need
            // not be a multiple of 10.
            if (roleA < Name_minRaise) {
                roleA = Name_minRaise;
            } else {
                roleA /= 10;
                roleA *= 10;
            }
            if (myMoney - roleA < Name_minRaise) {
                roleA -= (Name_minRaise - (myMoney - roleA));
            }
            PSUM = 0x80000000 | roleA;
        }
        return PSUM;
	}
}
