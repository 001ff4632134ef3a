/*
 * Keeps and paints the poker table's text overlays: a pot label, deal, end-game and exit prompts,
 * three lists of positioned labels, and the dealer and blind marker images. Setters change text,
 * visibility or stored positions, and draw paints everything from that state each frame in a fixed
 * order. showNotification either keeps a label until cleared or lets a background thread hide and
 * drop it a second later. Because that thread edits tempLabels while draw may be iterating it,
 * draw locks the same Vector.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;

import java.util.Vector;

import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

public class TextNotifications extends AbstractDrawable {

	/**
	 * Sentinel for x or y in showNotification that asks for the label to be centred on screen.
	 */
	public static final int CENTER = -1;
	/**
	 * Marker coordinates start negative and stay there until setDiller or setUserLabelPosition
	 * places them.
	 */
	protected int sbX = -15;
	protected int sbY = -30;
	protected int bbX = -15;
	protected int bbY = -30;
	protected int dX = -15;
	protected int dY = -30;
	protected Image smallBlind;
	protected Image bigBlind;
	protected Image diller;

	protected LabelAction pot = new LabelAction(null, 0, 0);
	protected LabelAction deal;
	protected LabelAction endGame;
	protected LabelAction exit;
	/**
	 * Timed labels, added on the calling thread and removed by the worker started in
	 * showNotification.
	 */
	protected Vector tempLabels;
	/**
	 * Labels that persist until clearStaticLabels or until a new label replaces one at a matching
	 * position.
	 */
	protected Vector staticLabels;
	protected Vector foldLabels;

	public TextNotifications() {
		super(0, 0);
		pot.setAlign(Image.HCENTER);
		pot.setSize(40, 20);
		deal = new LabelAction(APoker.r.getString(R.string.deal_cards) + "?", 0, 0);
		deal.setAlign(Image.HCENTER);
		deal.setVisible(false);
		endGame = new LabelAction(null, 0, 0);
		endGame.setSize(5, LabelAction.HEIGHT);
		endGame.setAlign(Image.HCENTER);
		endGame.setVisible(false);
		exit = new LabelAction(APoker.r.getString(R.string.do_you_want_to_leave_the_game) + "?",
				0, 0);
		exit.setSize(5, LabelAction.HEIGHT);
		exit.setAlign(Image.HCENTER);
		exit.setVisible(false);
		tempLabels = new Vector();
		staticLabels = new Vector();
		foldLabels = new Vector();
		smallBlind = ResourceLoader.getLabel(0);
		bigBlind = ResourceLoader.getLabel(1);
		diller = ResourceLoader.getLabel(2);
	}

	public void setDealVisible(boolean state) {
		deal.setVisible(state);
	}

	public void setEndGameVisible(boolean state) {
		endGame.setVisible(state);
	}

	public void setEndGameText(String text) {
		endGame.setText(text);
		endGame.setSize(5, LabelAction.HEIGHT);
		// Centres using the size set just above, e.g. a 480x320 screen and a 200x40 label give
		// (140, 140).
		endGame.setPosition((GameConstants.getWidth() - endGame.getWidth()) / 2,
				(GameConstants.getHeight() - endGame.getHeight()) / 2);
	}

	public int getEndGameWidth() {
		return endGame.getWidth();
	}

	public int getEndGameHeight() {
		return endGame.getHeight();
	}

	/**
	 * A zero amount hides the label; any other amount is shown with a dollar sign, e.g. 250
	 * becomes "$250".
	 */
	public void setPot(int money) {
		pot.setVisible(true);
		if (money != 0)
			pot.setText("$" + String.valueOf(money));
		else
			pot.setVisible(false);
	}

	public void setPotPosition(int x, int y) {
		pot.setPosition(x, y);
	}

	public LabelAction getPot() {
		return pot;
	}

	/**
	 * Deal and end-game labels go to (x, y), but the exit prompt is then re-centred on screen, so
	 * it ends up centred whatever x and y are.
	 */
	public void setDealPosition(int x, int y) {
		deal.setPosition(x, y);
		endGame.setPosition(x, y);
		exit.setPosition(x, y);
		exit.setPosition((GameConstants.getWidth() - exit.getWidth()) / 2,
				(GameConstants.getHeight() - exit.getHeight()) / 2);
	}

	public void setExitVisible(boolean state) {
		exit.setVisible(state);
	}

	/**
	 * Drops at most the first static label sharing either coordinate with (x, y), then adds the
	 * new label to foldLabels, which only clearFoldLabels empties; a scale of 100 leaves the
	 * label's default scale.
	 */
	public void addFoldLabel(String text, int x, int y, int width, int height,
			int scale) {
		for (int i = 0; i < staticLabels.size(); i++) {
			LabelAction label = (LabelAction) staticLabels.elementAt(i);
			if (label.getX() == x || label.getY() == y) {
				staticLabels.removeElementAt(i);
				break;
			}
		}
		LabelAction temp = new LabelAction(text, x, y);
		temp.setSize(width, height);
		temp.setVisible(true);
		temp.setAlign(Image.HCENTER);
		if (scale != 100)
			temp.setScale(scale);
		foldLabels.addElement(temp);
	}

	/**
	 * Replaces at most the first static label at exactly (x, y). With delay 0 the label is static;
	 * any other delay makes it timed and hides it after about 1000 ms, whatever the delay value.
	 * The label is returned so the caller can adjust it further.
	 */
	public LabelAction showNotification(String text, int x, int y, int width,
			int height, int scale, int delay) {
		for (int i = 0; i < staticLabels.size(); i++) {
			LabelAction label = (LabelAction) staticLabels.elementAt(i);
			if (label.getX() == x && label.getY() == y) {
				staticLabels.removeElementAt(i);
				break;
			}
		}
		final LabelAction temp = new LabelAction(text, x, y);
		temp.setSize(width, height);
		temp.setVisible(true);
		temp.setAlign(Image.HCENTER);
		// CENTER in either coordinate centres on both axes, e.g. width 480, label 200 gives x 140.
		if (x == CENTER || y == CENTER)
			temp.setPosition((GameConstants.getWidth() - temp.getWidth()) / 2,
					(GameConstants.getHeight() - temp.getHeight()) / 2);
		if (scale != 100)
			temp.setScale(scale);
		if (delay != 0) {
			tempLabels.addElement(temp);
			// Vector methods lock the Vector itself, so the removal here waits while draw holds
			// that lock during its loop.
			Thread t = new Thread(new Runnable() {
				public void run() {
					try {
						Thread.sleep(1000L);
					} catch (InterruptedException err) {
					}
					temp.setVisible(false);
					tempLabels.removeElement(temp);
				}
			});
			t.start();
		} else {
			staticLabels.addElement(temp);
		}
		return temp;
	}

	public void setDiller(int dillerX, int dillerY, int sBlindX, int sBlindY,
			int bBlindX, int bBlindY) {
		dX = dillerX;
		dY = dillerY;
		sbX = sBlindX;
		sbY = sBlindY;
		bbX = bBlindX;
		bbY = bBlindY;
	}

	/**
	 * Label 0 moves the dealer marker, 1 the small blind and 2 the big blind; any other value
	 * changes nothing.
	 */
	public void setUserLabelPosition(int x, int y, int label) {
		switch (label) {
		case 0:
			dX = x;
			dY = y;
			break;
		case 1:
			sbX = x;
			sbY = y;
			break;
		case 2:
			bbX = x;
			bbY = y;
		}
	}

	public void clearStaticLabels() {
		staticLabels.removeAllElements();
	}

	public void clearFoldLabels() {
		foldLabels.removeAllElements();
	}

	/**
	 * Painted in order: fixed prompts, timed, static and fold labels, then the three markers last,
	 * so they appear on top.
	 */
	public void draw(Canvas g) {
		deal.draw(g);
		pot.draw(g);
		endGame.draw(g);
		exit.draw(g);
		synchronized (tempLabels) {
			for (int i = 0; i < tempLabels.size(); i++) {
				LabelAction o = (LabelAction) tempLabels.elementAt(i);
				o.draw(g);
			}
		}
		for (int i = 0; i < staticLabels.size(); i++) {
			LabelAction o = (LabelAction) staticLabels.elementAt(i);
			o.draw(g);
		}
		for (int i = 0; i < foldLabels.size(); i++) {
			LabelAction o = (LabelAction) foldLabels.elementAt(i);
			o.draw(g);
		}
		diller.draw(g, dX, dY);
		smallBlind.draw(g, sbX, sbY);
		bigBlind.draw(g, bbX, bbY);
	}

	public String getName() {
		return "TextNotification";
	}
}
