/*
 * Supplies the twelve integer sizes and positions, plus the screen string, that
 * GameConstants.initialize copies.
 */
package cydaro.artpoker_demo;

public interface IConstantModel {
	
	public int getBoardX();
	public int getBoardY();
	public int getCardHeight();
	public int getCardWidth();
	public int getChipsHeight();
	public int getChipsWidth();
	public int getHeight();
	public int getModelHeight();
	public int getModelWidth();
	public int getScoreX();
	public int getScoreY();
	public String getScreenAsString();
	public int getWidth();
}
