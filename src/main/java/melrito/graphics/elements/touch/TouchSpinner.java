/*
 * A spinner with a box at the top left that shows the current line, an OK button at the bottom
 * left, and an arrow panel on the right with an up and a down triangle. click hit-tests a touch
 * against these areas and scrolls or reports OK. draw lays out the regions and, as it does, grows
 * width to fit five digits, sets height and recomputes buttonWidth, so the hit areas in click
 * follow the last drawn layout. Both methods take the content height as whichever is larger,
 * height or room for two buttons.
 */
package melrito.graphics.elements.touch;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.elements.Spinner;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.R;

public class TouchSpinner extends Spinner {
	
	private int buttonWidth = 20;
	private int buttonHeight = 20;
	
	public TouchSpinner(int w, int h) {
		super(w, h);
		// Starts with the list empty and the index at -1, which draw treats as no current line.
		lines.addElement("99999");
		currentIndex = 0;
		update();
		lines.removeAllElements();
		currentIndex = -1;
		update();
	}

	// returns 1 when an arrow button was pressed, 2 for the OK button, 0 otherwise
	public int click(int touchx, int touchy) {
        // Content height is at least two button heights plus 3; with height 30 and buttonHeight 20
        // it is 43.
        int contentOffset = (height > buttonHeight*2+3) ? height : buttonHeight*2+3;

        int buttonsPosX = getX()+width/2+2;
        int buttonsPosY = getY()+contentOffset/2;
        int buttonsSV = buttonWidth + 5 + 5;
		// The up button is at the top of the right half, and the down button starts at mid height.
		if (TouchUserInput.isPointInRect(touchx, touchy, buttonsPosX, getY(), buttonWidth, buttonHeight)) {
			scrollUp();
			return 1;
		}
		else
		if (TouchUserInput.isPointInRect(touchx, touchy, buttonsPosX, getY()+contentOffset/2, buttonWidth, buttonHeight)) {
			scrollDown();
			return 1;
		}
		else
		if (TouchUserInput.isPointInRect(touchx, touchy, getX(), getY() + contentOffset/2, width/2-2, contentOffset/2)) {
			return 2;
		}
		return 0;
	}
	
	public void setButtonSize(int w, int h) {
		// The width set here holds only until the next draw, which recomputes buttonWidth from the
		// width.
		buttonWidth = w;
		buttonHeight = h;
		update();
	}

    @Override
    public void update() {
    }

	public void draw(Canvas g) {
		// The lock on the spinner keeps a draw from running alongside other code that locks the
		// same object.
		synchronized (this) {
            if (!visible) return;

            g.translate(x,y);

            String t = "99999";
            if (currentIndex != -1) t = lines.elementAt(0);

            Paint p = new Paint();
            int fheight = (int) p.getTextSize();
            int contentOffset = (height > buttonHeight*2+3) ? height : buttonHeight*2+3;

            // Width grows to hold twice the text width of "99999" plus margins, and never shrinks.
            width = ((int)p.measureText("99999")+5)*2+10 > width ? ((int)p.measureText("99999")+5)*2+10 : width;

            height =  contentOffset;

            buttonWidth = width/2 - 2;

            p.setStyle(Paint.Style.FILL);
            Paint p1 = new Paint();
            int flenght = (int) p1.measureText(t);
            int offset = 5+buttonWidth;
            p1.setColor(0x00FF00);

            //draw caption
            p1.setStyle(Paint.Style.FILL);
            p1.setColor(Color.BLACK);
            // Alpha 153 of 255 draws the panels at about 60% opacity.
            p1.setAlpha(153);
            p1.setStyle(Paint.Style.FILL);

            // The top left box holds the current line.
            RectF r = new RectF(0, 0, width/2-2, contentOffset/2-2);
            g.drawRoundRect(r, 10, 10, p1);

            Paint p2 = new Paint();
            p2.setColor(Color.WHITE);
            p2.setStyle(Paint.Style.STROKE);
            p2.setAlpha(153);
            g.drawRoundRect(r, 10, 10, p2); //border

            //draw button
            p2.setStyle(Paint.Style.FILL);
            p2.setColor(Color.BLACK);
            p2.setAlpha(153);
            r.set(0, contentOffset/2, width/2-2, contentOffset);

            g.drawRoundRect(r, 10,10,p2);

            p1.setColor(Color.WHITE);
            p1.setAlpha(153);
            p1.setStyle(Paint.Style.STROKE);
            g.drawRoundRect(r, 10, 10, p1);

            p1.setStyle(Paint.Style.FILL);
            int tsL = (int) p1.measureText(APoker.r.getString(R.string.ok));
            // The OK text is centred in the lower left box.
            g.drawText(APoker.r.getString(R.string.ok), 0+(width/2-5-tsL)/2, contentOffset/2+fheight + (contentOffset/2-2-fheight)/2, p1);
            if(currentIndex!=-1){
                tsL = (int) p1.measureText(lines.elementAt(currentIndex));
                g.drawText(lines.elementAt(currentIndex), 0+(width/2-5-tsL)/2, (contentOffset/2 - fheight)/2 + fheight, p1);
            }

            p1.setColor(Color.BLACK);
            p1.setAlpha(153);
            p1.setStyle(Paint.Style.FILL);

            int arrowX = width - buttonWidth;
            // The right half holds both arrows.
            r.set(width/2+2, 0, width, contentOffset);

            g.drawRoundRect(r, 10, 10, p1);

            Paint p3 = new Paint();
            p3.setColor(Color.WHITE);
            p3.setStyle(Paint.Style.STROKE);
            p3.setAlpha(153);

            g.drawRoundRect(r, 10, 10, p3);

            p3.setColor(Color.GREEN);
            p3.setAlpha(153);
            p3.setStyle(Paint.Style.STROKE);

            // up and down arrows
            float[] verts1 = {width/2+2, contentOffset/2-1,
                   width/2+2+buttonWidth/2, 0,
                   width-1, contentOffset/2-1
            };

            // The down triangle mirrors it, with its tip at the bottom edge.
            float[] verts = {
                    width/2+3, contentOffset/2+1,
                   width/2+2 + buttonWidth/2, contentOffset-1,
                   width-1, contentOffset/2+1
            };

            // The vertex count is the number of floats, so 6 gives three points and one triangle
            // each.
            g.drawVertices(Canvas.VertexMode.TRIANGLES, 6, verts1, 0, null, 0, null, 0, null, 0, 0, p3);
            g.drawVertices(Canvas.VertexMode.TRIANGLES, 6, verts, 0, null, 0, null, 0, null, 0, 0, p3);

            // Undoes the translate at the start so later drawing on the canvas is not offset.
            g.translate(-x,-y);
        }
	}

}
