/*
 * Draws a text label inside a translucent rounded box, either as one string (setText(String)) or
 * as stacked lines (setText(String[])). Both setText variants measure the text with a default
 * Paint and store a box size that fits it. draw recomputes that size, writes it back and draws at
 * the label position. draw raises the drawing flag while it runs, and both setText variants spin
 * until it is cleared. setSize and setScale re-run setText so the stored size matches the text
 * again.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.Image;

public class LabelAction extends AbstractDrawable{

	public final static int TRANSPARENT = 0x99000000;
	 /**
	  * These are the default box size that the constructor applies through setSize.
	  */
	 public static int WIDTH = 110;
	 public static int HEIGHT = 20;
	protected String text;

	protected String[] lines;
	
	protected boolean visible = true;
	
	protected int width = 0;
	protected int height = 0;
	

	/**
	 * LEFT falls to the default branch, which is left-aligned with 5 pixels of padding.
	 */
	protected int align = Image.LEFT;
	
	/**
	 * A percentage, where 100 means unscaled. The single-line setText, getWidth and getHeight
	 * multiply by it and divide by 100.
	 */
	protected int scale = 100;

	protected boolean multiLine = false;
	
	protected Image img;
	
	/**
	 * It is volatile so that a setText spinning on another thread sees draw clear the flag.
	 */
	protected volatile boolean drawing = false;
	
	public LabelAction (String name, int xpos, int ypos) {
		super(xpos,ypos);
		this.text = name;
		// text is assigned first, so setSize's own setText call already measures the name, and the
		// following setText call repeats it.
		setSize(WIDTH, HEIGHT);
		setText(name);

	}
	
	public void draw(Canvas g) {
		if (visible){
			if (text != null){
				drawing = true;
				
				// Translating lets the shadowing locals x and y be 0, so the shapes below are
				// drawn relative to the label. restore undoes the translation for later drawing.
				g.save();
				
				g.translate(x, y);
				int x = 0;
				 int y = 0;
				
				if (multiLine){
				    Paint p = new Paint();
					
					// Each line is allowed the text size plus 5 pixels, and the box adds 5 more.
					// With a text size of 12, three lines give 51, so the box is 56 tall.
					int fontHeight = (int)p.getTextSize() + 5;
				    fontHeight *= lines.length;
				    
				    int stringWidth = 0;
				    for( int i = 0; i < lines.length; i++){
				    	if (p.measureText(lines[i]) > stringWidth){
				    		stringWidth = (int)p.measureText(lines[i]);
				    	}
				    }
				    
				    int realWidth = 0;
				    if (stringWidth > width - 10){
				    	realWidth = stringWidth + 10;
				    }else{
				    	realWidth = width;
				    }
				    

				    int realHeight = 0;
				    if (fontHeight + 5 > height){
				    	realHeight = fontHeight + 5;
				    }else{
				    	realHeight = height;
				    }
				    // The measured size is stored, so getWidth and getHeight report the grown box
				    // after a draw.
				    this.width = realWidth;
				    this.height = realHeight ;
				    
				    p.setColor(TRANSPARENT);
				    g.drawRoundRect(new RectF(x, y, x + realWidth, y + realHeight), 10, 10, p);
				    p.setStyle(Paint.Style.STROKE);
	    		    p.setColor(0x99ffffff);
	    		    
	        	    g.drawRoundRect(new RectF(x, y, x + realWidth, y + realHeight), 10, 10, p);
	        	    
        	    // 1: centered, 8: right-aligned, otherwise left-aligned
        	    int dx = 5;
				    for( int i = 0; i < lines.length; i++){
				    	stringWidth = (int)p.measureText(lines[i]);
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
		    	    // The baseline of line i is at (text size + 2) * (i + 1), so the first line
		    	    // sits one text height below the top.
		    	    g.drawText(lines[i], x + dx, ((int)p.getTextSize() + 2) * (i + 1) + y, p);
				    }
			}else{
			    Paint p = new Paint();
				
				int fontHeight = (int)p.getTextSize();
			    
			    int stringWidth = (int)p.measureText(text);
			    
			    int realWidth = 0;
			    if (stringWidth > width - 10){
			    	realWidth = stringWidth + 10;
			    }else{
			    	realWidth = width;
			    }
			    

			    int realHeight = 0;
			    if (fontHeight + 5 > height){
			    	realHeight = fontHeight + 5;
			    }else{
			    	realHeight = height;
			    }
			    this.width = realWidth;
			    this.height = realHeight ;
			    
			    p.setColor(0xff00);
				p.setStyle(Paint.Style.FILL);
    		    g.drawRect(x, y, x + realWidth + 1, y + realHeight + 1, p); 
			    
			    // setAlpha replaces the alpha set by setColor, giving a black fill at alpha 153 of
			    // 255.
			    p.setColor(0x000000);
			    p.setAlpha(153);
			    g.drawRoundRect(new RectF(x, y, x + realWidth, y + realHeight), 10, 10, p);
			
			    p.setColor(0xffffff);
			    p.setAlpha(153);
    		    p.setStyle(Paint.Style.STROKE);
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
    	    	g.drawRoundRect(new RectF(x, y, x + realWidth, y + realHeight), 10, 10, p);
    	    	g.drawText(text, x + dx, (realHeight - fontHeight) / 2 + y + fontHeight, p);
			      			
		 
			}
			
			g.restore();
			drawing = false;
		}
	}
	}
	
	public void setText(String text){
    	// wait until the current draw pass is finished
    	while (drawing){
    		
    	}
		this.text = text;
		multiLine = false;
		if (text != null){
		    Paint p = new Paint();
	    	
			int fontHeight = (int)p.getTextSize();
		    
		    int stringWidth = (int)p.measureText(text);
		    
		    int realWidth = 0;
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
		    // Only the single-line path scales the size: width 110 at scale 50 becomes 55. Unlike
		    // draw, the height here is not padded by 5.
		    realWidth = scale * realWidth / 100;
		    realHeight = scale * realHeight / 100;
		    this.width = realWidth;
		    this.height = realHeight ;
		}
	}

	public void setText(String[] text){
    	while (drawing){
    		
    	}
		// This also switches the label to multi-line mode, and the size is computed the same way
		// draw computes it, without scale.
		this.lines = text;
		multiLine = true;
		if (text!= null){
		    Paint p = new Paint();
	    	
			int fontHeight = (int)p.getTextSize() + 5;
		    fontHeight *= lines.length;
		    
		    int stringWidth = 0;
		    for( int i = 0; i < lines.length; i++){
		    	if (p.measureText(lines[i]) > stringWidth){
		    		stringWidth = (int)p.measureText(lines[i]);
		    	}
		    }
			
		    int realWidth = 0;
		    if (stringWidth > width - 10){
		    	realWidth = stringWidth + 10;
		    }else{
		    	realWidth = width;
		    }
		    

		    int realHeight = 0;
		    if (fontHeight + 5 > height){
		    	realHeight = fontHeight + 5;
		    }else{
		    	realHeight = height;
		    }
		    this.width = realWidth;
		    this.height = realHeight ;		}
	}
	
	
	public String getText(){
		return text;
	}
	public void setVisible(boolean state) {
		this.visible = state;
		
	}

	public boolean isVisible() {
		return visible;
	}

	public void setSize(int w, int h){
		this.width = w;
		this.height = h;
		// The new size is a minimum, because re-measuring in the current mode can widen it to fit
		// the text.
		if (multiLine){
			setText(this.lines);
		}else{
			setText(this.text);
		}
	}
	
	public int getWidth() {
		return width * scale / 100;
	}
	
	public int getHeight() {
		return height * scale / 100;
	}
	
	public void setScale(int scale){
		this.scale = scale;
		// This re-measures through the single-line setText, which also sets multiLine to false.
		setText(this.text);
	}
	
	public int getScale(){
		return scale;
	}
	
	/**
	 * Set alignment.
	 * 
	 * @param align
	 */
	public void setAlign(int align) {
		this.align = align;
	}

	public String getName() {
		return "LabelAction";
	}
	
	public void drawArc (Canvas g){
		// The three red outlines, offset by one pixel, thicken the highlight. They use the field
		// coordinates directly, since no translation is applied here.
		Paint p = new Paint();
		p.setColor(0xffff0000);
		p.setStyle(Paint.Style.STROKE);
		g.drawRoundRect(new RectF(x - 1, y - 1, x + width + 1, y + height + 1), 10, 10, p);
		g.drawRoundRect(new RectF(x, y, x + width + 1, y + height + 1), 10, 10, p);
		g.drawRoundRect(new RectF(x, y - 1, x + width + 1, y + height + 1), 10, 10, p);
	}
	
	public void recycle(){
		// Releases the image if one is set, then asks the runtime for a garbage collection.
		if (img != null){
			img.recycle();
		}
		System.gc();
	}
}
