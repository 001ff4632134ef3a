/*
 * Receives pointer gestures as clicks and drag phases, plus a switch that enables input.
 */
package melrito.game.input.touch;

public interface IPointerListener {
    void pointerStartDrag(int x, int y);
    void pointerDraged(int x, int y);
    void pointerEndDrag(int x, int y);
    void pointerClicked(int x, int y);
    void setActiveInput(boolean state);
}
