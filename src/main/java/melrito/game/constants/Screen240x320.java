/*
 * Fixed pixel layout for a screen 240 wide and 320 tall. The board sits at (30,190), the score at
 * (145,260), and the model area is 80x144. getScreenAsString returns null.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.IConstantModel;

public class Screen240x320 implements IConstantModel {

	@Override
	public int getBoardX() {
		return 30;
	}

	@Override
	public int getBoardY() {
		return 190;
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
		return 145;
	}

	@Override
	public int getScoreY() {
		return 260;
	}
	
	@Override
	public int getChipsHeight() {
		return 15;
	}

	@Override
	public int getChipsWidth() {
		return 18;
	}

	@Override
	public int getHeight() {
		// DeviceMap loads this class only from the final, unterminated line of devs.csv, since
		// other lines reading 240x320 are rewritten.
		return 320;
	}

	@Override
	public int getModelHeight() {
		return 144;
	}

	@Override
	public int getModelWidth() {
		return 80;
	}
	@Override
	public int getWidth() {
		return 240;
	}
	@Override
	public String getScreenAsString() {
		return null;
	}
}
