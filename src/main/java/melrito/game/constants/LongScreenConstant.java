/*
 * Portrait layout computed from the real screen size. The constructor orders the sides so width is
 * the shorter one. Board and score positions derive from a model height of 45% of height and from
 * fixed card and chip sizes.
 */
package melrito.game.constants;

import android.util.Log;

import cydaro.artpoker_demo.IConstantModel;

public class LongScreenConstant implements IConstantModel {

	private int width;
	private int height;
	
	public LongScreenConstant(int w, int h){
		Log.d("LOGNSCREEN", w+":"+h);
		if (w < h){
			width = w; height = h;
		} else {
			width = h; height = w;
		}
	}
	@Override
	public int getBoardX() {
		return 10;
	}

	@Override
	public int getBoardY() {
		// Example at 360x640: scoreY is 563 and model height is 288, so (563-288)/2+288-24 = 401.
		return (getScoreY() - getModelHeight())/2 + getModelHeight()-getChipsHeight();
	}

	@Override
	public int getCardHeight() {
		return 30;
	}

	@Override
	public int getScoreX() {
		// Centers two cards and three chips: (360-40-90)/2 = 115.
		return (width - getCardWidth()*2 - getChipsWidth()*3)/2;
	}

	@Override
	public int getScoreY() {
		return height-getCardHeight()-35-getChipsHeight()/2;
	}

	@Override
	public int getCardWidth() {
		return 20;
	}

	@Override
	public int getChipsHeight() {
		return 24;
	}

	@Override
	public int getChipsWidth() {
		return 30;
	}

	@Override
	public int getHeight() {
		return height;
	}

	@Override
	public int getModelHeight() {
		return height*45/100;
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
		return "360x640";
	}

}
