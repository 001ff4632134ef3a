/*
 * Receives pointer clicks, drag start, drag offsets and drag end, plus an input-active switch.
 */
package cydaro.artpoker_demo;

public interface IPointerListener {
	
	public void setActiveInput(boolean inputIsActive);
	public void pointerClicked(int x, int y);
	public void pointerStartDrag(int x, int y);
	public void pointerDraged(int offsetX, int offsetY);
	public void pointerEndDrag(int x, int y);
	
}
