/*
 * Receives key codes and a switch that says whether input is active.
 */
package cydaro.artpoker_demo;

public interface IKeyListener {
	
	public void setActiveInput(boolean inputIsActive);
	public void processKey(int code);

}
