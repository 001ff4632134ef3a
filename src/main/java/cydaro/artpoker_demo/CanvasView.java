/*
 * Draws a logo image centred on the display; the constructor positions it from the display size,
 * and onDraw paints it on each redraw.
 */
package cydaro.artpoker_demo;

import android.content.Context;
import android.graphics.Canvas;
import android.view.Display;
import android.view.View;

import java.util.Map;

public class CanvasView extends View   {
    protected Image logo;
    protected Map<String, AbstractSituation> situations;

    public CanvasView(Context context, Display display) {
		super(context);
		logo = Image.createImage(getContext().getResources(), R.drawable.logo);
		// The view has not been laid out yet, so these sizes are zero; that is why the display
		// size is used to centre the logo.
		System.out.println(getWidth());
		System.out.println(getHeight());
		int width = display.getWidth();
		int height = display.getHeight();
		logo.setPosition((width - logo.getWidth()) / 2, (height - logo.getHeight()) / 2);
		invalidate();
	}

    @Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		logo.draw(canvas);
	}

}
