/*
 * Relays each game event to a HoldemView, acting as the IEventSimulation the game talks to, until
 * kill() is called. From then on every notification is dropped without touching the view, and
 * isDealConfirmed answers false. This lets a game that is still running keep calling these methods
 * after the view is no longer wanted.
 */
package melrito.game;

public class EventAdapter implements IEventSimulation {

    /**
     * Set only by kill() and never cleared in this class, so a killed adapter stays silent;
     * reaching a view again needs a new adapter.
     */
    private boolean killed = false;

    private HoldemView event;

    /**
     * Stores the view that receives every forwarded call; no null check is made here.
     */
    public EventAdapter(HoldemView model) {
        this.event = model;
    }

    public void kill() {
        killed = true;
    }

    @Override
    public void changeBoardCard(int[] board) {
        if (!killed) {
            event.changeBoardCard(board);
        }
    }

    @Override
    public void changeDillerPosition(int posOfDealer, int smallBlind, int bigBlind) {
        if (!killed) {
            event.changeDillerPosition(posOfDealer, smallBlind, bigBlind);
        }
    }

    @Override
    public void changeMoneyOfPlayers(int[] money, boolean init) {
        if (!killed) {
            event.changeMoneyOfPlayers(money, init);
        }
    }

    @Override
    public void changePlayerStatus(int player, PlayerState status, int[] hand) {
        if (!killed) {
            event.changePlayerStatus(player, status, hand);
        }
    }

    @Override
    public void changePot(int pot) {
        if (!killed) {
            event.changePot(pot);
        }
    }

    @Override
    public boolean isDealConfirmed() {
        // After kill the view is not asked, and answering false means a caller polling for
        // confirmation keeps seeing an unconfirmed deal.
        return killed ? false : event.isDealConfirmed();
    }

    @Override
    public void postDillerMessage(String message) {
        if (!killed) {
            event.postDillerMessage(message);
        }
    }

    @Override
    public void showDealConfirm() {
        if (!killed) {
            event.showDealConfirm();
        }
    }

    @Override
    public void showGameEnd(int winer) {
        if (!killed) {
            event.showGameEnd(winer);
        }
    }

    @Override
    public void showPlayerAction(int player, String action, int money) {
        if (!killed) {
            event.showPlayerAction(player, action, money);
        }
    }

    @Override
    public void showWiner(int player, boolean showCards) {
        if (!killed) {
            event.showWiner(player, showCards);
        }
    }

    @Override
    public void changeUsedBoard(boolean[] boardUsed) {
        if (!killed) {
            event.changeUsedBoard(boardUsed);
        }
    }

    @Override
    public void changeUsedCards(int player, boolean[] cardsUsed) {
        if (!killed) {
            event.changeUsedCards(player, cardsUsed);
        }
    }

    @Override
    public void blindsDoubled() {
        if (!killed) {
            event.blindsDoubled();
        }
    }

    @Override
    public void greetings() {
        if (!killed) {
            event.greetings();
        }
    }

}
