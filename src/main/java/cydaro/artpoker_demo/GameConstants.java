/*
 * Holds screen, card, model, chip, board and score sizes and positions in static fields, so any
 * code can read them through static getters without holding a reference. initialize copies all
 * thirteen values from an IConstantModel in one pass. Until it runs, every int getter returns 0
 * and getScreenAsString returns null. A later call overwrites every value. GroupAnimation reads
 * the chip sizes from here while it animates.
 */
package cydaro.artpoker_demo;

public class GameConstants {

	private static int width, height, cardWidth, cardHeight,
			modelWidth, modelHeight, chipsWidth, chipsHeight,
			boardX, boardY, scoreX, scoreY;
	private static String screen;
	
	public static int getCardHeight() {
		return cardHeight;
	}
	public static int getCardWidth() {
		return cardWidth;
	}
	public static int getChipsHeight() {
		return chipsHeight;
	}
	public static int getChipsWidth() {
		return chipsWidth;
	}
	public static int getHeight() {
		return height;
	}
	public static int getModelHeight() {
		return modelHeight;
	}
	public static int getModelWidth() {
		return modelWidth;
	}
	public static int getWidth() {
		return width;
	}
	public static int getBoardX() {
		return boardX;
	}
	public static int getBoardY() {
		return boardY;
	}
	public static int getScoreX() {
		return scoreX;
	}
	public static int getScoreY() {
		return scoreY;
	}
	public static String getScreenAsString() {
		return screen;
	}
	
	public static void initialize(IConstantModel model) {
		width = model.getWidth();
		height = model.getHeight();
		cardWidth = model.getCardWidth();
		cardHeight = model.getCardHeight();
		modelWidth = model.getModelWidth();
		modelHeight = model.getModelHeight();
		chipsWidth = model.getChipsWidth();
		chipsHeight = model.getChipsHeight();
		boardX = model.getBoardX();
		boardY = model.getBoardY();
		scoreX = model.getScoreX();
		scoreY = model.getScoreY();
		screen = model.getScreenAsString();
	}
	
}
