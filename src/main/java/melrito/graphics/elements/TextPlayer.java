/*
 * Draws a player seat with plain shapes and text instead of card images. draw paints the chair
 * and, unless the player is out, the model; drawCards adds hands, a chip stack and the money
 * label, and for open cards paints two white card rectangles with rank and suit text. setStatus
 * records the state, adjusts opacity and visibility, and may store new cards, which both drawing
 * methods then read.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.game.PlayerState;
import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.GameConstants;

public class TextPlayer extends Player {

	/**
	 * A card index 0 to 51 maps to rank card[i % 13] and suit suite[i / 13], e.g. 27 gives rank
	 * "3" with suit index 2.
	 */
	public static final String[] card = { "2", "3", "4", "5", "6", "7", "8",
			"9", "10", "J", "Q", "K", "A" };
	public static final String[] suite = { "\u2663", "\u2666", "\u2665", "\u2660" };
	/**
	 * Card size is read once when the player is built.
	 */
	private int cwidth = GameConstants.getCardWidth();
	private int cheight = GameConstants.getCardHeight();

	public TextPlayer(int modelNumber) {
		super(modelNumber);
	}

	/**
	 * Copies only the first two entries, so the array must hold at least two.
	 */
	public void setCards(int[] hand) {
		this.hand[0] = hand[0];
		this.hand[1] = hand[1];
	}

	public void draw(Canvas g) {
		chair.draw(g, x + (model.getWidth() - chair.getWidth()) / 2, y + 15);
		if (status != PlayerState.OUT)
			model.draw(g, x, y);
	}

	public void drawCards(Canvas g) {
		if (status != PlayerState.OUT) {
			modelHands.draw(g, x, y);
			for (int i = 0; i < chipsCount; i++) {
				// Chips fill two columns by i % 2; each further pair shifts half a chip width
				// right and half a chip height down, e.g. i = 3 sits CHIPS_WIDTH + 2 + CHIPS_WIDTH
				// / 2 right and CHIPS_HEIGHT / 2 down.
				ResourceLoader.getChips(i).draw(g, x + Player.CHIPS_X + (CHIPS_WIDTH + 2) * (i % 2) + (CHIPS_WIDTH / 2) * (i / 2), y + Player.CHIPS_Y + (i / 2) * CHIPS_HEIGHT / 2);
			}
			moneyLabel.draw(g);
		}
		Paint p = new Paint();
		switch (status) {
		case OPEN_CARDS:
			// A card of -1 means it is not known, so no open cards are drawn.
			if (hand[0] == -1 || hand[1] == -1)
				return;
			// A flagged card is raised by a fifth of its height, e.g. 50 pixels high gives -10.
			int offset1 = offsets[0] ? -cheight / 5 : 0;
			int offset2 = offsets[1] ? -cheight / 5 : 0;
			p.setColor(0xffffffff);
			p.setStyle(Paint.Style.FILL);
			g.drawRect(x + Player.CARDS_X, y + Player.CARDS_Y + offset1, x
					+ Player.CARDS_X + cwidth, y + Player.CARDS_Y + offset1
					+ cheight, p);
			g.drawRect(x + Player.CARDS_X + cwidth + 1, y + Player.CARDS_Y + offset2, x
					+ Player.CARDS_X + cwidth + 1 + cwidth, y + Player.CARDS_Y + offset2
					+ cheight, p);
			Paint p1 = new Paint();
			p1.setColor(0xff000000);
			p1.setStyle(Paint.Style.STROKE);
			g.drawRect(x + Player.CARDS_X, y + Player.CARDS_Y + offset1, x
					+ Player.CARDS_X + cwidth, y + Player.CARDS_Y + offset1
					+ cheight, p1);
			g.drawRect(x + Player.CARDS_X + cwidth + 1, y + Player.CARDS_Y + offset2, x
					+ Player.CARDS_X + cwidth + 1 + cwidth, y + Player.CARDS_Y + offset2
					+ cheight, p1);
			// The first card's colour stays black unless its suit turns it red; the second card
			// sets black explicitly because p1 may still be red.
			p1.setStyle(Paint.Style.FILL);
			// Suits 1 and 2 (diamonds, hearts) are drawn in red
			if (hand[0] / 13 > 0 && hand[0] / 13 < 3)
				p1.setColor(0xffff0000);
			g.drawText(card[hand[0] % 13], x + Player.CARDS_X + cwidth / 4, y
					+ Player.CARDS_Y + offset1 + (int) p1.getTextSize(), p1);
			g.drawText(suite[hand[0] / 13], x + Player.CARDS_X + cwidth / 4, y
					+ Player.CARDS_Y + offset1
					+ (int) p1.getTextSize() + cheight / 2, p1);
			if (hand[1] / 13 > 0 && hand[1] / 13 < 3)
				p1.setColor(0xffff0000);
			else
				p1.setColor(0xff000000);
			g.drawText(card[hand[1] % 13], x + Player.CARDS_X + cwidth + cwidth
					/ 4, y + Player.CARDS_Y + offset2 + (int) p1.getTextSize(), p1);
			g.drawText(suite[hand[1] / 13], x + Player.CARDS_X + cwidth + cwidth
					/ 4, y + Player.CARDS_Y + offset2 + (int) p1.getTextSize()
					+ cheight / 2, p1);
			p1.setColor(0xffff0000);
			// The red double line sits at the unraised card's bottom edge, below a raised card.
			if (offsets[0]) {
				g.drawLine(x + Player.CARDS_X + 3, y + Player.CARDS_Y + cheight, x
						+ Player.CARDS_X + cwidth - 3, y + Player.CARDS_Y + cheight, p1);
				g.drawLine(x + Player.CARDS_X + 3, y + Player.CARDS_Y + cheight - 1, x
						+ Player.CARDS_X + cwidth - 3, y + Player.CARDS_Y + cheight - 1, p1);
			}
			if (offsets[1]) {
				g.drawLine(x + Player.CARDS_X + cwidth + 4, y + Player.CARDS_Y + cheight, x
						+ Player.CARDS_X + cwidth*2 - 2, y + Player.CARDS_Y + cheight, p1);
				g.drawLine(x + Player.CARDS_X + cwidth + 4, y + Player.CARDS_Y + cheight - 1, x
						+ Player.CARDS_X + cwidth*2 - 2, y + Player.CARDS_Y + cheight - 1, p1);
			}
			break;
		}
	}

	/**
	 * Null cards keep the previous hand. Every state restores visibility first, so only OUT hides
	 * the model and hands; FOLD dims them to half opacity and shows the sad frame, and only
	 * OPEN_CARDS also resets the chair's opacity.
	 */
	public void setStatus(PlayerState st, int[] cards) {
		status = st;
		model.setVisible(true);
		modelHands.setVisible(true);
		switch (status) {
		case FOLD:
			model.setOpacity(128);
			modelHands.setOpacity(128);
			setFrame(Player.SAD);
			break;
		case WITHOUT_CARDS:
			model.setOpacity(255);
			modelHands.setOpacity(255);
			break;
		case CLOSED_CARDS:
			if (cards != null) {
				hand[0] = cards[0];
				hand[1] = cards[1];
			}
			model.setOpacity(255);
			modelHands.setOpacity(255);
			break;
		case OPEN_CARDS:
			if (cards != null) {
				hand[0] = cards[0];
				hand[1] = cards[1];
			}
			model.setOpacity(255);
			modelHands.setOpacity(255);
			chair.setOpacity(255);
			break;
		case OUT:
			model.setVisible(false);
			modelHands.setVisible(false);
			model.setOpacity(255);
			modelHands.setOpacity(255);
			break;
		}
	}

	public String getName() {
		return "TextPlayer";
	}
}
