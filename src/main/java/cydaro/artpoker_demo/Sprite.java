/*
 * Cuts a strip image into equal-width frames and draws whichever one is current; position and
 * visibility changes are passed on to every frame so each stays in step with the sprite.
 */
package cydaro.artpoker_demo;

import android.graphics.Canvas;

public class Sprite extends AbstractDrawable {

  public static final int TRANS_MIRROR_ROT180 = 1;

  protected Image[] frames;
  protected int currentFrame;

  public Sprite(Image source, int width, int height) {

    // split the source horizontally into frames of the given width
    frames = new Image[source.getWidth() / width];
    // Integer division drops leftover columns, e.g. a 100-pixel strip at width 32 gives 3 frames.
    for (int i = 0; i < (source.getWidth() / width); i++) {
      frames[i] = Image.createImage(source, width * i, 0, width, height, 0);
    }

    currentFrame = 0;

  }


  public Sprite(Image source) {

    frames = new Image[1];
    frames[0] = source;
    currentFrame = 0;

  }


  public void draw(Canvas g) {

    frames[currentFrame].draw(g);
  }
  
  public void paint(Canvas g) {
    draw(g);
  }
  
  public String getName() {
    return "Sprite";
  }


  public void setImage(Image source, int width, int height) {
    frames = new Image[source.getWidth() / width];
    for (int i = 0; i < (source.getWidth() / width); i++) {
      frames[i] = Image.createImage(source, width * i, 0, width, height, 0);
    }

    currentFrame = 0;
    // Pushes the sprite's stored position and visibility onto the newly cut frames through the
    // overrides below.
    setPosition(x, y);
    setVisible(visible);
  }


  /**
   * Size follows the current frame, not the sprite as a whole.
   */
  public int getWidth() {
    return frames[currentFrame].getWidth();
  }


  public int getHeight() {
    return frames[currentFrame].getHeight();
  }


  public void setFrame(int frame) {

    // Out-of-range indices are ignored, leaving the current frame unchanged.
    if(frame < 0 || frame >= frames.length) return;
    currentFrame = frame;

  }


  @Override
	public void setPosition(int xpos, int ypos) {
		super.setPosition(xpos, ypos);

		for(Image frame : frames){
			frame.setPosition(xpos, ypos);
		}
	}


	@Override
  public void setVisible(boolean state) {

  	super.setVisible(state);

  	for(Image frame : frames){
  		frame.setVisible(state);
		}
  }
}
