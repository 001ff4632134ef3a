/*
 * Extends the text label with a progress fill. draw paints a black rounded bar covering fill
 * percent of the box, then a white outline and the text. setFill accepts only 0 to 100.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cydaro.artpoker_demo.Image;

public class FillableLabel extends LabelAction {

	private int fill = 0;
	
	public FillableLabel(String name, int xpos, int ypos) {
		super(name, xpos, ypos);
	}
	
	public void draw(Canvas g) {
	if (visible){
		if (text != null){

		    Paint p = new Paint();
		    
		    int fontHeight = (int)p.getTextSize();
		    int stringWidth = (int)p.measureText(text);
		    
		    int realWidth = 0;
		    // The box widens to the text width plus 10 when the text would not fit with 5 pixels
		    // of padding on each side, and it is at least one font height tall.
		    if (stringWidth > width - 10){
		    	realWidth = stringWidth + 10;
		    }else{
		    	realWidth = width;
		    }
		    

		    int realHeight = 0;
		    if (fontHeight > height){
		    	realHeight = fontHeight;
		    }else{
		    	realHeight = height;
		    }
		    
		    p.setColor(0xff000000);
		    p.setStyle(Paint.Style.FILL);
		    // The bar's right edge is x + fill * realWidth / 100. Multiplying before dividing
		    // keeps precision: fill 40 with width 110 gives 44 pixels.
		    g.drawRoundRect(new RectF(getX(), getY(), x + fill *realWidth / 100, y + realHeight), 10, 10, p);
		    
		    Paint p1 = new Paint();
		    p1.setColor(0xffffffff);
		    p1.setStyle(Paint.Style.STROKE);
    	    g.drawRoundRect(new RectF(getX(), getY(), x + realWidth, y + realHeight), 10, 10, p1);
    	    
    	    
    	    // HCENTER: centered, RIGHT: right-aligned, otherwise left-aligned
    	    int dx = 5;
    	    switch (align){
    	    	case Image.HCENTER:
    	    		dx = (realWidth - stringWidth) / 2; 
    	    		break;
    	    	case Image.RIGHT:
    	    		dx = realWidth - stringWidth -5;
    	    		break;
    	    	default:
    	    		break;
    	    }
    	    // drawText takes a baseline, so adding fontHeight after the centring offset puts the
    	    // glyphs vertically centred in the box.
    	    g.drawText(text, getX() + (dx), getY() + (realHeight - fontHeight) / 2  + fontHeight, p1);
    	}
	}
	}
	
	public void setFill(int percent){
		// Out-of-range values are ignored, and the previous fill stays.
		if (percent < 0 || percent > 100){
			return;
		}else{
			fill = percent;
		}
	}
}
