package cyvetix.logic;

/**
 * Strategy contract: each call makes one decision and returns it as an int code.
 */
public interface ILogic {
    // Returns an action code; a raise with an amount has the high bit set and the amount in the lower bits.
    public abstract int getAction(float odds, float listFromTeammate, float listToTeammate, int myMoney, float Name_pot, int Name_betting, int Name_minRaise, boolean Name_abs, int opponentMoney);
}
