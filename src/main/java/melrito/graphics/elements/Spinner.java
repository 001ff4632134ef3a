/*
 * Holds a list of text lines with a selected index, where -1 means the list is empty, and draws a
 * prepared image when visible. Scrolling only moves the index within the list and then calls
 * update, which does nothing here.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;

import java.util.Vector;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.Image;

public class Spinner extends AbstractDrawable {
	public static final int TRANSPARENT=0x99000000;
	protected Image img;
	protected boolean visible=true;
	protected int width, height;
	protected Vector<String> lines;
	protected int currentIndex;
    
	public Spinner(int width, int height) {
		this.width=width;
		this.height=height;
		lines=new Vector<String>();
		// update runs once with a sample line and once with the empty list, which leaves the index
		// at -1.
		lines.addElement("99999");
		currentIndex=0;
		update();
		lines.removeAllElements();
		currentIndex=-1;
		update();
	}
    
	public void addLine(String line) {
		lines.addElement(line);
		// Each added line resets the selection to the first line.
		currentIndex=0;
	}
    
	public String getSelected() {
		// At least one line is needed, because with the index at -1 elementAt throws
		// ArrayIndexOutOfBoundsException.
		return lines.elementAt(currentIndex);
	}
    
	public int getSelectedIndex() {
		return currentIndex;
	}
    
	public void scrollUp() {
		if(currentIndex!=-1) {
			// scrollUp moves toward the end of the list and stops at the last line.
			if(currentIndex<lines.size()-1) currentIndex++;
			update();
		}
	}
    
	public void scrollDown() {
		if(currentIndex!=-1) {
			if(currentIndex!=0) currentIndex--;
			update();
		}
	}

	public void setVisible(boolean visible) {
		this.visible=visible;
	}
    
	public boolean isVisible() {
		return visible;
	}
    
	public void draw(Canvas g) {
		if(visible&&img!=null) {
			img.draw(g,getX(),getY());
		}
	}
    
	public void clearLines() {
		synchronized(this) {
			lines.removeAllElements();
			currentIndex=-1;
			update();
		}
	}
    
	public void update() {
	}
    
	public int getWidth() {
		return width;
	}
    
	public int getHeight() {
		return height;
	}
    
	public void setSize(int w, int h) {
		this.width=w;
		this.height=h;
		update();
	}
    
	public String getName() {
		return "Spinner";
	}
}
