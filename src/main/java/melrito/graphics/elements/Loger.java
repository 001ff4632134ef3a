/*
 * Keeps a growing log of messages and draws them as wrapped lines in a translucent rounded panel.
 * addMessage appends text to the last message, or starts a new one on null, and moves index and
 * end to the newest window of lineCount messages. update2 rebuilds the wrapped lines from all
 * messages, and draw paints every wrapped line, so update2 must run before a change shows. The
 * scroll methods shift y by step, which draw sets to the text size.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.Vector;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;

public class Loger extends AbstractDrawable{

	private int width;
	private int height;
	private int end;
	private int step = 0;
	private int TRANSPARENT = 0xbb000000;
	
	private Vector<String> messages;
	private Vector<String> lines;
	private int lineCount;
	private int index;

	private Image img;
	
	public Loger (int width, int height){
		super(0, 0);
		
	    this.width = width;
	    this.height = height;
	    
	    messages = new Vector<String>();
	   	// Starting with one empty message means addMessage always has a last element to append to.
	   	messages.addElement("");
	    lines = new Vector<String>();

	    index = 0;
	    // This assumes 10 pixels per message line, so a height of 200 gives 20.
	    lineCount = height / 10;
	   }

	public void scrollUp() {
		// The panel moves down by one step only while it sits above the top edge. end becomes the
		// number of messages visible from index, and it is capped at lineCount.
		if ( y < 0){
			y += step;
		}
		if (index != 0){
			index -= 1;
		}
					
		if (index + lineCount > messages.size()){
			 end = messages.size() - index;
		}else{
			end = lineCount;
		}		
	}

	public void scrollDown() {
		// Moving up stops once the panel's bottom is within 10 pixels of the screen height.
		if (y > GameConstants.getHeight() - height + 10){
			y -= step;
		}
		if (index < messages.size() - 1){
			index++;
		}

		if (index + lineCount > messages.size()){
			 end = messages.size() - index;
		}else{
			 end = lineCount;
		}						
	}
	
	
	public void addMessage(String message){
		// Non-null text is appended to the open last message, and null starts a fresh empty one.
		// With 25 messages and lineCount 20, index becomes 5 and end becomes 20. With 3 messages,
		// index is 0 and end is 3.
		if (message == null){
			messages.addElement("");
		}else{
			// append to the last message
			String temp = messages.elementAt(messages.size() - 1).concat(message);	
			messages.removeElementAt(messages.size() - 1);
			messages.addElement(temp);
		}
			
		index = (messages.size() >= lineCount)?(messages.size() - lineCount) : 0;
		if (index + lineCount > messages.size()){
			 end = messages.size() - index;
		}else{
			 end = lineCount;
		}
	}

	public void draw(Canvas g){
		Paint p = new Paint();
		int charH = (int)p.getTextSize();
		// step is refreshed on each draw, so it stays 0 until the first draw, and scrolling before
		// then does not move the panel.
		step = charH;

		g.translate(x, y);
		// The panel grows when the lines overflow, with two lines of spare room, and it never
		// shrinks. With a text size of 12 and 30 lines, 14 * 30 + 30 = 450 exceeds 200, so the
		// height becomes 14 * 32 + 30 = 478.
		height = ((charH + 2)* lines.size() + 30) > height? ((charH + 2)* (lines.size() + 2) + 30) : height;
		
	    p.setColor(0x000000);
	    p.setAlpha(187);
		p.setStyle(Paint.Style.FILL);
	    g.drawRoundRect(new RectF(1, 1, width, height), 15, 15, p);
	    
	    Paint p1 = new Paint();
	    p1.setStyle(Paint.Style.STROKE);
	    p1.setColor(0xffffffff);
	    g.drawRoundRect(new RectF(1, 1, width, height), 15, 15, p1);
	 
	    p1.setStyle(Paint.Style.FILL);
		for (int i = 0; i< lines.size(); i++){
			// Baselines start at 15 and step by text size + 2.
			g.drawText(lines.elementAt(i), 15, (charH + 2)  * i + 15, p1);
		}
		// The translation is undone by its inverse rather than by save and restore, so draw must
		// not return early in between.
		g.translate(-x, -y);
		
	}
	
	// returns the length of the longest word-bounded prefix that fits into width
	private int  trimStrings(Paint p, String source, int width){
	    int length = (int)p.measureText(source);
		String temp = "";
		String answer = source;
		// Whole words are dropped from the end until the rest fits. A first word that is wider on
		// its own stays whole.
		while ( length > width && answer.lastIndexOf(' ') != -1){
			temp = answer.substring(answer.lastIndexOf(' ') + 1) + ' ' +  temp;
			answer = answer.substring(0 ,answer.lastIndexOf(' '));
	    	length = (int)p.measureText(answer);
		}
		// The caller detects a break by comparing this length with the full string length.
		return answer.length();
	}
	
	public void update2() {
		Paint p = new Paint();
		int charH = (int)p.getTextSize();
		step = charH;

		  lines.clear();
		  for (int i = 0; i < messages.size(); i++){
				int space;
				String s = messages.elementAt(i);
				String tempString = s;
				// Text is wrapped 30 pixels narrower than the panel. Each fitting prefix becomes a
				// line, and the character at the break, a space, is skipped. A single word too
				// wide for the panel returns its full length, which ends the loop.
				space = trimStrings(p, tempString, width - 30);
				while (space != tempString.length()){
					lines.addElement(tempString.substring(0, space));
					tempString = tempString.substring(space + 1);
					space = trimStrings(p, tempString, width - 30);
				}
				lines.addElement(tempString);
		  }
	}
	
	 public void setPosition(int xpos, int ypos) {
		 // x is always taken, but y changes only between 0 and the lower scroll limit, and
		 // otherwise the previous y stays.
		 this.x = xpos;
		 if (ypos <= 0 && ypos > GameConstants.getHeight() - height + 10){	
			 this.y = ypos;
		 }
	 }

	@Override
	public String getName() {
		return "Loger";
	}
	
}
