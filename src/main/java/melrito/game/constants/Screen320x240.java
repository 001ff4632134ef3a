/*
 * Fixed pixel layout for a screen 320 wide and 240 tall, with the board at (15,180), the score at
 * (200,180) and a 110x120 model area.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.IConstantModel;

public class Screen320x240 implements IConstantModel {

	@Override
	public int getBoardX() {
		return 15;
	}

	@Override
	public int getBoardY() {
		return 180;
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
		return 200;
	}

	@Override
	public int getScoreY() {
		return 180;
	}
	
	@Override
	public int getChipsHeight() {
		return 12;
	}

	@Override
	public int getChipsWidth() {
		return 15;
	}

	@Override
	public int getHeight() {
		return 240;
	}

	@Override
	public int getModelHeight() {
		return 120;
	}

	@Override
	public int getModelWidth() {
		return 110;
	}
	@Override
	public int getWidth() {
		return 320;
	}
	@Override
	public String getScreenAsString() {
		// DeviceMap also loads this class for CR-terminated devs.csv entries listed as 240x320.
		return "320x240";
	}
}
