/*
 * Shows loading progress by drawing a background and revealing a chips image from left to right as
 * setProgress raises the percentage. The constructor also picks a full-screen loading picture that
 * matches the screen size and passes it to ResourceLoader.setBGPicture. At 100 percent setProgress
 * calls checkLoading on the HoldemView and switches to the "logo" screen.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;

import melrito.game.HoldemView;
import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.FillableLabel;

import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;

public class LoadingScreen extends AbstractSituation
{
	private HoldemView game;

	private int progress = 0;
	
	private FillableLabel loading;
	
	private Image background;
	private Image chips;
	
	private int width, height;
	
	public LoadingScreen(HoldemView scenario, int width, int height)
	{
		super(scenario);
		this.width = width;
		this.height = height;
		game = scenario;
		
		this.loading = new FillableLabel("Loading...", 0, 0);
		this.loading.setPosition(width/3, height*9/10);
		this.loading.setSize(5, 20);
		// This centred position replaces the one set just above.
		this.loading.setPosition((GameConstants.getWidth()-this.loading.getWidth())/2,(GameConstants.getHeight()-this.loading.getHeight())/2);
		
		try
		{
			this.background = Image.createImage("/loadBG.gif");
			this.chips = Image.createImage("/chips_load.png");
			String name = "";
			System.out.println(width);
			System.out.println(height);
			// A size matches when both sides are within 19 pixels, so 230x330 picks the 240x320
			// picture.
			if (Math.abs(width-240)<20 && Math.abs(height-320)<20)
				name="_240x320";
			if (Math.abs(width-320)<20 && Math.abs(height-240)<20)
				name="_320x240";
			if (Math.abs(width-360)<20 && Math.abs(height-640)<20)
				name="_360x640";
			Image temp;
			String file = "/loading"+name+".png";
			System.out.println(file);
			// With no match, the landscape or portrait picture is picked by orientation and scaled
			// to the exact screen size.
			if (name.equals(""))
			{
				if (width>height)
					name="_320x240";
				else 
					name="_240x320";
				temp = Image.createImage("/loading"+name+".png"); 
				temp = ResourceLoader.scaleImage(temp, width, height);
			}
			else temp = Image.createImage(file);
			ResourceLoader.setBGPicture(temp);
		}
		catch (Exception e){e.printStackTrace();}
	}

	public void draw(Canvas g)
	{
        background.draw(g, 0, 0);
		// Only the left progress percent of the chips image is drawn: at 40 percent a 200-pixel
		// image shows its first 80 pixels.
		this.chips.drawRegion(g, (width-chips.getWidth())/2, (height-chips.getHeight())/2, 0, 0, chips.getWidth()*progress/100, chips.getHeight());
	}

	public void processKey(int key)
	{
	}

	public void setProgress(int percent)
	{
		// Values past 100 wrap: 150 becomes 49, so only exactly 100 (or 201 and similar values)
		// completes loading.
		this.progress = percent%101;
		if (this.progress == 100)
		{
			try 
			{
				Thread.sleep(100);
			} catch (InterruptedException e) {}
			if (game.checkLoading())
				setScreen("logo");
			else setScreen("logo");
		}
		game.redraw();
	}

	@Override
	public void pointerClicked(int x, int y)
	{
		
	}

	@Override
	public void pointerDraged(int x, int y)
	{
		
	}

	@Override
	public void pointerEndDrag(int x, int y)
	{
		
	}

	@Override
	public void pointerStartDrag(int x, int y)
	{
		
	}

	@Override
	public int getDelay()
	{
		return 400;
	}

	@Override
	public void setActiveInput(boolean state)
	{
		
	}

	@Override
	public String getName()
	{
		return "LoadingScreen";
	}

}
