/*
 * Fills the screen dark green and shows a centred game-over label. Any key, any click or the end
 * of a drag switches to the "menu" screen; drag start and drag move do nothing.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.graphics.elements.LabelAction;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.R;

public class GameOverScreen extends AbstractSituation {

    private LabelAction text;
    
    /**
     * Field initialisers run before the constructor body, so the label gets these coordinates.
     * They centre a box of LabelAction.WIDTH by LabelAction.HEIGHT; for example, a 480-wide screen
     * and a WIDTH of 100 give x = 190.
     */
    private int x = GameConstants.getWidth() / 2 - LabelAction.WIDTH / 2;
    private int y = GameConstants.getHeight() / 2 - LabelAction.HEIGHT / 2;
    
	public GameOverScreen(IScenario scenario) {
		super(scenario);
		
		text = new LabelAction(APoker.r.getString(R.string.game_over), x, y);
	}

	public void draw(Canvas g) {
        Paint p = new Paint();
        p.setColor(0xff002000);
        p.setStyle(Paint.Style.FILL);
        g.drawRect(0, 0, g.getWidth(), g.getHeight(), p);
        text.draw(g);
	}

	public int getDelay() {
		return 40;
	}

	/**
	 * Every key code is accepted; there is no filtering.
	 */
	public void processKey(int keyPressed) {
	    setScreen("menu");
	}

	public void setActiveInput(boolean inputActive) {
	}

	public String getName() {
	    return "GameOverScreen";
	}

    @Override
    public void pointerClicked(int x, int y) {
        setScreen("menu");
    }

    @Override
    public void pointerDraged(int x, int y) {
        
    }

    /**
     * Ending a drag also leaves the screen, so a swipe dismisses it just as a tap does.
     */
    @Override
    public void pointerEndDrag(int x, int y) {
        setScreen("menu");
    }

    @Override
    public void pointerStartDrag(int x, int y) {
        
    }

}
