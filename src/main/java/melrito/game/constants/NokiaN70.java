/*
 * Layout with every value fixed: a 208 by 178 screen, 20x30 cards, 21x17 chips and a 50x50 model
 * area. Board and score positions are 0, and there is no screen string.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.IConstantModel;

public class NokiaN70 implements IConstantModel {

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
		return 30;
	}

	@Override
	public int getCardWidth() {
		return 20;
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
		return 17;
	}

	@Override
	public int getChipsWidth() {
		return 21;
	}

	@Override
	public int getHeight() {
		// No constructor takes a size, so these are the only dimensions it reports.
		return 178;
	}

	@Override
	public int getModelHeight() {
		return 50;
	}

	@Override
	public int getModelWidth() {
		return 50;
	}

	@Override
	public int getWidth() {
		return 208;
	}
	@Override
	public String getScreenAsString() {
		return null;
	}
}
