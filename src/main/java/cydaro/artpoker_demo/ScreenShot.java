/*
 * Draws an optional background image and then an optional drawable over it, skipping whichever is
 * null; either can be swapped later through the setters.
 */
package cydaro.artpoker_demo;

import android.graphics.Canvas;

public class ScreenShot extends AbstractDrawable {
  
  
  protected Image screen;
  protected AbstractDrawable object;

 
  public ScreenShot(Image scr, AbstractDrawable obj) {

    screen = scr;
    object = obj;
    
  }

  public void draw(Canvas g) {
    
    // The screen goes first so the object is painted on top.
    if( screen != null ) {
      screen.draw( g ); 
    }
    
    if( object != null) {
      object.draw( g );
    }
    
  }
  
  public String getName() {
    return "ScreenShot";
  }
  
  public void setScreen( Image scr ) {
    screen = scr;
  }
  
  public Image getScreen() {
    return screen;
  }
  
  public void setObject( AbstractDrawable o ) {
    object = o;
  }

}
