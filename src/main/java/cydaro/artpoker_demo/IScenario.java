/*
 * Contract for something that can be reset and can be told the current screen.
 */
package cydaro.artpoker_demo;

public interface IScenario {
	
	public void reset();
	
	public void setScreen(String screan);
	
}
