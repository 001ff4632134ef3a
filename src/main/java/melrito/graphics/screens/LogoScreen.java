/*
 * Shows a splash screen: a black fill over the whole area with the logo centred on it, if one
 * loaded. A tap, the end of a drag or any key press each start a new thread that calls the view's
 * tryDownload(false), so the caller's thread is not blocked. Repeated input starts one such thread
 * per event.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.game.HoldemView;
import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.Image;

public class LogoScreen extends AbstractSituation {

	Image	logo		=	null;

	private HoldemView midlet;

	private int	width;
	private int	height;
	
	public LogoScreen(HoldemView midlet,int width,int height) {
		super(midlet);
		this.midlet = midlet;
		this.width = width;
		this.height = height;
		logo = ResourceLoader.getLogo();
	}

	@Override
	public void draw(Canvas g) {
		Paint p = new Paint();
		p.setColor(0xff000000);
		p.setStyle(Paint.Style.FILL);
		g.drawRect(0, 0, width, height, p);
		if (logo != null) {
			// Centres the logo by splitting the spare space evenly, e.g. a 480-wide screen and a
			// 200-wide logo put the left edge at 140.
			logo.draw(g,(width-logo.getWidth())/2,(height-logo.getHeight())/2);
		}
	}

	@Override
	public void pointerClicked(int x, int y) {
		// The call runs on its own thread so the input callback returns at once.
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				midlet.tryDownload(false);		
			}
		});
		t.start();
	}



	@Override
	public void pointerDraged(int x, int y) {
	}

	@Override
	public void pointerEndDrag(int x, int y) {
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				midlet.tryDownload(false);		
			}
		});
		t.start();
	}

	@Override
	public void pointerStartDrag(int x, int y) {

	}

	@Override
	public void processKey(int key) {
		Thread t = new Thread(new Runnable() {
			
			@Override
			public void run() {
				midlet.tryDownload(false);		
			}
		});
		t.start();
	}

	@Override
	public int getDelay() {
		return 40;
	}

	@Override
	public void setActiveInput(boolean active) {

	}

	@Override
	public String getName() {
		return "LogoScreen";
	}

}
