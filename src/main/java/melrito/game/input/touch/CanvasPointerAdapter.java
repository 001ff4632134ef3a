/*
 * Tracks one press at a time and turns its release into a click, when released at exactly the
 * press coordinates, or an end of drag; drags are passed to the listener only while pressed.
 */
package melrito.game.input.touch;

/**
 * Turns raw press, drag and release events into click and drag events for an {@link IPointerListener}.
 * 
 */
public class CanvasPointerAdapter {
    private boolean pressed = false;
    private int xPos = 0;
    private int yPos = 0;
    private IPointerListener listener;

    public CanvasPointerAdapter(IPointerListener handler) {
        listener = handler;
    }

    public void pointerDragged(int x, int y) {
        if(pressed) {
            listener.pointerDraged(x,y);
        }
    }

    public void pointerPressed(int x, int y) {
        if(!pressed) {
            pressed = true;
            xPos = x;
            yPos = y;
        }
    }

    public void pointerReleased(int x, int y) {
        // Any movement between press and release, even one pixel, makes this an end of drag rather
        // than a click.
        if(pressed && x == xPos && y == yPos) {
            pressed = false;
            xPos = 0;
            yPos = 0;
            listener.pointerClicked(x, y);
        } else if(pressed) {
            // end drag
            pressed = false;
            xPos = 0;
            yPos = 0;
            listener.pointerEndDrag(x,y);
        }
    }
    
}
