/*
 * Touch version of the game's action input. It owns a menu label, three stacked action labels
 * (raise, call, all in), a fold question with an OK label, and a raise spinner.
 * TouchPointerHandler feeds clicks into click(), which hit-tests whichever question is open and
 * fires a label. Labels report back through action(), which calls the matching selection method of
 * the superclass. draw() paints only the parts whose flags are set, and update() repacks the
 * action labels.
 */
package melrito.game.input.touch;

import android.graphics.Canvas;

import melrito.game.HoldemView;
import melrito.game.input.GameUserInput;
import melrito.game.input.IUserInputHander;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.touch.TouchLabel;
import melrito.graphics.elements.touch.TouchSpinner;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class TouchUserInput extends GameUserInput implements IUserInputHander, ITouchLabelListener {
    /**
     * Size of each action label, and of the fold question and its OK label.
     */
    public static final int TOUCH_WIDTH = 100;
    public static final int TOUCH_HEIGHT = 40;

    private TouchLabel menu;
    private TouchLabel okFoldLabel;
    private boolean active = false;

    public TouchUserInput(HoldemView game) {
        super(game);

        menu = new TouchLabel(APoker.r.getString(R.string.menu), 0, 0);
        menu.setSize(10, LabelAction.HEIGHT);
        menu.setPosition(10, GameConstants.getHeight() - 60);
        menu.setCommandListener(new ITouchLabelListener() {
            public void action(TouchLabel label) {
                showMenu();
            }
        });
        menu.setVisible(true);

        // Labels sit 61 pixels apart (40 high plus a 21 gap) and report clicks to action(), where
        // index 0 is raise, 1 is call and 2 is all in.
        for(int i = 0; i < 3; i++) {
            labels[i] = new TouchLabel(null, 0, 0);
            labels[i].setPosition(LABELX, LABELY + i * (TOUCH_HEIGHT + 21));
            labels[i].setSize(TOUCH_WIDTH, TOUCH_HEIGHT);
            ((TouchLabel)labels[i]).setCommandListener(this);
        }
        foldLabel = new TouchLabel(APoker.r.getString(R.string.fold) + "?", 0, 0);
        foldLabel.setAlign(Image.HCENTER);
        foldLabel.setSize(TOUCH_WIDTH, TOUCH_HEIGHT);
        // okFoldLabel is positioned again after foldLabel is centred, because this first position
        // uses foldLabel's coordinates before they are set.
        okFoldLabel = new TouchLabel(APoker.r.getString(R.string.ok), foldLabel.getX(), foldLabel.getY() + foldLabel.getHeight() + 2);
        okFoldLabel.setAlign(Image.HCENTER);
        okFoldLabel.setSize(foldLabel.getWidth(), foldLabel.getHeight());
        
        // Centres the question and OK pair vertically, counting both heights and the 2 pixel gap
        // between them.
        foldLabel.setPosition((GameConstants.getWidth() - foldLabel.getWidth()) / 2, (GameConstants.getHeight() - foldLabel.getHeight() - okFoldLabel.getHeight() - 2) / 2);
        ((TouchLabel)foldLabel).setCommandListener(this);

        okFoldLabel.setPosition(foldLabel.getX(), foldLabel.getY() + foldLabel.getHeight() + 2);

        spinner = new TouchSpinner(20, 60);
        ((TouchSpinner)spinner).setButtonSize(60, 60);
        spinner.setPosition(GameConstants.getWidth() / 3, GameConstants.getHeight() / 2);
        spinner.setVisible(false);
        labelDeltaY = 21;
    }

    /**
     * Hit test against a rectangle enlarged by a fifth of its size on every side.
     */
    public static boolean isPointInRect(int x, int y, int rectX, int rectY, int width, int height) {
        // Uses integer division. For example, rectX 10 with width 100 accepts x strictly between
        // -10 and 130.
        return (x > (rectX) - width / 5) && (x < (rectX + width * 6 / 5)) && (y > (rectY) - height / 5 ) && (y < (rectY + height * 6 / 5));
    }

    public void click(int x, int y) {

        // Nothing happens unless this input is both visible and set active by setActiveInput.
        if(visible && active) {
            if(foldVisible && isPointInRect(x, y, foldLabel.getX(), foldLabel.getY(), foldLabel.getWidth(), foldLabel.getHeight())) {
                // clicks on the fold question itself are ignored
            } else if(foldVisible && isPointInRect(x, y, okFoldLabel.getX(), okFoldLabel.getY(), okFoldLabel.getWidth(), okFoldLabel.getHeight())){
                foldVisible = false;
                ((TouchLabel)foldLabel).click();
            } else  if(raiseVisible) {
                // While the option list is showing, any click closes it. A hit also fires that
                // label, and the raise label's action sets raiseVisible true again.
                if(!spinner.isVisible()) {
                    boolean processed = false;
                    for(int i = 0; i < 3; i++) {
                        if(isPointInRect(x, y, labels[i].getX(), labels[i].getY(), labels[i].getWidth(), labels[i].getHeight())) {
                            raiseVisible = false;
                            processed = true;
                            ((TouchLabel)labels[i]).click();
                        }
                    }
                    if(!processed) {
                        raiseVisible = false;
                    }
                }
                else switch(((TouchSpinner)spinner).click(x, y)) {
                    case 2:
                        ((TouchLabel)labels[0]).click();
                        break;
                    case 0:
                        if(!isPointInRect(x, y, spinner.getX(), spinner.getY(), spinner.getWidth(), spinner.getHeight())) {
                            spinner.clearLines();
                            spinner.setVisible(false);
                        }
                        break;
                }
            } else {
                // A click with no question open clears both flags.
                raiseVisible = false;
                foldVisible = false;
            }
        }
    }

    public void draw(Canvas g) {
        // The menu is drawn even when the rest of the input is hidden.
        menu.draw(g);
        if(visible) {
            if(raiseVisible && !spinner.isVisible()) {
                for(int i = 0; i < 3; i++) {
                    if(labels[i].getText() != null) {
                        labels[i].draw(g);
                    }
                }
            }
            if(foldVisible) {
                foldLabel.draw(g);
                okFoldLabel.draw(g);
            }
            spinner.draw(g);
        }
    }

    public void action(TouchLabel label) {
        // Labels are matched by identity, so only the instances built in the constructor trigger
        // selections.
        if(label == labels[0]) {
            raiseVisible = true;
            super.selectedRaise();
        }
        if(label == labels[1]) {
            super.selectedCall();
        }
        if(label == labels[2]) {
            super.selectedAllIn();
        }
        if(label == foldLabel) {
            super.selectedFold();
        }
    }

    public TouchLabel getMenu() {
        return menu;
    }

    protected void update() {
        // Packs labels that have text into the bottom slots. If only labels 0 and 2 have text,
        // label 2 takes slot 2 and label 0 takes slot 1.
        int index = 2;
        for(int i = 2; i >= 0; i--) {
            if(labels[i].getText() != null && !labels[i].getText().equals("")) {
                labels[i].setPosition(labels[i].getX(), LABELY + (labels[i].getHeight() + 21) * index);
                index--;
            }
        }
    }

    public void setActiveInput(boolean state) {
        // Separate from TouchPointerHandler's own flag; click() checks only this one.
        active = state;
    }

    public boolean isActive() {
        return active;
    }
}
