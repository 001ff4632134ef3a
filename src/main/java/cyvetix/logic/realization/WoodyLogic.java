package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class WoodyLogic implements ILogic {

    @Override
    public int getAction(float odds, float totalBet, float curBet, int myMoney, float pot, int betting, int minRaise, boolean repeatTrade, int opponentMoney) {
        Random random = new Random();
        float bluff = random.nextFloat();
        int action;
        
        // Random factor in [0, 1) times 1.3 gives an estimate from 0 up to 1.3 × odds ×
        // pot; e.g. 0.5 × 100 × 0.8 × 1.3 = 52.
        float threshold = (odds * pot * bluff * 1.3F);
        //the situation when it better not to see the Flop
        if ((threshold < totalBet + curBet) 
                && ((curBet != 0.F)) 
                && (minRaise < (myMoney / 4))) { 
            action = 0;
       //expected win lies below the minimal raise, or the call exceeds the allowed amount
       } else if (
            ((threshold >= totalBet + curBet) 
                && (minRaise + totalBet + curBet > threshold))
            || ((opponentMoney - (int) curBet) < 0)) { 
            action = (myMoney - curBet < minRaise) ? 3 : 1;
        } else {
            threshold = (odds * pot * bluff * 1.3F);

            if ((3 * totalBet) > (int) pot) {
                threshold = (threshold * 1.5F);
            }

            int raise = (int) (threshold - (minRaise + totalBet + curBet));

            if (raise < minRaise) {
                raise = minRaise;
            } else {
                // Rounds down to a multiple of 10, e.g. 137 becomes 130.
                raise = raise / 10 * 10;
            }

            if ((myMoney - raise) < minRaise) {
                // Shrinks the raise to myMoney − minRaise so exactly minRaise stays behind.
                raise = raise - (minRaise - (myMoney - raise));
            }

            // the high bit marks a raise, the low bits hold its amount
            action = 0x80000000 | raise;
        }
        return action;
    }

}
