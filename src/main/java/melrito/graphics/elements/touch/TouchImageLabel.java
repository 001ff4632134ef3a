/*
 * A label that shows one image at its position, sized from the image; the text, align, scale and
 * size setters do nothing, so the image alone decides what is drawn and how large.
 */
package melrito.graphics.elements.touch;

import android.graphics.Canvas;

import cydaro.artpoker_demo.Image;

public class TouchImageLabel extends TouchLabel{
	protected Image image;
	protected boolean drawable = false;
	public TouchImageLabel(Image image, int x, int y) {
		super(null, x, y);
		this.image = image;
		// A null image leaves the inherited size, and draw then skips it.
		if(this.image!=null){
			width = image.getWidth();
			height= image.getHeight();
		}
		drawable=true;
	}
	
	public void setAlign(int align){
		
	}
	public void setScale(int s){
		
	}
	public void setSize(int w, int h){
		
	}
	
	public void draw(Canvas g){
		if(image!=null&&drawable==true&&isVisible()){		
			image.draw(g, x, y);
			}
		}
	public void setText(String txt){
		
	}
	public void setText(String[] txt){
		
	}
	
}
