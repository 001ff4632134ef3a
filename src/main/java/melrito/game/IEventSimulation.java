/*
 * Callbacks through which the game reports dealer and blind seats, money, pot, cards, player
 * states, actions, winners and messages; isDealConfirmed is the only method that returns a value
 * to the game.
 */
package melrito.game;

public interface IEventSimulation {

    void changeDillerPosition(int posOfDealer, int smallBlind, int bigBlind);

    void changeMoneyOfPlayers(int[] money, boolean sync);

    void changeBoardCard(int[] boardCards);

    void changeUsedCards(int player, boolean[] usedCards);
    
    void changeUsedBoard(boolean[] usedCards);

    void changePot(int pot);

    void changePlayerStatus(int player, PlayerState state, int[] cards);

    void showPlayerAction(int player, String action, int amount);

    void showWiner(int winer, boolean show);

    void showGameEnd(int winer);

    void postDillerMessage(String message);

    boolean isDealConfirmed();

    void showDealConfirm();
    
    void blindsDoubled();
    
    void greetings();
}
