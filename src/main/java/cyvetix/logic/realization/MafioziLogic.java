package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

/**
 * Random strategy with factor 6.0, the largest here, so the threshold can reach almost six times
 * odds × pot.
 */
public class MafioziLogic implements ILogic {

	@Override
	public int getAction(float odds, float listFromTeammate,
			float listToTeammate, int myMoney, float Name_pot,
			int Name_betting, int Name_minRaise, boolean Name_abs,
			int opponentMoney) {
	    int PRZEUM;
        Random ob = new Random();
        
        float PIEPRZONY = ob.nextFloat();
        
        // Example: odds 0.5, pot 100 and draw 0.4 give 120. With listFromTeammate + listToTeammate
        // 60 and minRaise 20, 120 exceeds 80, so a raise of 40 follows.
        float MAFIA = odds * Name_pot * PIEPRZONY * 6.0f;
                
        if ((MAFIA < listFromTeammate + listToTeammate) && listToTeammate != 0 && 
                Name_minRaise < myMoney / 4) {
            PRZEUM = 0;
        } else if ((MAFIA >= listFromTeammate + listToTeammate) && 
                Name_minRaise + listFromTeammate + listToTeammate > MAFIA || 
                            opponentMoney - (int) listToTeammate < 0) {
            if (myMoney - listToTeammate < Name_minRaise) {
                PRZEUM = 3;
            } else {
                PRZEUM = 1;
            }
        } else {
            MAFIA = odds * Name_pot * PIEPRZONY * 6.0f;
            if (3 * listFromTeammate > (int) Name_pot) MAFIA *= 1.5f;
            int MafiaPodb = (int) (MAFIA - (Name_minRaise + listFromTeammate + listToTeammate));
            
            if (MafiaPodb < Name_minRaise) {
                MafiaPodb = Name_minRaise;
            } else {
                MafiaPodb /= 10;
                MafiaPodb *= 10;
            }
            if (myMoney - MafiaPodb < Name_minRaise) {
                MafiaPodb -= (Name_minRaise - (myMoney - MafiaPodb));
            }
            PRZEUM = 0x80000000 | MafiaPodb;
        }
        return PRZEUM;
	}
}
