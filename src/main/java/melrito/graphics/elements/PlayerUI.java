/*
 * Draws the local player's two cards, chip stack, money label and red marks under flagged cards,
 * using state held by TextPlayerUI. setCards and setBigCards choose the card images, and animate
 * steps through larger card and chip frames while moving the element.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.game.HoldemView;
import melrito.game.input.GameUserInput;
import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;

public class PlayerUI extends TextPlayerUI {
	private Image[] cards=new Image[2];

	public PlayerUI(int x, int y, GameUserInput input) {
		super(x, y, input);
		// Both cards show image 52 until setCards supplies a hand.
		cards[0]=ResourceLoader.getImage(52);
		cards[1]=ResourceLoader.getImage(52);
	}

	public void draw(Canvas g) {
		int offset0=0, offset1=0;
		if(cardsVisible) {
			// A flagged card is drawn lower by a fifth of the card height, for example 10 px when
			// cheight is 50.
			if(offsets[0]) offset0=cheight/5;
			if(offsets[1]) offset1=cheight/5;
			cards[0].draw(g,x,y+offset0);
			cards[1].draw(g,x+cwidth+1,y+offset1);	
		}
       for(int a=0;a<chipsCount;a++){
			// Chips sit in two columns starting 10 px right of both cards, and each pair is drawn
			// one chip height lower.
			ResourceLoader.getChips(a).draw(g,x+cwidth*2+10+(a%2)*(Player.CHIPS_WIDTH+2),y+(a/2)*Player.CHIPS_HEIGHT);
		}
		moneyLabel.draw(g);
		 Paint p=new Paint();
		 p.setColor(0xffff0000);
		if(offsets[0]){
			g.drawLine(x+3,y+cheight,x+cwidth-3,y+cheight,p);
			g.drawLine(x+3,y+cheight-1,x+cwidth-3,y+cheight-1,p);
		}
		if(offsets[1]) {
			g.drawLine(x+cwidth+4,y+cheight,x+cwidth*2-2,y+cheight,p);
			g.drawLine(x+cwidth+4,y+cheight-1,x+cwidth*2-2,y+cheight-1,p);
		}

	}

	public void setCards(int[] cards) {
		if(cards!=null) {
			cardsVisible=true;
			this.cards[0]=ResourceLoader.getImage(cards[0]);
			this.cards[1]=ResourceLoader.getImage(cards[1]);
			this.hand[0]=cards[0];
			this.hand[1]=cards[1];
		} else cardsVisible=false;
	}

	/**
	 * Only false has an effect: it reloads the normal images for the stored hand, undoing the big
	 * frames from animate.
	 */
	public void setBigCards(boolean require) {
		if(!require){
			cards[0]=ResourceLoader.getImage(hand[0]);
			cards[1]=ResourceLoader.getImage(hand[1]);
		}
	}

	public void animate(HoldemView game) {
		int i, j;
		// Runs four frames. Each one loads frame i of the big images, moves up and left by an
		// eighth of a card, redraws and sleeps 40 ms, so the call blocks about 160 ms and shifts
		// the element half a card in total.
		for(i=0;i<4;i++) {
			cards[0]=ResourceLoader.getBigCards(hand[0],i);
			cards[1]=ResourceLoader.getBigCards(hand[1],i);
		
			for(j=0;j<4;j++)
               chips[j]=ResourceLoader.getBigChips(i,j);
			setPosition(getX()-GameConstants.getCardWidth()/8, getY()-GameConstants.getCardHeight()/8);
			game.redraw();
			try {
				Thread.sleep(40);
			} catch(InterruptedException ie) {}
		}
	}
}
