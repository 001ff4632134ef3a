package melrito.game.input;

import melrito.game.HoldemView;

import cydaro.artpoker_demo.IKeyListener;

public class GameKeyHandler implements IKeyListener {
	
	//here are the things which are showing on top of the board in the moment (fold, raise spinner, betting options)
	private boolean foldVisible = false;
	private boolean raiseVisible = false;
	/**
	 * Cards start selected, so the first KEY_LEFT or KEY_RIGHT press selects money.
	 */
	private boolean cardChoosed = true;
	private boolean spinnerVisible = false;
	private boolean active = false;
	
	private IUserInputHander handler = null;

	public GameKeyHandler(IUserInputHander listener){
		handler = listener;
		
	}
		
	@Override
	public void processKey(int keyCode) {
		
		// menu key
		if (keyCode == HoldemView.SOFTKEY_RIGHT){
			// This runs before the active check, so the menu opens even while input is inactive.
			handler.showMenu();
		}
		
		
		if (active) {
			if (!foldVisible && !raiseVisible) {
				// KEY_LEFT and KEY_RIGHT both toggle between cards and money.
				switch (keyCode) {
					case HoldemView.KEY_RIGHT:
						cardChoosed = !cardChoosed;
						if (cardChoosed) {
							handler.selectCards();
						} else {
							handler.selectMoneys();
						}
						break;
					case HoldemView.KEY_LEFT:
						cardChoosed = !cardChoosed;
						if (cardChoosed) {
							handler.selectCards();
						} else {
							handler.selectMoneys();
						}
						break;
					// okay key
					case HoldemView.KEY_FIRE:
						if (cardChoosed) {
							handler.showFoldQuestion(true);
							foldVisible = true;
						} else {
							handler.showRaiseQuestion(true);
							raiseVisible = true;
						}
				}
			} else if (foldVisible && !raiseVisible) {
				// OK folds and any other key dismisses; the question closes either way.
				switch (keyCode) {
					case HoldemView.KEY_FIRE:
						handler.selectedFold();
						break;
					default:
						handler.showFoldQuestion(false);
				}
				foldVisible = false;
			} else if (raiseVisible && !foldVisible) {
				switch (keyCode ) {
					case HoldemView.KEY_FIRE:
						// A choice outside 0 to 2 still closes the question without a handler
						// call.
						switch (handler.getChoice()) {
							case 0:
								if (spinnerVisible) {
									handler.selectedRaise();
									spinnerVisible = false;
								} else {
									// first press opens the spinner, the raise question stays open
									spinnerVisible = true;
									handler.selectedRaise();
									return;
								}
								break;
							case 1:
								handler.selectedCall();
								break;
							case 2:
								handler.selectedAllIn();
								break;
						}
						break;
					// Scrolling returns early, so the question and spinner stay open.
					case HoldemView.KEY_UP:
						handler.scrollUp();
						return;
					case HoldemView.KEY_DOWN:
						handler.scrollDown();
						return;
					default:
						// With the spinner open, another key closes only the spinner.
						if (spinnerVisible){
							spinnerVisible = false;
							handler.showSpinner(false);
							return;
						} else {
							handler.showRaiseQuestion(false);
						}
						break;
				}
				spinnerVisible = false;
				raiseVisible = false;
			}
		}
	}

	@Override
	public void setActiveInput(boolean t) {
		active = t;
	}
}
