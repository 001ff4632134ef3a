package cyvetix.logic;

import java.util.Random;

/**
 * Cards are ints 0..51, with rank = value % 13 (0..12, where 12 plays as the ace) and suit = value
 * / 13 (0..3). The is* detectors expect the rank, suit and suit-count arrays that sortHand builds.
 */
public class LogicClass {

    /**
     * Number of random deals getProbabilityOfWin simulates. With 0 rounds it returns 0f / 0, which
     * is NaN.
     */
    private int countOfRound = 5000;

    /**
     * The ranks are sorted in descending order, so the first entry is the highest rank. Returns -1
     * for null or empty input.
     */
    public int isHighCard(int[] card) {
        if (card == null || card.length < 1) {
            return -1;
        }
        return card[0];
    }

    /**
     * Needs ranks sorted so equal ranks sit next to each other. Returns the highest paired rank,
     * or -1. A set or quads also match here, so callers must test stronger categories first.
     */
    public int isOnePair(int[] card) {
        if (card.length >= 2) {
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] == card[i + 1]) {
                    return card[i];
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * The first adjacent pair found is the higher one because the ranks are sorted in descending
     * order, so it is returned once a second pair is seen. Three of a kind counts as two pairs of
     * the same rank, which getCombination avoids by testing isSet first.
     */
    public int isTwoPair(int[] card) {
        if (card.length >= 4) {
            int higher = -1;
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] == card[i + 1]) {
                    if (higher != -1) {
                        if (card[i] > higher) {
                            higher = card[i];
                        }
                        return higher;
                    }
                    higher = card[i];
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Returns the highest rank that appears three times in a row, or -1.
     */
    public int isSet(int[] card) {
        if (card.length >= 3) {
            for (int i = 0; i < card.length - 2; i++) {
                if (card[i] == card[i + 1] && card[i] == card[i + 2]) {
                    return card[i];
                }
            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Returns the top rank of the highest five-rank run, or -1. Duplicate ranks are skipped, so
     * 9,8,8,7,6,5 still counts as a run.
     */
    public int isStraight(int[] card) {
        if (card.length >= 5) {
            int bottom = -1;
            int countSequence = 0;
            for (int i = 0; i < card.length - 1; i++) {
                // This is checked before the next pair is compared, so a run that completes on the
                // last pair is caught by the check after the loop.
                if (countSequence == 4) {
                    return bottom;
                }
                if (card[i] == card[i + 1]) {
                    continue;
                }
                if (card[i] - card[i + 1] == 1) {
                    if (card[i] > bottom) {
                        bottom = card[i];
                    }
                    countSequence++;
                } else {
                    // A gap breaks the run. The next descending step will set bottom to that
                    // step's higher rank, which keeps bottom at the top of the run.
                    bottom = -1;
                    countSequence = 0;
                }
            }
            //
            if (countSequence == 3 && bottom == 3 && card[card.length - 1] == 0 && card[0] == 12) {
                // Wheel: the run 3,2,1,0 plus an ace (rank 12) at the front completes A-5, and it
                // reports top rank 3.
                countSequence++;
            }
            if (countSequence != 4) {
                bottom = -1;
            }
            return bottom;
        } else {
            return -1;
        }
    }

    /**
     * suiteCount comes from sortHand. Only one suit can reach 5 within 7 cards. Returns the
     * highest rank in that suit.
     */
    public int isFlush(int[] card, int[] suite, int[] suiteCount) {
        if (card.length >= 5) {
            int needKind = -1;
            for (int i = 0; i < 4; i++) {
                if (suiteCount[i] >= 5) {
                    needKind = i;
                    break;
                }
            }
            if (needKind == -1) {
                return -1;
            }
            int maxValue = 0;
            for (int i = 0; i < card.length; i++) {
                if (card[i] > maxValue && suite[i] == needKind) {
                    maxValue = card[i];
                }
            }
            return maxValue;
        } else {
            return -1;
        }
    }

    /**
     * set is the highest triple found. Any other adjacent pair supplies the pair, so two triples
     * also count.
     */
    public int isFullHouse(int[] card) {
        if (card.length >= 5) {
            boolean pair = false;
            int set = -1;
            boolean oSet = false;
            for (int i = 0; i < card.length - 2; i++) {
                if (card[i] == card[i + 1] && card[i] == card[i + 2]) {
                    oSet = true;
                    set = card[i];
                    break;
                }
            }
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] == card[i + 1]) {
                    if (card[i] != set) {
                        pair = true;
                    }
                }
            }
            if (pair == true && oSet == true) {
                return set;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public int isQuads(int[] card) {
        if (card.length >= 4) {
            for (int i = 0; i < card.length - 3; i++) {
                if (card[i] == card[i + 1]) {
                    if (card[i] == card[i + 2]) {
                        if (card[i] == card[i + 3]) {
                            return card[i];
                        }
                    }
                }

            }
        } else {
            return -1;
        }
        return -1;
    }

    /**
     * Only that suit's ranks are copied. Their descending order is kept, so isStraight can run on
     * them directly.
     */
    public int isStraightFlush(int[] card, int[] suite, int[] suiteCount) {
        if (card.length >= 5) {
            int needKind = -1;
            for (int i = 0; i < 4; i++) {
                if (suiteCount[i] >= 5) {
                    needKind = i;
                }
            }
            if (needKind == -1) {
                return -1;
            }
            int j = 0;
            // The array is sized exactly to the suit count, so every slot is filled.
            int[] cardStraight = new int[suiteCount[needKind]];
            for (int i = 0; i < card.length; i++) {
                if (suite[i] == needKind) {
                    cardStraight[j] = card[i];
                    j++;
                }
            }
            return isStraight(cardStraight);
        } else {
            return -1;
        }
    }

    public int isRoyalFlush(int[] card, int[] suite, int[] suiteCount) {
        if (card.length >= 5) {
            int needKind = -1;
            for (int i = 0; i < 4; i++) {
                if (suiteCount[i] >= 5) {
                    needKind = i;
                    break;
                }
            }
            if (needKind == -1) {
                return -1;
            }
            // Walks the descending ranks looking for 12, 11, 10, 9 and 8 in the flush suit, in
            // that order. Finding all five leaves firstNeedCard at 7.
            int firstNeedCard = 12;
            for (int i = 0; i < card.length; i++) {
                if (card[i] == firstNeedCard && suite[i] == needKind) {
                    firstNeedCard--;
                }
            }
            if (firstNeedCard == 7) {
                return 12;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    /**
     * Bubble sort by rank, high to low, with ties ordered by the higher raw value (higher suit).
     * hand is reordered in place. suiteCount is incremented rather than reset, so it must start
     * zeroed. A card outside 0..51 overflows suiteCount.
     */
    public void sortHand(int[] hand, int[] card, int[] suite, int[] suiteCount) {
        for (int i = 0; i < hand.length; i++) {
            for (int j = 0; j < hand.length - 1; j++) {
                if (hand[j] % 13 < hand[j + 1] % 13) {
                    int t = hand[j + 1];
                    hand[j + 1] = hand[j];
                    hand[j] = t;
                }
                if (hand[j] % 13 == hand[j + 1] % 13) {
                    if (hand[j] < hand[j + 1]) {
                        int t = hand[j + 1];
                        hand[j + 1] = hand[j];
                        hand[j] = t;
                    }
                }
            }
        }
        for (int i = 0; i < hand.length; i++) {
            card[i] = hand[i] % 13;
            suite[i] = hand[i] / 13;
            suiteCount[suite[i]]++;
        }
    }

    /**
     * Encodes the best hand as one int, so a plain comparison ranks hands. The bands are: high
     * card 0..12; pair (r+1)*100+kicker, for example a pair of rank 7 with an ace kicker gives
     * 812; two pair from 20000; set 200000+; straight 300000+; flush 400000+; full house 500000+;
     * quads 600000+; straight flush 700000+top, where royal gives 700012. Returns -1 for fewer
     * than 2 hole cards.
     */
    public int getCombination(int[] hand, int[] board) {
        int combination = -1;
        if (hand == null || hand.length < 2) {
            return combination;
        }
        int[] allCard;
        if (board == null || board.length == 0) {
            allCard = new int[hand.length];
            System.arraycopy(hand, 0, allCard, 0, hand.length);
        } else {
            allCard = new int[hand.length + board.length];
            System.arraycopy(hand, 0, allCard, 0, hand.length);
            System.arraycopy(board, 0, allCard, hand.length, board.length);
        }
        int[] card = new int[allCard.length];
        int[] suite = new int[allCard.length];
        int[] suiteCount = new int[4];
        sortHand(allCard, card, suite, suiteCount);
        // The categories are tested strongest first. Several detectors also match weaker shapes
        // inside stronger ones, so this order must be kept.
        if (isRoyalFlush(card, suite, suiteCount) != -1) {
            combination = 700012;
            return combination;
        }
        int result = isStraightFlush(card, suite, suiteCount);
        if (result != -1) {
            combination = 700000 + result;
            return combination;
        }
        result = isQuads(card);
        if (result != -1) {
            combination = 600000;
            combination += result * 100;
            int oKicker = -1;
            for (int i = 0; i < card.length; i++) {
                if (card[i] % 13 != result) {
                    if (card[i] > oKicker) {
                        oKicker = card[i] % 13;
                    }
                }
            }
            combination += oKicker;
            return combination;
        }
        result = isFullHouse(card);
        if (result != -1) {
            combination = 500000;
            combination += result * 100;
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] % 13 != result && card[i] == card[i + 1]) {
                    combination += card[i] % 13;
                    break;
                }
            }
            return combination;
        }
        result = isFlush(card, suite, suiteCount);
        if (result != -1) {
            combination = 400000 + result;
            return combination;
        }
        result = isStraight(card);
        if (result != -1) {
            combination = 300000 + result;
            return combination;
        }
        result = isSet(card);
        if (result != -1) {
            combination = 200000;
            combination += result * 100;
            int oKicker = -1;
            for (int i = 0; i < card.length; i++) {
                if (card[i] % 13 != result) {
                    if (card[i] % 13 > oKicker) {
                        oKicker = card[i] % 13;
                    }
                }
            }
            combination += oKicker;
            return combination;
        }
        result = isTwoPair(card);
        if (result != -1) {
            // The higher pair is scaled above the lower pair and the kicker. For example, pairs of
            // 10 and 4 with kicker 12 give 110000+400+12 = 110412. The largest value, 131112,
            // stays below 200000.
            combination = (result + 1) * 10000;
            int oKicker = -1;
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] == card[i + 1]) {
                    if (card[i] != result) {
                        oKicker = card[i];
                        break;
                    }
                }
            }
            combination += oKicker * 100;
            int kicker = -1;
            for (int i = 0; i < card.length; i++) {
                if (card[i] % 13 != result && card[i] % 13 != oKicker) {
                    if (card[i] % 13 > kicker) {
                        kicker = card[i] % 13;
                    }
                }
            }
            combination += kicker;
            return combination;
        }
        result = isOnePair(card);
        if (result != -1) {
            combination = (result + 1) * 100;
            int oKicker = -1;
            for (int i = 0; i < card.length; i++) {
                if (card[i] % 13 != result) {
                    if (card[i] % 13 > oKicker) {
                        oKicker = card[i] % 13;
                    }
                }
            }
            combination += oKicker;
            return combination;
        }
        combination = isHighCard(card);
        return combination;
    }

    /**
     * Monte Carlo estimate of the share of the pot won against countOfPlayer-1 random hands.
     * Returns 0 for fewer than 2 hole cards, more than 5 board cards, or a player count outside
     * 2..10.
     */
    public float getProbabilityOfWin(int[] hand, int[] board, int countOfPlayer) {
        System.out.println("Get Probability");
        if (hand.length < 2) {
            return 0;
        }
        if (board != null) {
            if (board.length > 5) {
                return 0;
            }
        }
        if (countOfPlayer < 2 || countOfPlayer > 10) {
            return 0;
        }
        float win = 0;
        // Layout of the dealt cards: hole cards in slots 0-1, the board in slots 2-6, and opponent
        // k in slots 2k+5 and 2k+6. For 10 players that is 25 slots.
        int[] pack = new int[countOfPlayer * 2 + 5];
        System.arraycopy(hand, 0, pack, 0, hand.length);
        if (board != null) {
            System.arraycopy(board, 0, pack, 2, board.length);
        }
        for (int i = 0; i < this.countOfRound; i++) {
            // Each round resets the slots it will redeal to -1, so cards from the last round are
            // not treated as dealt. -1 never matches a card.
            if (board != null) {
                for (int k = board.length + 2; k < pack.length; k++) {
                    pack[k] = -1;
                }
            } else {
                for (int k = 2; k < pack.length; k++) {
                    pack[k] = -1;
                }
            }
            Random random = new Random();
            int[] boardEmulatin = new int[5];
            if (board != null) {
                System.arraycopy(board, 0, boardEmulatin, 0, board.length);
                for (int k = board.length; k < 5; k++) {
                    int card = random.nextInt(52);
                    // Rejection sampling: a draw is redrawn until it does not match any card
                    // already in pack.
                    while (isExist(card, pack)) {
                        card = random.nextInt(52);
                    }
                    boardEmulatin[k] = card;
                    pack[k + 2] = card;
                }
            } else {
                for (int k = 0; k < 5; k++) {
                    int card = random.nextInt(52);
                    while (isExist(card, pack)) {
                        card = random.nextInt(52);
                    }
                    boardEmulatin[k] = card;
                    pack[k + 2] = card;
                }
            }
            // Starts at 1 for this player and adds 1 for each opponent who ties. -1 marks a loss
            // and stops dealing to the remaining opponents.
            float winRound = 1;
            int myCombination = getCombination(hand, boardEmulatin);
            for (int k = 1; k < countOfPlayer; k++) {
                int[] alienHandEmulation = new int[2];
                for (int k1 = 0; k1 < 2; k1++) {
                    int card = random.nextInt(52);
                    while (isExist(card, pack)) {
                        card = random.nextInt(52);
                    }
                    alienHandEmulation[k1] = card;
                    pack[k * 2 + 5 + k1] = card;
                }
                int alienCombination = getCombination(alienHandEmulation, boardEmulatin);
                if (myCombination < alienCombination) {
                    winRound = -1;
                    break;
                } else if (myCombination == alienCombination) {
                    winRound++;
                }
            }
            if (winRound != -1) {
                // The pot is split between the tied hands. For example, two tying opponents make
                // winRound 3, which adds 1/3.
                win += (1 / winRound);
            }
        }
        return win / this.countOfRound;
    }

    /**
     * Preflop lookup keyed only by the hole-card code. Returns 0 when the code is not in the
     * table.
     */
    public float getProbabilityOfWin(int[] hand, int players) {
        int handCode = CalculatedProbability.holeCardsToIntCode(hand);
        for (int i = 0; i < ConstantsProbability.preFlop.length; i++) {
            if (handCode == ConstantsProbability.preFlop[i][0]) {
                return (float) ConstantsProbability.preFlop[i][1];
            }
        }
        return 0;
    }

    public float getFlopProbability(int[] cards, int players) {
        int handCode = CalculatedProbability.flopCardsValue(cards);
        for (int i = 0; i < ConstantsProbability.flopValues.length; i++) {
            if (handCode == ConstantsProbability.flopValues[i][0]) {
                return (float) ConstantsProbability.flopValues[i][1];
            }
        }
        return 0;
    }

    /**
     * Linear scan. The -1 placeholders never match a card in 0..51.
     */
    private boolean isExist(int card, int[] pack) {
        for (int i = 0; i < pack.length; i++) {
            if (pack[i] == card) {
                return true;
            }
        }
        return false;
    }

    public void setCountOfRound(int countOfRound) {
        this.countOfRound = countOfRound;
    }

    /**
     * Flags which hole cards (cardsUsed[0..1]) and board cards (boardUsed) take part in the best
     * combination. The branches follow getCombination's order. Some branches overwrite the flags
     * and others OR into them. High card flags nothing.
     */
    public void checkUsingCards(int[] hand, int[] board, boolean[] cardsUsed, boolean[] boardUsed) {
        if (hand == null || hand.length < 2) {
            return;
        }
        int[] allCard;
        if (board == null || board.length == 0) {
            allCard = new int[hand.length];
            System.arraycopy(hand, 0, allCard, 0, hand.length);
        } else {
            allCard = new int[hand.length + board.length];
            System.arraycopy(hand, 0, allCard, 0, hand.length);
            System.arraycopy(board, 0, allCard, hand.length, board.length);
        }
        int[] card = new int[allCard.length];
        int[] suite = new int[allCard.length];
        int[] suiteCount = new int[4];
        sortHand(allCard, card, suite, suiteCount);
        if (isRoyalFlush(card, suite, suiteCount) != -1) {
            int needKind = -1;
            for (int i = 0; i < 4; i++) {
                if (suiteCount[i] >= 5) {
                    needKind = i;
                    break;
                }
            }
            if (hand[0] / 13 == needKind) {
                if (hand[0] % 13 <= 12 && hand[0] % 13 >= 8) {
                    cardsUsed[0] = true;
                }
            }
            if (hand[1] / 13 == needKind) {
                if (hand[1] % 13 <= 12 && hand[1] % 13 >= 8) {
                    cardsUsed[1] = true;
                }
            }
            for (int i = 0; i < board.length; i++) {
                if (board[i] / 13 == needKind) {
                    if (board[i] % 13 <= 12 && board[i] % 13 >= 8) {
                        boardUsed[i] = true;
                    }
                }
            }
            return;
        }
        int result = isStraightFlush(card, suite, suiteCount);
        if (result != -1) {
            int needKind = -1;
            for (int i = 0; i < 4; i++) {
                if (suiteCount[i] >= 5) {
                    needKind = i;
                    break;
                }
            }
            if (hand[0] / 13 == needKind) {
                // A card is in the straight when its rank is within 4 below the top. For example,
                // with top rank 8, ranks 4..8 qualify.
                if (result - hand[0] % 13 <= 4 && result - hand[0] % 13 >= 0) {
                    cardsUsed[0] = true;
                }
                // In the wheel (top rank 3) the ace also belongs.
                if (result == 3 && hand[0] % 13 == 12) {
                    if (hand[0] / 13 == needKind) {
                        cardsUsed[0] = true;
                    }
                }
            }

            if (hand[1] / 13 == needKind) {
                if (result - hand[1] % 13 <= 4 && result - hand[1] % 13 >= 0) {
                    cardsUsed[1] = true;
                }
                if (result == 3 && hand[1] % 13 == 12) {
                    if (hand[1] / 13 == needKind) {
                        cardsUsed[1] = true;
                    }
                }
            }
            for (int i = 0; i < board.length; i++) {
                if (board[i] / 13 == needKind) {
                    if (result - board[i] % 13 <= 4 && result - board[i] % 13 >= 0) {
                        boardUsed[i] = true;
                    }
                }
                if (result == 3 && board[i] % 13 == 12) {
                    if (board[i] / 13 == needKind) {
                        boardUsed[i] = true;
                    }
                }
            }
            return;
        }
        result = isQuads(card);
        if (result != -1) {
            if (hand[0] % 13 == result % 13) {
                cardsUsed[0] = true;
            }
            if (hand[1] % 13 == result % 13) {
                cardsUsed[1] = true;
            }
            for (int i = 0; i < board.length; i++) {
                if (board[i] % 13 == result) {
                    boardUsed[i] = true;
                }
            }
            return;
        }
        result = isFullHouse(card);
        if (result != -1) {
            int oSet = 0;
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] == card[i + 1]) {
                    if (card[i] != result) {
                        oSet = card[i];
                        break;
                    }
                }
            }
            if (hand[0] % 13 == result || hand[0] % 13 == oSet) {
                cardsUsed[0] = true;
            }
            if (hand[1] % 13 == result || hand[1] % 13 == oSet) {
                cardsUsed[1] = true;
            }
            for (int i = 0; i < board.length; i++) {
                if (board[i] % 13 == result || board[i] % 13 == oSet) {
                    boardUsed[i] = true;
                }
            }
            return;
        }
        result = isFlush(card, suite, suiteCount);
        if (result != -1) {
            int needKind = -1;
            for (int i = 0; i < 4; i++) {
                if (suiteCount[i] >= 5) {
                    needKind = i;
                    break;
                }
            }
            // Board cards of the flush suit are counted first. Hole cards are flagged only while
            // fewer than five flush cards are counted.
            int flag = 0;
            for (int i = 0; i < board.length; i++) {
                boardUsed[i] |= (board[i] / 13 == needKind);
                if (boardUsed[i]) {
                    flag++;
                }
            }
            if (flag < 5) {
                cardsUsed[0] = (hand[0] / 13 == needKind);
                if (cardsUsed[0]) {
                    flag++;
                }
            }
            if (flag < 5) {
                cardsUsed[1] = (hand[1] / 13 == needKind);
            }
            return;
        }
        result = isStraight(card);
        if (result != -1) {
            if (result - hand[0] % 13 <= 4 && result - hand[0] % 13 >= 0) {
                cardsUsed[0] = true;
            }
            if (result == 3 && hand[0] % 13 == 12) {
                cardsUsed[0] = true;
            }
            if (result - hand[1] % 13 <= 4 && result - hand[1] % 13 >= 0) {
                cardsUsed[1] = true;
            }
            if (result == 3 && hand[1] % 13 == 12) {
                cardsUsed[1] = true;
            }
            for (int i = 0; i < board.length; i++) {
                if (result - board[i] % 13 <= 4 && result - board[i] % 13 >= 0) {
                    boardUsed[i] = true;
                }
                if (result == 3 && board[i] % 13 == 12) {
                    boardUsed[i] = true;
                }
            }
            return;
        }
        result = isSet(card);
        if (result != -1) {
            cardsUsed[0] = (hand[0] % 13 == result);
            cardsUsed[1] = (hand[1] % 13 == result);
            for (int i = 0; i < board.length; i++) {
                boardUsed[i] |= (board[i] % 13 == result);
            }
            return;
        }
        result = isTwoPair(card);
        if (result != -1) {
            int oPair = -1;
            for (int i = 0; i < card.length - 1; i++) {
                if (card[i] == card[i + 1]) {
                    if (card[i] != result) {
                        oPair = card[i];
                        break;
                    }
                }
            }
            cardsUsed[0] = (hand[0] % 13 == result || hand[0] % 13 == oPair);
            cardsUsed[1] = (hand[1] % 13 == result || hand[1] % 13 == oPair);
            for (int i = 0; i < board.length; i++) {
                boardUsed[i] |= (board[i] % 13 == result || board[i] % 13 == oPair);
            }
            return;
        }
        result = isOnePair(card);
        if (result != -1) {
            cardsUsed[0] = (hand[0] % 13 == result);
            cardsUsed[1] = (hand[1] % 13 == result);
            for (int i = 0; board != null && i < board.length; i++) {
                boardUsed[i] |= (board[i] % 13 == result);
            }
            return;
        }
    }

    /**
     * Returns the highest-ranked card not yet flagged and flags it, so repeated calls walk down
     * the kickers. Falls back to the top rank once everything is flagged.
     */
    public int getUnusedKicker(int[] hand, int[] board, boolean[] usedCards, boolean[] usedBoard) {
        if (hand == null || hand.length < 2) {
            return -1;
        }
        int[] allCard;
        if (board == null || board.length == 0) {
            allCard = new int[hand.length];
            System.arraycopy(hand, 0, allCard, 0, hand.length);
        } else {
            allCard = new int[hand.length + board.length];
            System.arraycopy(hand, 0, allCard, 0, hand.length);
            System.arraycopy(board, 0, allCard, hand.length, board.length);
        }
        int[] card = new int[allCard.length];
        int[] suite = new int[allCard.length];
        int[] suiteCount = new int[4];
        sortHand(allCard, card, suite, suiteCount);
        for (int i = 0; i < card.length; i++) {
            if (hand[0] % 13 == card[i] % 13 && !usedCards[0]) {
                usedCards[0] = true;
                return card[i];
            }
            if ((hand[1] % 13 == card[i] % 13) && !usedCards[1]) {
                usedCards[1] = true;
                return card[i];
            }
            for (int j = 0; board != null && j < board.length; j++) {
                if (board[j] % 13 == card[i] % 13 && !usedBoard[j]) {
                    usedBoard[j] = true;
                    return board[j] % 13;
                }
            }
        }
        return card[0];
    }

    public int getTurnAction(int[] myCards, int[] board, int maxBet, int mySet, int myCash, int blind, double probability) {
        // The winning probability is scaled by 1.7 before it is turned into a potential score.
        double percent = probability * 1.7f;

        int potential;
        int tempRand = CalculatedProbability.getRandNumber((int) (10.0 * percent) - 2, (int) (10.0 * percent) + 2);
        int bluff = CalculatedProbability.getRandNumber(1, 100);

        // Weighted mix of the scaled probability (weight 5) and a jittered tenth-scale value
        // (weight 2). For example, probability 0.3 gives percent about 0.51 and tempRand 5, so
        // (255+100)*10/700 = 5.
        potential = ((int) (100 * percent) * 5 + tempRand * 10 * 2) * 10 / (500 + 200);

        // This is the amount still needed to call. Only action is returned; maxBet and myCash
        // change only as local copies.
        int setToHighest = maxBet - mySet;
        int action = 0; //0 - fold, 1 - check/call, 2 - bet/raise
        int tempFold = CalculatedProbability.getRandNumber(3, 4);
        // Folds when the call is too large for the potential. Potential 0 may call up to tempFold
        // blinds, 1 up to 3x, 2 up to 9x, 3 up to 20x, 4 up to 40x, and 5 may call any amount. For
        // example, with blind 10, tempFold 3 and 100 to call, potential must be at least 2.
        // percent of 0.9 or more never folds here.
        if (!(potential * setToHighest >= 0
                && (setToHighest <= tempFold * blind || potential >= 1)
                && (setToHighest <= tempFold * 3 * blind || potential >= 2)
                && (setToHighest <= tempFold * 9 * blind || potential >= 3)
                && (setToHighest <= tempFold * 20 * blind || potential >= 4)
                && (setToHighest <= tempFold * 40 * blind || potential >= 5)) && percent < 0.9) {
            if (bluff <= 15) {
                // bluff: keep playing despite the weak hand
            } else {
                return action;
            }
        }
        if (maxBet != 0) {
            // && binds tighter than ||, so the bluff raise applies only when maxBet is at most
            // 3*tempFold blinds.
            if ((potential >= 4 && tempFold * 2 * blind >= maxBet)
                    || (bluff <= 4) && tempFold * 3 * blind >= maxBet) {
                int raise = (potential - 3) * (maxBet);
                if (bluff <= 4) {
                    // bluff values 1..4 raise 1, 1, 2 and 2 times maxBet.
                    raise = ((bluff + 1) / 2) * maxBet;
                }
                // On the turn, a raise that cannot be covered becomes a call (1).
                if (maxBet + raise >= myCash) {
                    action = 1;
                    maxBet = mySet + myCash;
                } else {
                    action = 2;
                    myCash = myCash - maxBet - raise + mySet;
                    maxBet = maxBet + raise;
                }
            } else {
                if (maxBet >= myCash) {
                    action = 1;
                    maxBet = mySet + myCash;
                } else {
                    action = 1;
                    myCash = myCash - maxBet + mySet;
                }
            }
        } else {
            // Bets with potential 2 or more on 79 of the bluff values (1..79). bluff values 1..10
            // always bet.
            if ((potential >= 2 && bluff < 80) || bluff <= 10) {
                int bet = (potential - 1) * 3 * blind;
                // bluff 1..3 bets 2, 4 or 6 blinds. bluff 4..10 bets 2 to 4 blinds. Otherwise the
                // bet is 3 blinds per potential point above 1.
                if (bluff <= 3) {
                    bet = bluff * 2 * blind;
                } else if (bluff <= 10) {
                    bet = ((bluff + 2) / 3) * blind;
                }
                if (bet >= myCash) {
                    action = 1;
                    maxBet = mySet + myCash;
                } else {
                    action = 2;
                    myCash = myCash - bet;
                    maxBet = mySet + bet;
                }
            } else {
                action = 1;
            }
        }
        return action;
    }

    public int getRiverAction(int[] myCards, int[] board, int maxBet, int mySet, int myCash, int blind, double probability) {
        double percent = probability * 1.7f;

        int potential;
        int tempRand = CalculatedProbability.getRandNumber((int) (10.0 * percent) - 2, (int) (10.0 * percent) + 2);
        int bluff = CalculatedProbability.getRandNumber(1, 100);

        // The river weights the jitter less (1 against 5, over 600). For example, 51 and tempRand
        // 5 give (255+50)*10/600 = 5.
        potential = ((int) (100 * percent) * 5 + tempRand * 10 * 1) * 10 / (500 + 100);

        int setToHighest = maxBet - mySet;
        int action = 0; //0 - fold, 1 - check/call, 2 - bet/raise
        // The river uses a wider fold multiplier (4..6) than the turn (3..4).
        int tempFold = CalculatedProbability.getRandNumber(4, 6);
        if (!(potential * setToHighest >= 0
                && (setToHighest <= tempFold * blind || potential >= 1)
                && (setToHighest <= tempFold * 3 * blind || potential >= 2)
                && (setToHighest <= tempFold * 9 * blind || potential >= 3)
                && (setToHighest <= tempFold * 20 * blind || potential >= 4)
                && (setToHighest <= tempFold * 40 * blind || potential >= 5)) && percent < 0.9) {
            if (bluff <= 15) {
                // bluff: keep playing despite the weak hand
            } else {
                return action;
            }
        }
        if (maxBet != 0) {
            if ((potential >= 4 && tempFold * 2 * blind >= maxBet)
                    || (bluff <= 2) && tempFold * 4 * blind >= maxBet) {
                int raise = (potential - 3) * (maxBet);
                if (bluff <= 2) {
                    // bluff values 1..2 raise 1 or 2 times maxBet.
                    raise = bluff * maxBet;
                }
                if (maxBet + raise >= myCash) {
                    // Unlike the turn, a raise that cannot be covered is still reported as a raise
                    // (2).
                    action = 2;
                    maxBet = mySet + myCash;
                } else {
                    action = 2;
                    myCash = myCash - maxBet - raise + mySet;
                    maxBet = maxBet + raise;
                }
            } else {
                if (maxBet >= myCash) {
                    action = 1;
                    maxBet = mySet + myCash;
                } else {
                    action = 1;
                    myCash = myCash - maxBet + mySet;
                }
            }
        } else {
            if ((potential >= 2 && bluff < 92) || bluff <= 15) {
                int bet = (potential - 1) * 4 * blind;
                if (bluff <= 5) {
                    // bluff 1..5 bets 4 to 8 blinds. bluff 6..15 bets 2 or 4 blinds. Otherwise the
                    // bet is 4 blinds per potential point above 1.
                    bet = (bluff + 3) * blind;
                } else if (bluff <= 15) {
                    bet = ((bluff - 1) / 5) * 2 * blind;
                }
                if (bet >= myCash) {
                    action = 2;
                    maxBet = mySet + myCash;
                } else {
                    action = 2;
                    myCash = myCash - bet;
                    maxBet = mySet + bet;
                }
            } else {
                action = 1;
            }
        }
        return action;
    }

}
