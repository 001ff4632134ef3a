/*
 * Renders the main menu: a scaled background, six chip images in a two-column zigzag, a red ring
 * around the selected chip and a centred confirmation label on top. Keys move the selection over
 * the visible chips and fire the chosen action. Some actions first show the confirmation label and
 * act only on a second fire. Any other key cancels it. init must run before drawing, key handling
 * or the visibility setters, since they all read the chip list and the label it builds. The
 * setters relayout the chips through update and ask the view to redraw.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Vector;

import melrito.game.HoldemView;
import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.ImageLabel;
import melrito.graphics.elements.LabelAction;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class MenuScreen extends AbstractSituation {
	protected HoldemView game;
	protected int x;
	protected int y;
	/**
	 * Index into menuItems of the highlighted chip; -1 marks a pending confirmation raised by
	 * confirmLoad, in which case no ring is drawn.
	 */
	protected int mark = 1;
	protected int chipWidth = 0;
	protected int chipHeight = 0;
	/**
	 * Filled by init in a fixed order that processKey and update depend on: 0 resume, 1 new game,
	 * 2 save, 3 load, 4 about, 5 exit.
	 */
	protected Vector<AbstractDrawable> menuItems;
	protected Image picture;
	protected APoker midlet;

	private LabelAction restart;

	protected int maxWidth;
	
	protected int width;
	protected int height;

	/**
	 * Chooses how the chip size is derived: from the height in vertical mode, from the width
	 * otherwise.
	 */
	protected boolean isVertical = false;
	
	public MenuScreen(IScenario scenario,APoker midlet, HoldemView game,int width, int height,
			boolean vertical) {
		super(scenario);
		this.width = width;
		this.height = height;
		this.midlet = midlet;
		this.game = game;
		isVertical = vertical;
		menuItems = new Vector<AbstractDrawable>();
	}

	public void init() {
		picture = ResourceLoader.scaleImage(Image.createImage("/background.jpeg"), GameConstants
				.getWidth(), GameConstants.getHeight());
		ResourceLoader.loadMenuChips(true);
		if (isVertical) {
			// Vertical mode takes a tenth of the height and keeps the image's aspect ratio, e.g.
			// height 800 gives chipHeight 80, and a 200x100 chip gives (200*100/100)*80/100 = 160
			// wide.
			chipHeight = height / 2 / 5;
			Image temp = ResourceLoader.getMenuChip(0);
			chipWidth = (temp.getWidth() * 100 / temp.getHeight())*chipHeight/100;
		} else {
			// Horizontal mode takes a sixth of the width, e.g. width 480 gives chipWidth 80, and a
			// 200x100 chip gives (100*100/200)*80/100 = 40 high.
			chipWidth = width / 2 / 3;
			Image temp = ResourceLoader.getMenuChip(0);
			chipHeight = (temp.getHeight() * 100 / temp.getWidth())*chipWidth/100;
		}

		// These positions are only provisional; update at the end of init sets every chip's final
		// place from x and y.
		ImageLabel resumeGame = new ImageLabel(ResourceLoader.getMenuChip(1));
		resumeGame.setSize(chipWidth, chipHeight);
		resumeGame.setVisible(false);
		resumeGame.setPosition(width - 120, height / 2);
		maxWidth = resumeGame.getWidth();
		menuItems.addElement(resumeGame);
		
		ImageLabel newGame = new ImageLabel(ResourceLoader.getMenuChip(0));
		newGame.setSize(chipWidth, chipHeight);
		if (newGame.getWidth() > maxWidth) {
			maxWidth = newGame.getWidth();
		}
		// New game, about and exit are made visible here, and nothing in this class hides them, so
		// the up and down search loops always find a visible chip.
		newGame.setVisible(true);
		newGame.setPosition(width - 120, height / 2 + 25);
		menuItems.addElement(newGame);

		
		ImageLabel saveGame = new ImageLabel(ResourceLoader.getMenuChip(2));
		saveGame.setSize(chipWidth, chipHeight);
		if (saveGame.getWidth() > maxWidth) {
			maxWidth = saveGame.getWidth();
		}
		saveGame.setVisible(false);
		saveGame.setPosition(width - 120, height / 2 + 50);
		menuItems.addElement(saveGame);

	
		ImageLabel loadGame = new ImageLabel(ResourceLoader.getMenuChip(3));
		loadGame.setSize(chipWidth, chipHeight);
		if (loadGame.getWidth() > maxWidth) {
			maxWidth = loadGame.getWidth();
		}
		loadGame.setVisible(false);
		loadGame.setPosition(width - 120, height / 2 + 75);
		menuItems.addElement(loadGame);
		
		ImageLabel about = new ImageLabel(ResourceLoader.getMenuChip(4));
		about.setPosition(width - 120, height / 2 + 125);
		about.setSize(chipWidth, chipHeight);
		if (about.getWidth() > maxWidth) {
			maxWidth = about.getWidth();
		}
		about.setVisible(true);
		menuItems.addElement(about);

		
		ImageLabel exitGame = new ImageLabel(ResourceLoader.getMenuChip(5));
		exitGame.setPosition(width - 120, height / 2 + 100);
		exitGame.setSize(chipWidth, chipHeight);
		if (exitGame.getWidth() > maxWidth) {
			maxWidth = exitGame.getWidth();
		}
		exitGame.setVisible(true);
		menuItems.addElement(exitGame);

		// x is the centre line between the two chip columns and y is the top of the stack, e.g.
		// vertically with width 480 and chipWidth 80, x = (480-120)/2 = 180.
		if (isVertical) {
			x = (width - chipWidth*3/2 )/ 2;
			y = height - (chipHeight + 5) * 4 - 20;
		} else {
			x = width - chipWidth*3/2 - 20;
			y = (height - (chipHeight+5)*7/2)/2;
		}
		
		update();
		
		// confirmation prompt, hidden until a menu action needs it
		restart = new LabelAction(APoker.r.getString(R.string.restart_game)+"?",0,0);
		restart.setAlign(Image.HCENTER);
		restart.setSize(5, LabelAction.HEIGHT);
		restart.setPosition((GameConstants.getWidth()-restart.getWidth())/2,(height-restart.getHeight())/2); 
		restart.setVisible(false);
	}

	public void draw(Canvas g) {
		if (picture != null) {
		picture.draw(g, 0, 0);
		} else {
			System.out.println("MenuScreen.picture is NULL");
		}
		for (int i = 0; i < menuItems.size(); i++) {
			Object item = menuItems.elementAt(i);
			if (item != null) {
				menuItems.elementAt(i).draw(g);
			} else {
				System.out.print("MenuScreen.element ");
				System.out.print(i);
				System.out.println(" is NULL");
			}
		}
		Paint p = new Paint();
		p.setColor(Color.RED);
		p.setStrokeWidth(2.0f);
		p.setStyle(Paint.Style.STROKE);

		if (mark != -1) {
			Object temp = menuItems.elementAt(mark);
			if (temp == null) {
				System.out.println("label is NULL");
			} else {
				ImageLabel label = (ImageLabel) temp;
				// The ring sits on the chip's centre with a radius 2 pixels larger than half the
				// chip width.
				g.drawCircle(label.getX() + label.getWidth() / 2 , label
						.getY()
						+ label.getHeight() / 2, label.getWidth() / 2 + 2, p);
			}
		} 
		
		if (restart != null) {
			restart.draw(g);
		}
	}

	
	
	public void pointerClicked(int x, int y) {
	}

	public void pointerDraged(int x, int y) {

	}

	public void pointerEndDrag(int x, int y) {

	}

	public void pointerStartDrag(int x, int y) {

	}

	public void processKey(int key) {
		switch (key) {
		case HoldemView.KEY_FIRE:
			// While the prompt is shown, fire confirms the action for the current mark; any mark
			// without a pending action just closes the prompt.
			if (restart.isVisible()) {
				switch (mark) {
				// Confirms the prompt from confirmLoad and restores the selection to new game
				// before loading.
				case -1:
					restart.setVisible(false);
					mark = 1;
					midlet.loadGame();
					break;
				
				case 1:
					restart.setVisible(false);
					midlet.startNewGame();
					break;
				case 3:
					restart.setVisible(false);
					midlet.loadGame();
					break;
				case 5:
					restart.setVisible(false);
					midlet.finish();
					break;
				default:
					restart.setVisible(false);
					break;
				}
			}  else {
				switch (mark) {
				case 0:
					game.continueGame();
					break;
				case 1:
					// A visible load chip means saved games exist, and a visible resume chip means
					// a game is in progress; either case asks before starting over, otherwise a
					// new game starts at once.
					if (menuItems.elementAt(3).isVisible()){
						String[] temp = { APoker.r.getString(R.string.you_have_saved_games), APoker.r.getString(R.string.restart_game)+"?"};
						restart.setText(temp);
						restart.setSize(5, LabelAction.HEIGHT);
						restart.setPosition((GameConstants.getWidth()-restart.getWidth())/2,(height-restart.getHeight())/2); 
						restart.setVisible(true);
					} else if (menuItems.elementAt(0).isVisible()){
						restart.setText(APoker.r.getString(R.string.restart_game)+"?");
						restart.setSize(5, LabelAction.HEIGHT);
						restart.setPosition((GameConstants.getWidth()-restart.getWidth())/2,(height-restart.getHeight())/2); 
						restart.setVisible(true);
					} else {
						midlet.startNewGame();
					}
					break;
				case 2:
					midlet.saveGame(true);
					break;
				case 3:
					restart.setText(APoker.r.getString(R.string.load_last_saved_game)+"?");
					restart.setSize(5, LabelAction.HEIGHT);
					restart.setPosition((GameConstants.getWidth()-restart.getWidth())/2,(height-restart.getHeight())/2); 
					restart.setVisible(true);
					break;
				case 4:
					setScreen("about");
					break;	
				case 5:
					// Exit asks for confirmation only while a game can be resumed.
					if (menuItems.elementAt(0).isVisible()){
						restart.setText(APoker.r.getString(R.string.leave_the_game)+"?");
						restart.setSize(5, LabelAction.HEIGHT);
						restart.setPosition((GameConstants.getWidth()-restart.getWidth())/2,(height-restart.getHeight())/2); 
						restart.setVisible(true);
					} else {
						midlet.finish();
					}
					break;
				}
			}
			break;
		case HoldemView.KEY_UP:
			// Up or down while the prompt is shown cancels it instead of moving, putting a -1 mark
			// back on new game.
			if (restart.isVisible()) {
				restart.setVisible(false);
				if (mark == -1) {
					mark = 1;
				}
			} else {
				// Steps back with wraparound and skips hidden chips, e.g. from 1 with resume
				// hidden it passes 0 and lands on 5.
				mark = (mark == 0) ? menuItems.size() - 1
						: (mark - 1) % menuItems.size();
				while(!menuItems.elementAt(mark).isVisible() ) {
					mark = (mark == 0) ? menuItems.size() - 1
							: (mark - 1) % menuItems.size();
				}
			}
			break;
		case HoldemView.KEY_DOWN:
			if (restart.isVisible()) {
				restart.setVisible(false);
				if (mark == -1) {
					mark = 1;
				}
			} else {
				mark = (mark + 1) % menuItems.size();
				while(!menuItems.elementAt(mark).isVisible() ) {
					mark = (mark + 1) % menuItems.size();
				}
			}
			break;
		default:
			// Any other key cancels an open prompt.
			if (restart.isVisible()) {
				if (mark == -1) {
					mark = 1;
				}
				restart.setVisible(false);
			}
			break;
		}

	}

	public int getDelay() {
		return 40;
	}

	public void setActiveInput(boolean active) {

	}

	/**
	 * Shows or hides the resume chip, then relays out the menu.
	 */
	public void setResumeActive(boolean active) {
			menuItems.elementAt(0).setVisible(active);
			update();
	}
	
	/**
	 * Out-of-range choices are ignored so mark stays a valid index; the chip is not checked for
	 * visibility.
	 */
	public void setChoice (int choice) {
		if ((choice >= 0) && (choice < menuItems.size()) ) {
			mark = choice;
		}
	}

	/**
	 * Gives every visible chip the current chip size and places all six chips, hidden ones too, so
	 * showing one later needs no extra layout step.
	 */
	private void update () {
		int activeButtons = 0; 
		for (int i = 0; i < menuItems.size(); i++) {
			if ( menuItems.elementAt(i).isVisible() ) {
				((ImageLabel) menuItems.elementAt(i)).setSize(chipWidth, chipHeight);
				activeButtons++;
			}
		}
		// Even indices form the right column and odd ones the left, each about half a chip lower
		// than the last, e.g. with chipHeight 40 the tops are y, y+25, y+45, y+70, y+90 and y+120.
		menuItems.elementAt(0).setPosition(x + chipWidth/2 + 2, y );
		menuItems.elementAt(1).setPosition(x - chipWidth/2 - 2, y + chipHeight/2 +5);
		menuItems.elementAt(2).setPosition(x + chipWidth/2 + 2, y + chipHeight + 5);
		menuItems.elementAt(3).setPosition(x - chipWidth/2 - 2, y + chipHeight*3/2+10);
		menuItems.elementAt(4).setPosition(x + chipWidth/2 + 2, y + chipHeight*2 +10);
		menuItems.elementAt(5).setPosition(x - chipWidth/2 - 2, y + chipHeight*5/2 +20);
		game.redraw();
	}
	
	public void setLoadGameActive(boolean active) {
		menuItems.elementAt(3).setVisible(active);
		update();
	}

	public void setSaveGameActive(boolean active) {
		menuItems.elementAt(2).setVisible(active);
		update();
	}

	@Override
	public String getName() {
		return "MenuScreen";
	}

	/**
	 * Shows the continue-last-game prompt with mark set to -1, so the next fire loads the game and
	 * any other key cancels it.
	 */
	public void confirmLoad() {
		restart.setText(APoker.r.getString(R.string.continue_last_game)+"?");
		restart.setSize(5, LabelAction.HEIGHT);
		restart.setPosition((GameConstants.getWidth()-restart.getWidth())/2,(height-restart.getHeight())/2); 
		restart.setVisible(true);
		mark = -1;
	}
	
	public void animateChips() {
		
	}
	
	public void hideItems() {
		
	}
}
