/*
 * Landscape layout computed from the real screen size. The constructor orders the sides so width
 * is the longer one. Nearly every size chains from a model height of 30% of height, through cards
 * and chips, to the score and board positions.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IConstantModel;

public class WideScreenConstant implements IConstantModel {

	private int width;
	private int height;
	
	public WideScreenConstant(int w, int h){
		if (w > h){
			width = w; height = h;
		} else {
			width = h; height = w;
		}
	}
	@Override
	public int getBoardX() {
		return 5;
	}

	@Override
	public int getBoardY() {
		// Adds a tenth of GameConstants' model height. Example at 800x480: the sum is 144+36+36+10
		// = 226 before that term.
		return getModelHeight()+getChipsHeight()*2+getCardHeight()+10 + GameConstants.getModelHeight()/10;
	}

	@Override
	public int getCardHeight() {
		return getModelHeight()/4;
	}

	@Override
	public int getCardWidth() {
		return getCardHeight()*2/3;
	}

	@Override
	public int getScoreX() {
		// At 800x480, cards are 24 wide and chips 22 wide, so scoreX = 800-72-88-20 = 620.
		return width - getCardWidth()*3 - getChipsWidth() * 4 - 20;
	}

	@Override
	public int getScoreY() {
		return height-getCardHeight()-20;
	}
	
	@Override
	public int getChipsHeight() {
		return getCardHeight()/2;
	}

	@Override
	public int getChipsWidth() {
		return getChipsHeight()*5/4;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getModelHeight() {
		return height*30/100;
	}

	@Override
	public int getModelWidth() {
		return getModelHeight()*94/100;
	}
	@Override
	public int getWidth() {
		return width;
	}
	@Override
	public String getScreenAsString() {
		return "320x240";
	}
}
