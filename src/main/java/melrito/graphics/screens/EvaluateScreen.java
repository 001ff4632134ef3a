/*
 * Asks the user to rate the app, using the same yes/no layout and signalling as DownloadScreen.
 * Each answer, from key codes -7 or -6 or from a tapped touch label, sets confirmed and calls
 * notifyAll on this instance, so a thread waiting on it can read isConfirmed. It does not load a
 * background of its own; it uses the image DownloadScreen left in its static field.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;

import melrito.game.HoldemView;
import melrito.game.input.touch.ITouchLabelListener;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.touch.TouchLabel;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class EvaluateScreen extends AbstractSituation {
    
    private HoldemView midlet;
    private LabelAction question;
    private LabelAction no;
    private LabelAction yes;
    private boolean confirmed;
    private boolean isTouch;
    private Image bg;
    
    public EvaluateScreen(HoldemView midlet, boolean isTouch, int width, int height) {
        super(midlet);
        this.confirmed = false;
        this.midlet = midlet;
        this.isTouch = isTouch;
        // Reuses the background already scaled by DownloadScreen
        bg = DownloadScreen.background;
        if (isTouch) {
            yes = new TouchLabel(APoker.r.getString(R.string.yes), 0, 0);
            yes.setAlign(Image.HCENTER);
            // Touch buttons are width/2 - width/10 wide, so a 320-wide screen gives 160 - 32 =
            // 128.
            yes.setSize(width / 2 - width / 10, yes.getHeight());
            // Places yes at the bottom right: with that 128-wide label, x = 320 - 128*105/100 =
            // 186.
            yes.setPosition(width - yes.getWidth() * 105 / 100, height - yes.getHeight() * 105 / 100);
            ((TouchLabel)yes).setCommandListener(new ITouchLabelListener() {
                public void action(TouchLabel label) {
                    confirmed = true;
                    // Locks the enclosing screen, because notifyAll requires that object's monitor
                    // to be held.
                    synchronized (EvaluateScreen.this) {
                        EvaluateScreen.this.notifyAll();
                    }
                }
            });

            no = new TouchLabel(APoker.r.getString(R.string.no), 0, 0);
            no.setSize(width / 2 - width / 10, no.getHeight());
            no.setAlign(Image.HCENTER);
            // Places no at the bottom left at x = 128/10 = 12 for a 128-wide label.
            no.setPosition(no.getWidth() / 10, height - no.getHeight() * 105 / 100);
            ((TouchLabel)no).setCommandListener(new ITouchLabelListener() {
                public void action(TouchLabel label) {
                    confirmed = false;
                    synchronized (EvaluateScreen.this) {
                        EvaluateScreen.this.notifyAll();
                    }
                }
            });
        } else {
            yes = new LabelAction(APoker.r.getString(R.string.yes), 0, 0);
            yes.setAlign(Image.HCENTER);
            yes.setPosition(width - yes.getWidth(), height - yes.getHeight());
            
            no = new LabelAction(APoker.r.getString(R.string.no), 0, 0);
            no.setAlign(Image.HCENTER);
            no.setSize(5, LabelAction.HEIGHT);
            no.setPosition(0, height - no.getHeight());
        }
        
        question = new LabelAction(APoker.r.getString(R.string.please_evaluate_our_app), 0, 0);
        question.setAlign(Image.HCENTER);
        question.setSize(5, LabelAction.HEIGHT);
        // Centres the question on the screen using the label's measured size.
        question.setPosition((width - question.getWidth()) / 2, (height - question.getHeight()) / 2);
    }

    public int getDelay() {
        return 40;
    }

    public void draw(Canvas g) {
        // If no DownloadScreen was built first, bg is null and nothing is painted behind the
        // labels.
        if (bg != null) {
            bg.draw(g, 0, 0);
        }
        yes.draw(g);
        no.draw(g);
        question.draw(g);
    }

    public void setActiveInput(boolean inputActive) {
        
    }

    public String getName() {
        return "EvaluateScreen";
    }

    public void processKey(int keyPressed) {
        System.out.println(keyPressed);
        switch (keyPressed) {
            // Key code -7 records yes and -6 records no; any other code leaves confirmed unchanged
            // and wakes no one.
            case -7: {
                confirmed = true;
                synchronized (this) {
                    this.notifyAll();
                }
                break;
            }
            case -6: {
                confirmed = false;
                synchronized (this) {
                    this.notifyAll();
                }
                break;
            }
            default: break;
        }
    }

    @Override
    public void pointerClicked(int x, int y) {
        // Casting to TouchLabel relies on the screen having been built with isTouch true.
        if (TouchUserInput.isPointInRect(x, y, yes.getX(), yes.getY(), yes.getWidth(), yes.getHeight())) {
            ((TouchLabel)yes).click();
        }
        
        if (TouchUserInput.isPointInRect(x, y, no.getX(), no.getY(), no.getWidth(), no.getHeight())) {
            ((TouchLabel)no).click();
        }
    }

    @Override
    public void pointerDraged(int x, int y) {
        
    }

    @Override
    public void pointerEndDrag(int x, int y) {
        
    }

    @Override
    public void pointerStartDrag(int x, int y) {
        
    }
    
    /**
     * Returns the last recorded answer; it is false before any answer and after reset.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
    
    /**
     * Clears the answer and releases any thread waiting on this screen with a no result.
     */
    public void reset() {
        this.confirmed = false;
        synchronized (this) {
            this.notifyAll();
        }
    }
    
}
