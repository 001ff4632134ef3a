/*
 * Callback called with the touch label whose command was triggered.
 */
package melrito.game.input.touch;

import melrito.graphics.elements.touch.TouchLabel;

public interface ITouchLabelListener {
    void action(TouchLabel label);
}
