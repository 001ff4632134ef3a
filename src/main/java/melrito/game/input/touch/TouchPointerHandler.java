/*
 * Routes pointer clicks to the menu label and to the fold and raise questions of the owning
 * TouchUserInput. Clicks act only after setActiveInput(true), which also passes the state on to
 * the input. While a question is showing, clicks go to TouchUserInput.click. Otherwise they are
 * hit-tested against the card and chip areas to open a question.
 */
package melrito.game.input.touch;

import melrito.graphics.elements.touch.TouchLabel;

import cydaro.artpoker_demo.GameConstants;

public class TouchPointerHandler implements IPointerListener {
    private int sx;
    private int sy;
    private boolean foldVisible = false;
    private boolean raiseVisible = false;
    private boolean active = false;
    private TouchUserInput input;
    private TouchLabel menu;

    public TouchPointerHandler(TouchUserInput handler) {
        input = handler;
        menu = input.getMenu();
    }

    public void pointerClicked(int x, int y) {
        // A menu hit is ignored while a question is open. Otherwise the menu fires, and the click
        // still falls through to the card and chip tests below.
        if(TouchUserInput.isPointInRect(x, y, menu.getX(), menu.getY(), menu.getWidth(), menu.getHeight())) {
            if(input.isFoldVisible() || input.isRaiseVisible()) {
                return;
            }
            menu.click();
        }
        if(input != null && active) {
            if(input.isFoldVisible() || input.isRaiseVisible()) {
                input.click(x, y);
            } else {
                // Areas double when the input is active. For example, a card width of 20 becomes
                // 40, which gives a fold area 82 wide and a raise area starting 85 to the right of
                // the input X.
                int cardsWidth = input.isActive() ? GameConstants.getCardWidth() * 2 : GameConstants.getCardWidth();
                int cardsHeight = input.isActive() ? GameConstants.getCardHeight() * 2 : GameConstants.getCardHeight();
                int chipsWidth = input.isActive() ? GameConstants.getChipsWidth() * 2 : GameConstants.getChipsWidth();
                int chipsHeight = input.isActive() ? GameConstants.getChipsHeight() * 2 : GameConstants.getChipsHeight();
                
                if(TouchUserInput.isPointInRect(x, y, input.getX(), input.getY(), cardsWidth + 1 + cardsWidth + 1, cardsHeight)) {
                    // fold action
                    input.showFoldQuestion(true);
                } else if(TouchUserInput.isPointInRect(x, y, input.getX() + cardsWidth * 2 + 5, input.getY(), chipsWidth * 2, chipsHeight * 2)) {
                    // raise action
                    input.showRaiseQuestion(true);
                }
            }
        }
    }

    public void pointerDraged(int x, int y) {
    }


    public void pointerEndDrag(int x, int y) {

    }

    public void pointerStartDrag(int x, int y) {
        sx = x;
        sy = y;
    }

    public void setActiveInput(boolean state) {
        active = state;
        input.setActiveInput(state);
    }

}
