/*
 * Shows a static about page: a black fill, a centred logo and a scrollable Loger list whose
 * entries are built once in the constructor. Key codes -2 and -1 scroll the list down and up. A
 * drag moves the list vertically from the Y it had when the drag began, and any click returns to
 * the "menu" screen. startY carries the drag state between pointerStartDrag, pointerDraged and
 * pointerEndDrag.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.Loger;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class AboutScreen extends AbstractSituation {
    private int startY;
    private Loger loger;
    private Image bg;
    
    public AboutScreen(IScenario scenario) {
        super(scenario);
        // -1 while no drag is running; pointerStartDrag replaces it with the list's current Y.
        startY = -1;
        // The list is 2 pixels smaller than the screen in each dimension, so a 480x800 screen
        // gives 478x798.
        loger = new Loger(GameConstants.getWidth() - 2, GameConstants.getHeight() - 2);
        // Null entries are placed between the text entries, and update2 is called only after the
        // last entry is added.
        loger.addMessage(null);
        loger.addMessage(APoker.r.getString(R.string.art_poker_version));
        loger.addMessage(null);
        loger.addMessage(APoker.r.getString(R.string.simple_solutions));
        loger.addMessage(null);
        loger.addMessage("©2012");
        loger.addMessage(null);
        loger.addMessage(null);
        loger.addMessage(APoker.r.getString(R.string.twitter_account_for_your_feedback) + ":");
        loger.addMessage(null);
        loger.addMessage("@a_poker");
        loger.addMessage(null);
        loger.update2();
        
        // May be null; draw checks this before drawing the logo.
        bg = ResourceLoader.getLogo();
    }

    /**
     * A fixed 20, half the 40 that the other screens here return.
     */
    public int getDelay() {
        return 20;
    }
    
    public void draw(Canvas g) {
        Paint p = new Paint();
        p.setColor(0xff000000);
        p.setStyle(Paint.Style.FILL);
        // Fills the whole canvas first, then draws the logo and finally the list on top of it.
        g.drawRect(0, 0, g.getWidth(), g.getHeight(), p);
        if (bg != null) {
            // Centres the logo: on a 480-wide canvas a 200-wide logo lands at x = (480 - 200) / 2
            // = 140.
            bg.draw(g, (g.getWidth() - bg.getWidth()) / 2, (g.getHeight() - bg.getHeight()) / 2);
        }
        loger.draw(g);
    }

    public void processKey(int keyPressed) {
        switch (keyPressed) {
            case -2: {
                loger.scrollDown();
                break;
            }
            case -1: {
                loger.scrollUp();
                break;
            }
            default: break;
        }
    }

    public void setActiveInput(boolean inputActive) {
    }

    @Override
    public void pointerClicked(int x, int y) {
        setScreen("menu");
    }

    @Override
    public void pointerDraged(int x, int y) {
        // Sets the list's Y to the drag-start Y plus the pointer's y and pins x to 0. For example,
        // a start Y of 10 and a pointer y of 50 put the list at 60.
        loger.setPosition(0, startY + y);
    }

    @Override
    public void pointerEndDrag(int x, int y) {
        startY = -1;
    }

    @Override
    public void pointerStartDrag(int x, int y) {
        startY = loger.getY();
    }

    public String getName() {
        return "AboutScreen";
    }
    
}
