/*
 * A label that passes clicks to one listener it holds.
 */
package melrito.graphics.elements.touch;

import melrito.game.input.touch.ITouchLabelListener;
import melrito.graphics.elements.LabelAction;

public class TouchLabel extends LabelAction {
	private ITouchLabelListener listener = null;
	
	public TouchLabel(String text, int x, int y) {
		super(text, x, y);
	}
	
	public void setCommandListener (ITouchLabelListener l){
		listener = l;
	}
	
	/**
	 * Without a listener a click does nothing.
	 */
	public void click() {
		if (listener != null) listener.action(this);
	}

}
