/*
 * Layout with fixed card and chip sizes and a 100x100 model area. Width and height are stored from
 * the constructor unchanged, the board and score positions are all 0, and getScreenAsString
 * returns null.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.IConstantModel;

public class NokiaE63 implements IConstantModel {
	
	private int width;
	private int height;
	
	public NokiaE63(int w, int h){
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
		return 33;
	}
	@Override
	public int getCardWidth() {
		return 23;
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
	public int getChipsHeight() {
		return 26;
	}

	@Override
	public int getChipsWidth() {
		return 32;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getModelHeight() {
		// The model area is 100 by 100 whatever screen size was passed in.
		return 100;
	}

	@Override
	public int getModelWidth() {
		return 100;
	}

	@Override
	public int getWidth() {
		return width;
	}
	@Override
	public String getScreenAsString() {
		return null;
	}

}
