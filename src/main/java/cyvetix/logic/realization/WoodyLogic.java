package cyvetix.logic.realization;

import java.util.Random;

import cyvetix.logic.ILogic;

public class WoodyLogic implements ILogic {

    @Override
    public int getAction(float winChance, float minCall, float needCall, int stack, float potSize, int utgSeat, int nBBLeft, boolean allInRight, int nAbsoluteLeft) {
        Random random = new Random();
        float bluffRand = random.nextFloat();
        int actionToSend;
        
        // Random factor in [0, 1) times 1.3 gives an estimate from 0 up to 1.3 × winChance ×
        // potSize; e.g. 0.5 × 100 × 0.8 × 1.3 = 52.
        float realPot = (winChance * potSize * bluffRand * 1.3F);
        //the situation when it better not to see the Flop
        if ((realPot < minCall + needCall) 
                && ((needCall != 0.F)) 
                && (nBBLeft < (stack / 4))) { 
            actionToSend = 0;
       //expected win lies below the minimal raise, or the call exceeds the allowed amount
       } else if (
            ((realPot >= minCall + needCall) 
                && (nBBLeft + minCall + needCall > realPot))
            || ((nAbsoluteLeft - (int) needCall) < 0)) { 
            actionToSend = (stack - needCall < nBBLeft) ? 3 : 1;
        } else {
            realPot = (winChance * potSize * bluffRand * 1.3F);

            if ((3 * minCall) > (int) potSize) {
                realPot = (realPot * 1.5F);
            }

            int bet = (int) (realPot - (nBBLeft + minCall + needCall));

            if (bet < nBBLeft) {
                bet = nBBLeft;
            } else {
                // Rounds down to a multiple of 10, e.g. 137 becomes 130.
                bet = bet / 10 * 10;
            }

            if ((stack - bet) < nBBLeft) {
                // Shrinks the bet to stack − nBBLeft so exactly nBBLeft stays behind.
                bet = bet - (nBBLeft - (stack - bet));
            }

            // the high bit marks a raise, the low bits hold its amount
            actionToSend = 0x80000000 | bet;
        }
        return actionToSend;
    }

}
