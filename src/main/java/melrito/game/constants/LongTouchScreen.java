/*
 * Layout that keeps the constructor's width and height as given and uses them only for the model
 * area. Every other getter returns 0, and getScreenAsString returns null.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.IConstantModel;

public class LongTouchScreen implements IConstantModel {

	private int width;
	private int height;
	
	public LongTouchScreen(int w, int h){
		width = w;
		height = h;
	}
	
	@Override
	public int getBoardX() {
		return 0;
	}

	@Override
	public int getBoardY() {
		return 0;
	}

	@Override
	public int getCardHeight() {
		return 0;
	}

	@Override
	public int getCardWidth() {
		return 0;
	}

	@Override
	public int getChipsHeight() {
		return 0;
	}

	@Override
	public int getChipsWidth() {
		return 0;
	}

	@Override
	public int getHeight() {
		return 0;
	}

	@Override
	public int getModelHeight() {
		return height/2;
	}

	@Override
	public int getModelWidth() {
		// With width 480 and height 800, the model area is 480/2-10 = 230 wide and 400 tall.
		return width/2 - 10;
	}

	@Override
	public int getScoreX() {
		return 0;
	}

	@Override
	public int getScoreY() {
		return 0;
	}

	@Override
	public int getWidth() {
		return 0;
	}

	@Override
	public String getScreenAsString() {
		return null;
	}
	
	

}
