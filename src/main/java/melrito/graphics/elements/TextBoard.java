/*
 * Draws up to five board cards as white boxes with rank and suit text, without card images. Each
 * slot holds a card number, or -1 when empty, and a flagged slot is raised and underlined in red.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import cydaro.artpoker_demo.GameConstants;

public class TextBoard extends BoardCards {
	private int[] cardBoard=new int[5];
	private int cwidth=0, cheight=0;

	public TextBoard() {
		int i;
		for(i=0;i<5;i++) cardBoard[i]=-1;
		
		cwidth=GameConstants.getCardWidth();
		 cheight=GameConstants.getCardHeight();
	}

	public void setBoard(int[] board) {
		int i;
		// Each call starts from five empty slots, so missing cards and -1 entries leave their
		// slots empty.
		for(i=0;i<5;i++) cardBoard[i]=-1;
		if(board!=null) {
			for(i=0;i<board.length;i++) {
				if(board[i]!=-1) cardBoard[i]=board[i];
			}
		}
	}

	public void draw(Canvas g) {
		int i;
		if(cardBoard!=null) {
			for(i=0;i<cardBoard.length;i++) {
				if(cardBoard[i]!=-1){
					int yoffset=0;
					if(offsets[i]) yoffset=-cheight/5;
					 Paint p=new Paint();
					 p.setColor(0xffffffff);
				     p.setStyle(Paint.Style.FILL);
				    g.drawRect(getX()+(cwidth+5)*i,getY()+yoffset,getX()+(cwidth+5)*i+cwidth,getY()+yoffset+cheight,p);
					 Paint p1=new Paint();
					 p1.setColor(0xff000000);
				     p1.setStyle(Paint.Style.STROKE);
				    g.drawRect(getX()+(cwidth+5)*i,getY()+yoffset,getX()+(cwidth+5)*i+cwidth,getY()+yoffset+cheight,p1);
					// A card number splits as suit n/13 and rank n%13, and suits 1 and 2 are red;
					// 27 gives suit 2 in red and rank index 1.
					if(cardBoard[i]/13>0 && cardBoard[i]/13<3)
						p1.setColor(0xffff0000);
					else
						p1.setColor(0xff000000);
					
					g.drawText(TextPlayer.card[cardBoard[i]%13],getX()+5+(cwidth+5)*i,getY()+yoffset+p1.getTextSize(),p1);
					g.drawText(TextPlayer.suite[cardBoard[i]/13],getX()+5+(cwidth+5)*i,getY()+yoffset+cheight/2+p1.getTextSize(),p1);
					
					p1.setColor(0xffff0000);

					if(offsets[i]) {
						// The underline sits at the bottom of the unraised card, cheight below
						// getY().
						g.drawLine(getX()+(cwidth+5)*i+3,getY()+cheight,
								getX()+(cwidth+5)*i+cwidth-3,getY()+cheight,p1);
						g.drawLine(getX()+(cwidth+5)*i+3,getY()+cheight-1,
								getX()+(cwidth+5)*i+cwidth-3,getY()+cheight-1,p1);
					}
				}
			}
		}
	}
}
