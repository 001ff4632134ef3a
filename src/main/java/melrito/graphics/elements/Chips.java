/*
 * Draws a pile of chip images whose count comes from setChipsCount, placed just to the right of
 * the five board cards.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;

import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;

public class Chips extends AbstractDrawable {

	protected int chipsCount = 0;

	protected int chipsX = 0;
	protected int chipsY;
	protected Image chips;
	
	public Chips (){
		super();
		// The offset skips five cards with 3-pixel gaps plus a 10-pixel margin.
		chipsX = GameConstants.getBoardX() + 10 + (GameConstants.getCardWidth() + 3) * 5;
		chipsY = GameConstants.getBoardY();
		setPosition(chipsX, chipsY);
	}
	public void setChipsCount(int count){
		this.chipsCount = count;
	}
	
	public void draw(Canvas g) {
		// Chips alternate between two columns (i % 2), and each pair steps down one chip height
		// and right by half a chip width. For example, i = 3 lands at x + CHIPS_WIDTH + 2 +
		// CHIPS_WIDTH/2, y + CHIPS_HEIGHT.
		for (int i = 0; i < chipsCount; i++){	
			ResourceLoader.getChips(i).draw(g, x + ((Player.CHIPS_WIDTH + 2) * (i % 2)) + ((Player.CHIPS_WIDTH / 2) * (i / 2)), y + (i / 2) * Player.CHIPS_HEIGHT);
		}
	}

	
	public String getName() {
		return "Chips";
	}
}
