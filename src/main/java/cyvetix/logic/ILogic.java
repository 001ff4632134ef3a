package cyvetix.logic;

/**
 * Strategy contract: each call makes one decision and returns it as an int code.
 */
public interface ILogic {
    // Returns an action code; a raise with an amount has the high bit set and the amount in the lower bits.
    public abstract int getAction(float odds, float totalBet, float curBet, int myMoney, float pot, int betting, int minRaise, boolean repeatTrade, int opponentMoney);
}
