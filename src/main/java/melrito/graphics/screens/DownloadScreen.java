/*
 * Asks whether to buy the full version over a scaled background, using tappable TouchLabels or
 * plain LabelActions depending on isTouch. Each answer, from a soft key or a tapped label, sets
 * confirmed and calls notifyAll on this instance's monitor. Code that waits on the screen can then
 * read isConfirmed. reset clears the answer and wakes any waiters as well. The scaled background
 * is also stored in the static background field, which EvaluateScreen reads.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;

import melrito.game.HoldemView;
import melrito.game.input.touch.ITouchLabelListener;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.touch.TouchLabel;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class DownloadScreen extends AbstractSituation {
    
    private HoldemView midlet;
    private LabelAction question;
    private LabelAction no;
    private LabelAction yes;
    private boolean confirmed;
    private boolean isTouch;
    private Image bg;
    
    public DownloadScreen(HoldemView midlet, boolean isTouch, int width, int height) {
        super(midlet);
        this.confirmed = false;
        this.midlet = midlet;
        this.isTouch = isTouch;
        bg = Image.createImage("/background_question.png");
        // Scale the background to fill the longer screen side, keeping its aspect ratio
        int newWidth;
        int newHeight;
        if (width < height) {
            newHeight = height;
            // Portrait case, with the ratio truncated to hundredths: a 400x300 image on a 480x800
            // screen gives 400*100/300 = 133, then 133*800/100 = 1064, so the image becomes
            // 1064x800.
            newWidth = (bg.getWidth() * 100 / bg.getHeight()) * newHeight / 100;
        } else {
            newWidth = width;
            // Landscape case: a 400x300 image on an 800x480 screen gives 300*100/400 = 75, then
            // 75*800/100 = 600, so the image becomes 800x600.
            newHeight = (bg.getHeight() * 100 / bg.getWidth()) * newWidth / 100;
        }
        bg = ResourceLoader.scaleImage(bg, newWidth, newHeight);
        // Shared through the static field so EvaluateScreen can draw it without scaling it again.
        background = bg;
        if (isTouch) {
            yes = new TouchLabel(APoker.r.getString(R.string.yes), 0, 0);
            yes.setAlign(Image.HCENTER);
            // Each touch button is width/2 - width/10 wide, so a 480-wide screen gives 240 - 48 =
            // 192.
            yes.setSize(width / 2 - width / 10, yes.getHeight());
            // Places yes at the bottom right with a 5% gap: x = 480 - 192*105/100 = 279, and y is
            // height minus 105% of the label's height.
            yes.setPosition(width - yes.getWidth() * 105 / 100, height - yes.getHeight() * 105 / 100);
            ((TouchLabel)yes).setCommandListener(new ITouchLabelListener() {
                public void action(TouchLabel label) {
                    confirmed = true;
                    // notifyAll needs the monitor it signals to be held, so the lock is taken on
                    // the enclosing screen rather than on the listener object.
                    synchronized (DownloadScreen.this) {
                        DownloadScreen.this.notifyAll();
                    }
                }
            });

            no = new TouchLabel(APoker.r.getString(R.string.no), 0, 0);
            no.setSize(width / 2 - width / 10, no.getHeight());
            no.setAlign(Image.HCENTER);
            // Places no at the bottom left, indented by a tenth of its own width, which is 19 for
            // a 192-wide label.
            no.setPosition(no.getWidth() / 10, height - no.getHeight() * 105 / 100);
            ((TouchLabel)no).setCommandListener(new ITouchLabelListener() {
                public void action(TouchLabel label) {
                    confirmed = false;
                    synchronized (DownloadScreen.this) {
                        DownloadScreen.this.notifyAll();
                    }
                }
            });
        } else {
            // Without touch, the labels sit flush in the bottom corners and get no listeners, so
            // only processKey can answer.
            yes = new LabelAction(APoker.r.getString(R.string.yes), 0, 0);
            yes.setAlign(Image.HCENTER);
            yes.setPosition(width - yes.getWidth(), height - yes.getHeight());
            
            no = new LabelAction(APoker.r.getString(R.string.no), 0, 0);
            no.setAlign(Image.HCENTER);
            no.setSize(5, LabelAction.HEIGHT);
            no.setPosition(0, height - no.getHeight());
        }
        
        question = new LabelAction(APoker.r.getString(R.string.bored_buy_a_full_version), 0, 0);
        question.setAlign(Image.HCENTER);
        question.setSize(5, LabelAction.HEIGHT);
        // Centres the question on the screen using the label's own width and height.
        question.setPosition((width - question.getWidth()) / 2, (height - question.getHeight()) / 2);
    }

    public int getDelay() {
        return 40;
    }

    public void draw(Canvas g) {
        // draw paints the background, then both buttons, then the question on top.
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
        return "DownloadScreen";
    }

    public void processKey(int keyPressed) {
        System.out.println(keyPressed);
        switch (keyPressed) {
            // SOFTKEY_RIGHT answers yes and SOFTKEY_LEFT answers no. Other keys leave the answer
            // and any waiter untouched.
            case HoldemView.SOFTKEY_RIGHT: {
                confirmed = true;
                synchronized (this) {
                    this.notifyAll();
                }
                break;
            }
            case HoldemView.SOFTKEY_LEFT: {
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
        // The casts hold only for touch-mode instances, where yes and no are TouchLabels.
        if (TouchUserInput.isPointInRect(x, y, yes.getX(), yes.getY(), yes.getWidth(), yes.getHeight())) {
            ((TouchLabel)yes).click();
        }
        
        // Checked separately from yes, so a point inside both rectangles clicks both labels in
        // turn.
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
     * false until a yes answer arrives, and false again after a no answer or reset.
     */
    public boolean isConfirmed() {
        return confirmed;
    }
    
    /**
     * Wakes any waiter with confirmed set to false, the same outcome as answering no.
     */
    public void reset() {
        this.confirmed = false;
        synchronized (this) {
            this.notifyAll();
        }
    }

    /**
     * Stays null until a DownloadScreen has been constructed.
     */
    public static Image background = null;
    
}
