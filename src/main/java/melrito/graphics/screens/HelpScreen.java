/*
 * Shows the game rules, the hand rankings and the touch controls as a list of messages in a Loger
 * sized two pixels smaller than the screen. The constructor adds every message once, interleaving
 * null entries between headings and paragraphs, and then calls update2 after the last one.
 * Dragging scrolls the Loger vertically by moving it relative to where the drag started, and any
 * tap returns to the "menu" screen. draw itself only fills the whole canvas with opaque black.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.graphics.elements.Loger;

import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;

public class HelpScreen extends AbstractSituation
{
    /**
     * Holds the Loger's y at the start of the current drag, or -1 when no drag is in progress.
     */
    private int startY = -1;
    private Image bg;

    private Loger loger;
    
    public HelpScreen(IScenario scenario)
    {
        super(scenario);
        // Two pixels narrower and shorter than the screen.
        loger = new Loger(GameConstants.getWidth()-2, GameConstants.getHeight()-2);
        // Null entries are added between the text parts throughout the list.
        loger.addMessage(null);
        String text = "Texas Hold 'Em Poker game with no limit. The first round of betting " +
                "begins with a small blind bet and big blind bet. Each player is betting " +
                "that the hand he has will be the highest ranked. The action then proceeds " +
                "clockwise around the table and each player in turn must either match the " +
                "maximum previous bet or fold, losing the amount bet so far and all further " +
                "interest in the hand. A player who matches a bet may also \"raise\", or " +
                "increase the bet. The betting round ends when all players have either " +
                "matched the last bet or have folded. If all but one player fold on any " +
                "round, then the remaining player collects the pot. If more than one player " +
                "remains in contention after the final betting round, then the hands are " +
                "revealed and the player with the winning hand takes the pot. Bear in mind " +
                "that blinds are doubled every round. A person who raises stake one round, " +
                "will be forced to bet first round next.";
        // The whole rules paragraph goes in as a single message.
        loger.addMessage(text);
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("COMBINATIONS:");
        loger.addMessage(null);loger.addMessage(null);
        // Hand types are added from lowest to highest, each as a heading followed by a
        // description.
        loger.addMessage("NO-PAIR HAND");
        loger.addMessage(null);
        loger.addMessage("A poker hand such as K♥ J♣ 8♣ 7• 3♠, in which no two cards have the same rank, the five cards are not in sequence, and the five cards are not all the same suit. Essentially, no hand is made, and the only thing of any potential meaning in the player's hand is their highest card.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("ONE PAIR");
        loger.addMessage(null);
        loger.addMessage("One pair is a poker hand such as 4♥ 4♠ K♠ 10• 5♠, that contains two cards of the same rank, plus three other unmatched cards.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("TWO PAIR");
        loger.addMessage(null);
        loger.addMessage("A poker hand such as J♥ J♣ 4♣ 4♠ 9♥, that contains two cards of the same rank, plus two cards of another rank (that match each other but not the first pair), plus one unmatched card.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("THREE OF A KIND");
        loger.addMessage(null);
        loger.addMessage("Also called trips or a set, is a poker hand such as 2• 2♠ 2♣ K♠ 6♥ that contains three cards of the same rank, plus two unmatched cards.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("STRAIGHT");
        loger.addMessage(null);
        loger.addMessage("A straight is a poker hand such as Q♣ J♠ 10♠ 9♥ 8♥, that contains five cards of sequential rank.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("FLUSH");
        loger.addMessage(null);
        loger.addMessage("A flush is a poker hand such as Q♣ 10♣ 7♣ 6♣ 4♣, where all five cards are of the same suit. If the hand also has all the cards in sequential order, it would be a straight flush.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("FULL HOUSE");
        loger.addMessage(null);
        loger.addMessage("A full house, also known as a full boat, is a hand such as 3♣ 3♠ 3• 6♣ 6♥, that contains three matching cards of one rank and two matching cards of another rank. ");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("FOUR OF A KIND");
        loger.addMessage(null);
        loger.addMessage("Four of a kind, also known as quads, is a poker hand such as 9♣ 9♠ 9• 9♥ J♥, that contains four cards of one rank and an unmatched card of another rank.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("STRAIGHT FLUSH");
        loger.addMessage(null);
        loger.addMessage("A straight flush is a hand that contains five cards in sequence, all of the same suit, such as Q♠ J♠ 10♠ 9♠ 8♠. Two such hands are compared by their card that is ranked highest.");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("CONTROLS:");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("FOLD/PASS");
        loger.addMessage(null); 
        loger.addMessage("Just click on your cards, then press \"OK\".");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("CALL/CONTINUE");
        loger.addMessage(null);
        loger.addMessage("Click on player's chips, then choose \"CALL\".");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("RAISE/BET");
        loger.addMessage(null);
        loger.addMessage("Click on player's chips, then choose \"RAISE\" or \"BET\". Then you choose the bet and click \"OK\".");
        loger.addMessage(null);loger.addMessage(null);
        loger.addMessage("ALL-IN");
        loger.addMessage(null);
        loger.addMessage("Click on player's chips, then choose \"ALLIN\".");
        loger.addMessage(null);loger.addMessage(null);
        // Called once, after the last message has been added.
        loger.update2();
    }

    public int getDelay()
    {
        return 20;
    }

    public void draw(Canvas g)
    {
        // A new Paint is built on every frame and filled with opaque black over the full canvas.
        Paint p = new Paint();
        p.setColor(0xff000000);
        p.setStyle(Paint.Style.FILL);
        g.drawRect(0, 0, g.getWidth(), g.getHeight(), p);
    }

    public void processKey(int key)
    {
    }

    public void setActiveInput(boolean state)
    {
    }

    public void pointerClicked(int x, int y)
    {
        // Any tap, wherever it lands, leaves the help text for the "menu" screen.
        setScreen("menu");
    }

    public void pointerDraged(int dx, int dy)
    {
    	// The drag offset is applied to the y saved at drag start, not to the current y, so
    	// repeated drag events don't add up; x stays pinned at 0.
    	loger.setPosition(0, startY + dy);
    }

    public void pointerStartDrag(int x, int y)
    {
        // Saving the starting y lets pointerDraged treat its argument as an offset from here.
        startY = loger.getY();
    }

    public void pointerEndDrag(int x, int y)
    {
        // Resets the sentinel; a pointerDraged without a prior pointerStartDrag would offset from
        // -1.
        startY = -1;
    }

    public String getName()
    {
        return "HelpScreen";
    }
}
