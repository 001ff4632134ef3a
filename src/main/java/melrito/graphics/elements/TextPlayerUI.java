/*
 * Draws one player's two cards as text cards, a stack of up to four chip images sized by the
 * player's money, and the money labels, and lets the user drag the cards onto a drop place to
 * fold. setCards, setMoney, setUsing and setCardVisible store state that draw reads on every
 * frame, and setMoney also derives the chip count and places the labels. animate grows the cards
 * and chips in four timed steps, and setBigCards switches the enlarged mode on or off, restoring
 * the saved sizes and font. The drag handlers move cx and cy away from the element's own x and y,
 * and release snaps them back.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import melrito.game.HoldemView;
import melrito.game.input.GameUserInput;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IPointerListener;
import cydaro.artpoker_demo.Image;

public class TextPlayerUI extends AbstractDrawable implements IPointerListener {
	/**
	 * Base card size, overwritten by each constructor; animate scales from it and
	 * setBigCards(false) restores cwidth and cheight from it.
	 */
	public static int CWIDTH=20, CHEIGHT=35;	
	public static int WIDTH=0, HEIGHT=0;	
	/**
	 * Card codes, with -1 meaning no card; a code c is drawn as rank index c%13 and suit index
	 * c/13.
	 */
	protected int[] hand = new int[2];
	protected int pot=0;	
	protected Image[] chips = new Image[4];
	
	protected int cwidth=20, cheight=35;
	/**
	 * Where the cards are drawn; equals x,y except while a drag moves it.
	 */
	protected int cx,cy;
	/**
	 * Chip spacing multiplier used as mx/2, so 2 gives normal spacing and 3 gives one and a half
	 * times.
	 */
	protected int mx=2;
	protected int chipsCount;
	
	protected LabelAction moneyLabel;
	protected LabelAction[] bigLabels;
	protected boolean cardsVisible=false;
	protected boolean bigCards=false;
	protected int font = (int) new Paint().getTextSize();
	public int getDillerX(){
		return moneyLabel.getWidth()+20;	
	}
	public int getDillerY(){
		return moneyLabel.getHeight();	
	}
	/**
	 * Per-card flag: a set card is drawn raised by cheight/5 with a red underline.
	 */
	protected boolean[] offsets;
	/**
	 * sx,sy hold the element's position when a drag starts; tempFont is the base font size saved
	 * by animate for setBigCards(false).
	 */
	protected int sx, sy, tempFont;
	protected boolean drawed = false;
	protected Image dropbox;
	protected boolean dragStarted = false;
	protected GameUserInput userInput;

	public TextPlayerUI(int xpos, int ypos, GameUserInput input) {
		super(xpos, ypos);
		cx = xpos; cy = ypos;
		userInput = input;
		offsets = new boolean[2];
		
		// The card width gets 2 extra pixels, which leaves a small gap between the two cards.
		cwidth = GameConstants.getCardWidth()+2;
		cheight = GameConstants.getCardHeight();
		
		CWIDTH=cwidth;
		CHEIGHT=cheight;
		for(int i=0; i<4; i++){
			chips[i] = ResourceLoader.getChips(i);
		}
	
		bigLabels = new LabelAction[4];
		
		
		moneyLabel = new LabelAction(null,cwidth*2+10, -20);
		moneyLabel.setSize(40, 20);
		moneyLabel.setAlign(Image.HCENTER);
		
		for(int i=0; i<4; i++){
			// Each big label sits a quarter card width further right and 10 pixels higher than the
			// one before, following the growth steps of animate.
			LabelAction temp = new LabelAction(null,cwidth*2+10+GameConstants.getCardWidth()/4*i,-20-i*10);
			temp.setSize(40, 20);
			temp.setAlign(Image.HCENTER);
			temp.setVisible(false);
			bigLabels[i] = temp;
		}
		hand[0]=-1;
		hand[1]=-1;
		
		dropbox = Image.createImage("/dropplace.png");
		// Centres the drop place just right of a row of five board cards, shifted by one chip
		// width.
		dropbox.setPosition(
				GameConstants.getBoardX()+10+(GameConstants.getCardWidth()+3)*5-dropbox.getWidth()/2+GameConstants.getChipsWidth() 
				, GameConstants.getBoardY()-dropbox.getHeight()/2+GameConstants.getChipsHeight()/2);
		dropbox.setVisible(false);
	}

	public void draw(Canvas g){
		
		dropbox.draw(g);
		
		int dx[] = new int[2];
		// Cards are drawn only when both are set and visibility is on.
		if(hand[0]!=-1&&hand[1]!=-1&&cardsVisible){
			dx[0]=offsets[0]?cheight/5:0;
			dx[1]=offsets[1]?cheight/5:0;
			
	
	
			    Paint paint = new Paint();
		        paint.setColor(Color.WHITE);
		        paint.setStyle(Paint.Style.FILL);
				// Each card is a white filled rectangle with a black outline; the second starts at
				// cx+cwidth+1.
				g.drawRect(cx+0,cy-dx[0],cx+cwidth,cy-dx[0]+cheight, paint);
				g.drawRect(cx+cwidth+1,cy-dx[1],cx+cwidth+1+cwidth,cy-dx[1]+cheight, paint);
				paint.setColor(Color.BLACK);
		        paint.setStyle(Paint.Style.STROKE);
		        paint.setTextSize(font);
				g.drawRect(cx+0,cy-dx[0],cx+cwidth,cy-dx[0]+cheight, paint);
				g.drawRect(cx+cwidth+1,cy-dx[1],cx+cwidth+1+cwidth,cy-dx[1]+cheight, paint);
				// Suit indexes 1 and 2 are drawn in red, and the others in black.
				if((hand[0]/13)>0&&hand[0]/13<3) paint.setColor(Color.RED);
				int fH = (int)paint.getTextSize();
				g.drawText(TextPlayer.card[hand[0]%13],cx+cwidth/4,cy-dx[0]+fH, paint);
				g.drawText(TextPlayer.suite[hand[0]/13],cx+cwidth/4,cy-dx[0]+cheight/2+fH, paint);
				if((hand[1]/13)>0&&hand[1]/13<3) paint.setColor(Color.RED);
				else paint.setColor(Color.BLACK);
				g.drawText(TextPlayer.card[hand[1]%13],cx+cwidth+cwidth/4,(cy-dx[1]+fH), paint);
				g.drawText(TextPlayer.suite[hand[1]/13],cx+cwidth+cwidth/4,cy-dx[1]+cheight/2+fH, paint);
				
				paint.setColor(Color.RED);
				paint.setStyle(Paint.Style.FILL);
				// A raised card also gets a two-pixel red line along its lower edge.
				if(offsets[0]){
					g.drawLine(cx+3, cy+cheight, cx+cwidth-3, cy+cheight, paint);
					g.drawLine(cx+3, cy+cheight-1, cx+cwidth-3, cy+cheight-1, paint);
					}
				
				if(offsets[1]){
					g.drawLine(cx+cwidth+4, cy+cheight, cx+cwidth*2-2, cy+cheight, paint);
					g.drawLine(cx+cwidth+4, cy+cheight-1, cx+cwidth*2-2, cy+cheight-1, paint);
				}
			

		}
		for(int i=0; i<chipsCount; i++){
			// Chips form two columns (i%2) and rows (i/2), starting right of the cards at x,y
			// rather than cx,cy, so they stay put during a drag; with a chip width of 20 and mx 3,
			// chip 1 sits 1*22*3/2 = 33 pixels right of chip 0.
			chips[i].draw(g, x+(cwidth*2+10)+i%2*(Player.CHIPS_WIDTH+2)*mx/2, y+5+(i/2)*(Player.CHIPS_HEIGHT+5)*mx/2);
		}
		moneyLabel.draw(g);
		for(int i=0; i<4; i++){
			bigLabels[i].draw(g);
		}
	}
	
	public void setCards(int[] card){
		if(card!=null){
			hand[0]=card[0];
			hand[1]=card[1];
		}
		else{
			hand[0]=-1;
			hand[1]=-1;
		}
	}
	
	/**
	 * Stores the amount, sets the labels' text, derives how many chip images to draw, and places
	 * the labels relative to the current x,y.
	 */
	public void setMoney(int money){
		pot = money;
		if(money!=0){
			moneyLabel.setText("$"+String.valueOf(money));
			moneyLabel.setPosition(x+(cwidth*2+10 )+((ResourceLoader.getChips(0).getWidth()*2)-moneyLabel.getWidth())/2, y-20);
			
			for(int i=0; i<4; i++){
				bigLabels[i].setText("$"+String.valueOf(money));
			}
		}
		else{
			// Zero clears the money label and empties the big labels.
			moneyLabel.setText((String) null);
			for(int i=0; i<4; i++){
				bigLabels[i].setText("");
			}	
		}
		// Chip count grows with the amount: 500 gives 2 chips, 1500 gives 3, and anything up to 1
		// gives none.
		chipsCount = 0;
		if(pot>1&&pot<=200)
			chipsCount=1;
		if(pot>200&&pot<=1000)
			chipsCount=2;
		if(pot>1000&&pot<=2000)
			chipsCount=3;
		if(pot>2000)
			chipsCount=4;
		
		moneyLabel.setPosition(x+(cwidth*2+10 )+((ResourceLoader.getChips(0).getWidth()*2)-moneyLabel.getWidth())/2, y-20);
		
		for(int i=0; i<4; i++){
			bigLabels[i].setPosition(x+(cwidth*2+10 )+(GameConstants.getCardWidth()*i/4), y-20-i*10);
		}
	}
	
	public void setCardVisible(boolean vis){
		cardsVisible = vis;
	}
	
	/**
	 * Copies the per-card raise flags; null lowers both cards.
	 */
	public void setUsing(boolean[] is){
		if(is!=null){
			for(int i=0; i<is.length; i++)
			offsets[i]=is[i];
			System.out.println("Used player:"+is[0]+" "+is[1]);
		}
		else
			for(int i=0; i<offsets.length; i++)
			offsets[i]=false;
	}
	
	/**
	 * Acts only on a change of mode: turning on sets wider chip spacing and shows just the last
	 * big label, and turning off restores the base card size, normal chips, the money label and
	 * the font saved by animate.
	 */
	public void setBigCards(boolean vis){
		if(vis==true&&bigCards==false){
			mx=3;
			bigCards=true;
			for(int i=0; i<4; i++){
				bigLabels[i].setVisible(false);
			}
			bigLabels[3].setVisible(true);
		}
		if(vis==false&&bigCards==true){
			cwidth=CWIDTH;
			cheight=CHEIGHT;
			for(int i=0; i<4; i++){
				chips[i] = ResourceLoader.getChips(i);
				}
			mx=2;
			bigCards=false;
			
			moneyLabel.setVisible(true);
			for(int i=0; i<4; i++){
				bigLabels[i].setVisible(false);
				}
			this.font = tempFont;
		}
	} 
	/**
	 * Runs four growth steps on the calling thread, sleeping 40 ms after each redraw. Step i
	 * scales the cards by (i+9)/6 and the font by (i+7)/6, so a base width of 22 becomes 33, then
	 * 36, 40 and 44. Each step also moves the element up and left and shows only big label i.
	 */
	public void animate(HoldemView game){
		moneyLabel.setVisible(false);
		Paint p = new Paint();
		tempFont = (int)p.getTextSize();
		for(int i=0; i<4; i++){
			cwidth=CWIDTH*(i+9)/6;
			cheight=CHEIGHT*(i+9)/6;
			this.font = tempFont*(i+7)/6;
			for(int j=0; j<4; j++){
				chips[j] = ResourceLoader.getBigChips(i, j);
			}
			// The shift adds up over the four steps, so the element ends four sixths of a card
			// width left of and up from where it started.
			setPosition(getX()-GameConstants.getCardWidth()/6,getY()-CHEIGHT/6);
			for(int j=0; j<4; j++){
				bigLabels[j].setVisible(false);
			}
			bigLabels[i].setPosition(x+(cwidth*2+10 )+((this.chips[i].getWidth()*2)-bigLabels[i].getWidth())/2, y-20-10);
			bigLabels[i].setVisible(true);
			game.redraw();
			try {
				Thread.sleep(40);
			} catch (InterruptedException e) {}
		}
		for(int j=0; j<4; j++){
			bigLabels[j].setVisible(false);
		}
		game.redraw();

	}

	public String getName() {
		return "TextPlayerUI";
	}

	public void setPosition(int xpos, int ypos) {
		super.setPosition(xpos, ypos);
		cx = xpos; cy = ypos;
		
	}
	/**
	 * A plain click cancels any drag and hides the drop place.
	 */
	public void pointerClicked(int x, int y){
		dragStarted = false;
		dropbox.setVisible(false);
	}
	/**
	 * With sx,sy set to the start position, the arguments act as a displacement from that
	 * position.
	 */
	public void pointerDraged(int x1,int y1){
		if(dragStarted){
		this.cx = sx+x1;
		this.cy = sy+y1;		
		}
	}
	/**
	 * The end point is tested as a screen point against the drop place's circle, and the cards
	 * then snap back to x,y whether or not they fold.
	 */
	public void pointerEndDrag(int x1,int y1){
		dropbox.setVisible(false);
		// dropping the cards onto the drop place folds the hand
		if(dragStarted&&isPointInRound(x1, y1, dropbox.getX()+dropbox.getWidth()/2,  
				dropbox.getY()+dropbox.getHeight()/2,dropbox.getWidth()/2)){
			userInput.selectedFold();
		}
		dragStarted = false;
		cx=x;
		cy=y;
		dropbox.setVisible(false);
	}
	public void pointerStartDrag(int x1,int y1){
		// The hit area covers both cards at their current drawn position.
		if(TouchUserInput.isPointInRect(x1, y1, this.cx, this.cy, cwidth+1+cwidth, cheight)){
			dragStarted = true;
			sx = x;sy = y;
			dropbox.setVisible(true);
		}
	}
	
	/**
	 * Compares squared distances, so no square root is needed and the edge counts as inside: a
	 * point 3,4 from the centre with radius 5 gives 25 <= 25.
	 */
	public final static boolean isPointInRound(int x,int y,int cx,int cy,int radius){
		int r = (x-cx)*(x-cx)+(y-cy)*(y-cy);
		return r<=radius*radius;
	}
	
	@Override
	public void setActiveInput(boolean state) {
		
	}
}
