/*
 * Base for positioned drawables, holding an x,y position that starts at 0,0 and a visibility flag
 * that starts false.
 */
package cydaro.artpoker_demo;

public abstract class AbstractDrawable implements IDrawable {
	protected int x = 0;
	protected int y = 0;

	protected boolean visible = false;

	public AbstractDrawable() {
	}

	public AbstractDrawable(int xpos, int ypos) {
		this.x = xpos;
		this.y = ypos;
	}

	public void setPosition(int xpos, int ypos) {
		this.x = xpos;
		this.y = ypos;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setVisible(boolean state) {
		this.visible = state;
	}

	public boolean isVisible() {
		return visible;
	}

}
