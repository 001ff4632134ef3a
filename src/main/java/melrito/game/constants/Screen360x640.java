/*
 * Fixed pixel layout for a screen 360 wide and 640 tall, with 35x50 cards, 25x20 chips, the board
 * at (1,390), the score at (110,550) and a 280x270 model area.
 */
package melrito.game.constants;

import cydaro.artpoker_demo.IConstantModel;

public class Screen360x640 implements IConstantModel {

	@Override
	public int getBoardX() {
		return 1;
	}

	@Override
	public int getBoardY() {
		return 390;
	}

	@Override
	public int getCardHeight() {
		return 50;
	}

	@Override
	public int getCardWidth() {
		return 35;
	}

	@Override
	public int getScoreX() {
		return 110;
	}

	@Override
	public int getScoreY() {
		return 550;
	}
	
	@Override
	public int getChipsHeight() {
		return 20;
	}

	@Override
	public int getChipsWidth() {
		return 25;
	}

	@Override
	public int getHeight() {
		return 640;
	}

	@Override
	public int getModelHeight() {
		return 270;
	}

	@Override
	public int getModelWidth() {
		return 280;
	}
	@Override
	public int getWidth() {
		return 360;
	}
	@Override
	public String getScreenAsString() {
		// DeviceMap reaches this class for devs.csv entries whose size is 360x640.
		return "360x640";
	}
}
