/*
 * Builds and runs the touch version of the main menu as a set of image chips held in the inherited
 * menuItems vector, reached by the index constants below. init creates the chips in a fixed order,
 * wires each tap to a game action, and parks them off screen. animateChips then slides them into
 * view and hideItems pushes them out again. The restart and okLabel pair form one shared
 * confirmation dialog: each action that needs confirming rewrites its text, recentres it and
 * replaces the OK listener, and while OK is visible pointerClicked treats the screen as modal.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;

import melrito.game.HoldemView;
import melrito.game.input.touch.ITouchLabelListener;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.touch.TouchImageLabel;
import melrito.graphics.elements.touch.TouchLabel;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.Animation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.GroupAnimation;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class TouchMenuScreen extends MenuScreen{
	//touch interface custom parameters
	private TouchLabel restart;
	/**
	 * Confirmation button drawn under restart; each dialog replaces its listener, so only the
	 * action of the most recently shown question runs.
	 */
	private TouchLabel okLabel;
	
	/**
	 * Set by animateChips and cleared by hideItems; the confirmation pair is drawn only while it
	 * is true.
	 */
	private boolean chipsVisible = false;
	
	/** The Constant RESUME. */
	private static final int RESUME = 0;

	/** The Constant NEW. */
	private static final int NEW = 1;

	/** The Constant SAVE. */
	private static final int SAVE = 2;

	/** The Constant LOAD. */
	private static final int LOAD = 3;

	/** The Constant ABOUT. */
	private static final int ABOUT = 4;

	/** The Constant HELP. */
	private static final int HELP = 6;

	/** The Constant EXIT. */
	private static final int EXIT = 5;
	
	public TouchMenuScreen(IScenario scenario, APoker midlet, HoldemView game,
			int width, int height, boolean vertical) {
		super(scenario, midlet, game, width, height, vertical);
	}

	/**
	 * Inits the menu as touch screen
	 */
	@Override
	public void init() {
		super.init();
		ResourceLoader.loadMenuChips(true);
		// The list is emptied so the order of addElement calls below fixes each chip's index:
		// resume 0, new 1, save 2, load 3, about 4, exit 5, help 6, matching the constants;
		// reordering these calls breaks every elementAt lookup.
		menuItems.removeAllElements();
		TouchImageLabel resumeGame = new TouchImageLabel(ResourceLoader
				.getMenuChip(1), 0, 0);
		resumeGame.setAlign(Image.LEFT);
		// The resume chip is sized first and its width seeds maxWidth; each later chip is sized to
		// maxWidth and raises it if it ends up wider.
		resumeGame.setSize(100, LabelAction.HEIGHT);
		resumeGame.setVisible(false);
		maxWidth = resumeGame.getWidth();
		resumeGame.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				hideItems();
				game.continueGame();
			}
		});
		menuItems.addElement(resumeGame);
		
		TouchImageLabel newGame = new TouchImageLabel(ResourceLoader
				.getMenuChip(0), 0, 0);
		newGame.setAlign(Image.LEFT);
		newGame.setSize(maxWidth, LabelAction.HEIGHT);
		if (newGame.getWidth() > maxWidth) {
			maxWidth = newGame.getWidth();
		}
		newGame.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				// Three cases: with the load chip visible the dialog shows two lines, a
				// saved-games notice and the restart question; with only resume visible it asks
				// just the restart question; with neither visible a new game starts at once
				// without asking.
				if (menuItems.elementAt(LOAD).isVisible()) {
					String[] temp = { APoker.r.getString(R.string.you_have_saved_games),
							APoker.r.getString(R.string.restart_game)+"?" };
					restart.setText(temp);
					restart.setSize(5, LabelAction.HEIGHT);
					// Centred on the game width and the screen height: with a game width of 320
					// and label width 200, and a height of 480 and label height 40, it lands at
					// (60, 220).
					restart.setPosition((GameConstants
							.getWidth() - restart.getWidth()) / 2,
							(height - restart.getHeight()) / 2);
					okLabel.setSize(restart.getWidth(), okLabel.getHeight());
					okLabel.setSize(restart.getWidth(), okLabel.getHeight());
					// OK takes the question's width and sits 5 pixels below it.
					okLabel.setPosition(restart.getX(), restart.getY()
							+ restart.getHeight() + 5);
					restart.setVisible(true);
					okLabel.setVisible(true);
					okLabel.setCommandListener(new ITouchLabelListener() {
						
						@Override
						public void action(TouchLabel source) {
							// The dialog is hidden before the chips leave and the new game starts,
							// so it does not stay on screen.
							restart.setVisible(false);
							okLabel.setVisible(false);
							hideItems();
							midlet.startNewGame();
						}
					});
					} else {
						if (menuItems.elementAt(RESUME).isVisible()) {
							restart.setText(APoker.r.getString(R.string.restart_game)+"?");
							restart.setSize(5, LabelAction.HEIGHT);
							restart.setPosition((GameConstants
									.getWidth() - restart.getWidth()) / 2,
									(height - restart.getHeight()) / 2);
							okLabel.setSize(restart.getWidth(), okLabel.getHeight());
							okLabel.setPosition(restart.getX(), restart
									.getY()
									+ restart.getHeight() + 5);
							okLabel.setPosition(restart.getX(), restart
									.getY()
									+ restart.getHeight() + 5);
							restart.setVisible(true);
							okLabel.setVisible(true);
							okLabel.setCommandListener(new ITouchLabelListener() {
								
								@Override
								public void action(TouchLabel source) {
									restart.setVisible(false);
									okLabel.setVisible(false);
									hideItems();
									midlet.startNewGame();
								}
							});
						} else {
							hideItems();
							midlet.startNewGame();
						}
					}
			}
		});
		
		menuItems.addElement(newGame);
		
		TouchImageLabel saveGame = new TouchImageLabel(ResourceLoader
				.getMenuChip(2), 0, 0);
		saveGame.setAlign(Image.LEFT);
		saveGame.setSize(maxWidth, LabelAction.HEIGHT);
		if (saveGame.getWidth() > maxWidth) {
			maxWidth = saveGame.getWidth();
		}
		saveGame.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				// Saving runs straight away with no confirmation.
				midlet.saveGame(true);
			}
		});
		// Save starts hidden; setSaveGameActive shows it.
		saveGame.setVisible(false);
		menuItems.addElement(saveGame);
		TouchImageLabel loadGame = new TouchImageLabel(ResourceLoader
				.getMenuChip(3), 0, 0);
		loadGame.setAlign(Image.LEFT);
		loadGame.setSize(maxWidth, LabelAction.HEIGHT);
		if (loadGame.getWidth() > maxWidth) {
			maxWidth = loadGame.getWidth();
		}
		loadGame.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				// Loading always asks first; only the OK listener below calls loadGame.
				restart.setText(APoker.r.getString(R.string.load_last_saved_game)+"?");
				restart.setSize(5, LabelAction.HEIGHT);
				restart.setPosition((GameConstants
						.getWidth() - restart.getWidth()) / 2,
						(height - restart.getHeight()) / 2);
				okLabel.setSize(restart.getWidth(), okLabel.getHeight());
				okLabel.setSize(restart.getWidth(), okLabel.getHeight());
				okLabel.setPosition(restart.getX(), restart.getY()
						+ restart.getHeight() + 5);
				restart.setVisible(true);
				okLabel.setVisible(true);
				okLabel.setCommandListener(new ITouchLabelListener() {
					
					@Override
					public void action(TouchLabel source) {
						restart.setVisible(false);
						okLabel.setVisible(false);
						hideItems();
						midlet.loadGame();
					}
				});
			}
		});
		// Load starts visible; setLoadGameActive can hide it, which also changes which question
		// New asks.
		loadGame.setVisible(true);
		menuItems.addElement(loadGame);
		
		TouchImageLabel about = new TouchImageLabel(ResourceLoader
				.getMenuChip(5), 0, 0);
		about.setAlign(Image.LEFT);
		about.setSize(maxWidth, LabelAction.HEIGHT);
		if (about.getWidth() > maxWidth) {
			maxWidth = about.getWidth();
		}
		about.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				hideItems();
				setScreen("about");
			}
		});
		menuItems.addElement(about);
		
		TouchImageLabel exitGame = new TouchImageLabel(ResourceLoader
				.getMenuChip(4), 0, 0);
		exitGame.setAlign(Image.LEFT);
		exitGame.setSize(maxWidth, LabelAction.HEIGHT);
		if (exitGame.getWidth() > maxWidth) {
			maxWidth = exitGame.getWidth();
		}
		exitGame.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				// Leaving asks for confirmation only while the resume chip is visible; otherwise
				// finish is called directly.
				if (menuItems.elementAt(RESUME).isVisible()) {
					restart.setText(APoker.r.getString(R.string.leave_the_game)+"?");
					restart.setSize(5, LabelAction.HEIGHT);
					restart.setPosition((GameConstants
							.getWidth() - restart.getWidth()) / 2,
							(height - restart.getHeight()) / 2);
					okLabel.setSize(restart.getWidth(), okLabel.getHeight());
					okLabel.setSize(restart.getWidth(), okLabel.getHeight());
					okLabel.setPosition(restart.getX(), restart.getY() + restart.getHeight() + 5);
					restart.setVisible(true);
					okLabel.setVisible(true);
					okLabel.setCommandListener(new ITouchLabelListener() {
						
						@Override
						public void action(TouchLabel source) {
							restart.setVisible(false);
							okLabel.setVisible(false);
							hideItems();
							midlet.finish();
						}
					});
				} else {
					midlet.finish();
				}
			}
		});
		menuItems.addElement(exitGame);

		TouchImageLabel help = new TouchImageLabel(ResourceLoader
				.getMenuChip(6), 0, 0);
		help.setVisible(true);
		// Help is not sized to maxWidth, and this position is overwritten when hideItems runs
		// below.
		help.setPosition(5, height / 2 - help.getHeight());
		help.setCommandListener(new ITouchLabelListener() {
			@Override
			public void action(TouchLabel source) {
				midlet.playSound(R.raw.deal);
				hideItems();
				setScreen("help");
				midlet.setHelpVisibility(0);
			}
		});
		menuItems.addElement(help);
		// The chip listeners read restart and okLabel only when tapped, so creating them after the
		// listeners is fine.
		restart = new TouchLabel(APoker.r.getString(R.string.restart_game)+"?", 0, 0);
		restart.setAlign(Image.HCENTER);
		restart.setSize(5, LabelAction.HEIGHT);
		restart.setPosition((GameConstants.getWidth() - restart.getWidth()) / 2, (height - restart.getHeight()) / 2);
		restart.setVisible(false);
		
		chipHeight = ResourceLoader.getMenuChip(0).getHeight();
		Image temp = ResourceLoader.getMenuChip(0);
		// Integer arithmetic scales the chip width to chipHeight: a 121x80 chip gives 12100/80 =
		// 151, times 80 is 12080, divided by 100 is 120.
		chipWidth = temp.getWidth() * 100 / temp.getHeight() * chipHeight / 100;
		x = 5;
		// Chips sit three chip heights above the bottom: with height 480 and chipHeight 80, y is
		// 240.
		y = height - chipHeight * 3;
		update();
		// hideItems needs y set first, since its off-screen positions use it; okLabel is built
		// after, copying restart's size and position.
		hideItems();
		
		okLabel = new TouchLabel(APoker.r.getString(R.string.ok), 0, 0);
		okLabel.setAlign(Image.HCENTER);
		okLabel.setSize(restart.getWidth(), restart.getHeight());
		okLabel.setPosition(restart.getX(), restart.getY() + restart.getHeight() + 5);
		okLabel.setVisible(false);
		
	}

	/**
	 * Draws current menu screen
	 */
	@Override
	public void draw(Canvas g) {
		// The background goes first so the chips and dialog draw over it.
		if (picture != null)
			picture.draw(g, 0, 0);
		for (int i = 0; i < menuItems.size(); i++) {
			menuItems.elementAt(i).draw(g);
		}
		if (chipsVisible) {
			restart.draw(g);
			okLabel.draw(g);
		}
	}

	/**
	 * Keys are ignored; this screen reacts only to taps.
	 */
	@Override
	public void processKey(int key) {}

	@Override
	public void pointerClicked(int x, int y) {
		// With no dialog open, every visible chip under the point is clicked; hidden chips never
		// react.
		if (!okLabel.isVisible()) {
			for (int i = 0; i < menuItems.size(); i++) {
				TouchLabel label = (TouchLabel) menuItems.elementAt(i);
				if (TouchUserInput.isPointInRect(x, y, label.getX(), label.getY(), label.getWidth(), label.getHeight())) {
					if (label.isVisible()) {
						label.click();
					}
				}
			}
		} else {
			// A tap inside OK runs its listener first; any tap then closes the dialog, so tapping
			// elsewhere acts as cancel.
			if (TouchUserInput.isPointInRect(x, y, okLabel.getX(), okLabel.getY(), okLabel.getWidth(), okLabel.getHeight())) {
				okLabel.click();
			}
			restart.setVisible(false);
			okLabel.setVisible(false);
		}
	}

	@Override
	public void pointerDraged(int x, int y) {}
	@Override
	public void pointerEndDrag(int x, int y) {}
	
	private void update() {
		game.redraw();
	}

	/**
	 * Each of these setters toggles one chip by its index and asks the view to redraw.
	 */
	@Override
	public void setLoadGameActive(boolean state) {
		menuItems.elementAt(LOAD).setVisible(state);
		update();
	}

	@Override
	public void setSaveGameActive(boolean state) {
		menuItems.elementAt(SAVE).setVisible(state);
		update();
	}

	@Override
	public void setResumeActive(boolean state) {
		menuItems.elementAt(RESUME).setVisible(state);
		update();
	}

	/**
	 * Shows the confirmation for continuing the last game.
	 */
	@Override
	public void confirmLoad() {
		// Reuses the shared dialog; its OK listener hides the chips and loads the game.
		restart.setText(APoker.r.getString(R.string.continue_last_game)+"?");
		restart.setSize(5, LabelAction.HEIGHT);
		restart.setPosition((GameConstants
				.getWidth() - restart.getWidth()) / 2, (height - restart
				.getHeight()) / 2);
		okLabel.setSize(restart.getWidth(), okLabel.getHeight());
		okLabel.setPosition(restart.getX(), restart.getY() + restart
				.getHeight() + 5);
		restart.setVisible(true);
		okLabel.setVisible(true);
		okLabel.setCommandListener(new ITouchLabelListener() {
			
			@Override
			public void action(TouchLabel source) {
				restart.setVisible(false);
				okLabel.setVisible(false);
				hideItems();
				midlet.loadGame();
			}
		});
	}
	
	@Override
	public void animateChips() {
		// Sizes are read from the resume chip, so every target below assumes all chips share its
		// size.
		chipWidth = ((TouchImageLabel)menuItems.elementAt(RESUME)).getWidth();
		chipHeight = ((TouchImageLabel)menuItems.elementAt(RESUME)).getHeight(); 
		GroupAnimation an = new GroupAnimation();
		// With width 320, height 480, 80x80 chips and y 240, resume ends at (235, 240), load at
		// (224, 320), save at (120, 390) and exit at (235, 395).
		an.pushObject(menuItems.elementAt(HELP), 20, y + chipHeight + 10,
				1000);
		an.pushObject(menuItems.elementAt(NEW), 5, y, 1200);
		an.pushObject(menuItems.elementAt(RESUME), width - chipWidth - 5,
				y, 1000);
		an.pushObject(menuItems.elementAt(SAVE),
				(width - chipWidth) / 2, height - chipHeight - 10,
				1000);
		an.pushObject(menuItems.elementAt(LOAD), width - chipWidth * 6 / 5,
				y + chipHeight, 1000);
		an.pushObject(menuItems.elementAt(EXIT), width - chipWidth - 5,
				height - chipHeight - 5, 1000);
		// About and New also get their own 500 ms animations; the group runs for 1000 to 1200 ms,
		// and all are started in the order about, group, new.
		Animation abt = new Animation(menuItems.elementAt(ABOUT), game,
				(width - chipWidth) / 2, y + chipHeight / 2 + 5, 500, "menu");
		Animation nw = new Animation(menuItems.elementAt(NEW), game, 5, y,
				500, "menu");
		abt.process();
		an.process(game, "menu");
		nw.process();
		// Set after the animations start, which lets draw show the dialog while the chips are out.
		chipsVisible = true;
		game.redraw();
	}
	
	@Override
	public void hideItems() {
		// Each chip moves two chip sizes past an edge on the same row or column animateChips uses,
		// so it slides along one axis: with width 320 and chipWidth 80, resume starts at x 480 and
		// stops at 235.
		chipWidth = ((TouchImageLabel)menuItems.elementAt(RESUME)).getWidth();
		chipHeight = ((TouchImageLabel)menuItems.elementAt(RESUME)).getHeight(); 
		menuItems.elementAt(NEW).setPosition(-chipWidth*2, y);
		menuItems.elementAt(RESUME).setPosition(width+chipWidth*2, y);
		menuItems.elementAt(SAVE).setPosition((width - chipWidth) / 2, height+chipHeight*2);
		menuItems.elementAt(LOAD).setPosition(width+chipWidth*2, y + chipHeight);
		menuItems.elementAt(EXIT).setPosition(width - chipWidth - 5, height+chipHeight*2);
		menuItems.elementAt(ABOUT).setPosition(-chipWidth*2, y + chipHeight / 2 + 5);
		menuItems.elementAt(HELP).setPosition(-chipWidth*2, y + chipHeight + 10);
		// Only drawing of the dialog stops here; the visibility of restart and okLabel is left
		// unchanged.
		chipsVisible = false;
	}
}
