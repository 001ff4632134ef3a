/*
 * Draws one seated player at the poker table. It paints a chair and a body image, and in the card
 * view also a hands image, two card sprites, a chip stack sized by money and a money label. The
 * constructor sets the shared static layout offsets from GameConstants, loads images through
 * ResourceLoader and places the label. After that, setMoney, setCards, setStatus, setFrame and
 * setUsing change the state that draw and drawCards read. Both views skip the figure when the
 * status is OUT, and setPosition moves the images and label together with the player origin.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.game.PlayerState;
import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.LayerManager;
import cydaro.artpoker_demo.Sprite;

public class Player extends AbstractDrawable{

	public final static int MONEY_WIDTH=40;
	public final static int MONEY_HEIGHT=20;
	/**
	 * These layout values are static, so each Player constructor rewrites them for every instance.
	 */
	public static int MONEY_X=0; 
	public static int MONEY_Y=70;
	public static int CARDS_X=0; 
	public static int CARDS_Y=100;
	public static int CHIPS_WIDTH=0;
	public static int CHIPS_HEIGHT=0;
	
	public static int CHIPS_X;
	public static int CHIPS_Y;

	public static int NORMAL =0;
	public static int HAPPY=1;
	public static int SAD=2;
	
	private Sprite[] cards=new Sprite[2];
	protected Image model;
    protected Image chips; 	
    protected Image modelHands;
    protected Image chair;
    protected LabelAction moneyLabel;
	protected int modelFrame;

	protected boolean[] offsets;
	
	protected int[] hand=new int[2];

	protected int money, chipsCount=0, modelNumber=0, levelNumber=0;
	protected PlayerState status;
	private LayerManager manager;
	

	public Player(int modelNumber) {
		super(0, 0);
		this.modelNumber=modelNumber;
		offsets=new boolean[2];

		// The offsets are recomputed from the card, model and chip sizes that GameConstants
		// reports, relative to the player origin.
		MONEY_X=GameConstants.getCardWidth()*2;
		MONEY_Y=GameConstants.getModelHeight()-LabelAction.HEIGHT-5;
		CHIPS_WIDTH=GameConstants.getChipsWidth();
		CHIPS_HEIGHT=GameConstants.getChipsHeight();
		CARDS_X=0;
		CARDS_Y=GameConstants.getModelHeight();    
		CHIPS_X=(GameConstants.getCardWidth()+2)*2;
		CHIPS_Y=MONEY_Y+LabelAction.HEIGHT;
		manager=new LayerManager();
		model=ResourceLoader.getModel(modelNumber, 0, 0);
		model.setPosition(x,y);
		model.setVisible(false);
		modelHands=ResourceLoader.getModelHands(modelNumber, 0, 0);
		modelHands.setVisible(false);
		modelHands.setPosition(x,y);
		ResourceLoader.getCardWidth();
		// The label must exist before setMoney runs, because setMoney sets its text and moves it.
		moneyLabel=new LabelAction(null, x+MONEY_X, y+MONEY_Y);
		moneyLabel.setAlign(Image.HCENTER);
		moneyLabel.setSize(MONEY_WIDTH, MONEY_HEIGHT);
		setMoney(0);
		// MONEY_Y is set again from the label's real height once setMoney has run, so the first
		// value only served construction; CHIPS_Y follows the new MONEY_Y.
		MONEY_Y=GameConstants.getModelHeight()-moneyLabel.getHeight()*2; 
		CHIPS_Y=MONEY_Y+LabelAction.HEIGHT;
		
		chair=ResourceLoader.getChair();
	}

	public void setMoney(int money) {
		this.money=money;
		moneyLabel.setText("$"+String.valueOf(money));
		// Centres the label horizontally over two chip widths right of CHIPS_X, 10 px above
		// MONEY_Y.
		moneyLabel.setPosition(x+CHIPS_X+(ResourceLoader.getChips(0).getWidth()*2-moneyLabel.getWidth())/2, y+MONEY_Y-10);
		CHIPS_Y=MONEY_Y+moneyLabel.getHeight();
		// Chip count steps with money: 0 for 1 or less, 1 up to 200, 2 up to 1000, 3 up to 2000
		// and 4 above that; for example, 500 gives 2.
		chipsCount=0;
		if(money>1 && money<=200)
			chipsCount=1;
		if(money>200 && money<=1000)
			chipsCount=2;
		if(money>1000 && money<=2000)
			chipsCount=3;
		if(money>2000)
			chipsCount=4;		

	}

	/**
	 * Only the first two entries of the array are used, both for the sprites and for the stored
	 * hand.
	 */
	public void setCards(int[] hand) {
		int cwidth=ResourceLoader.getCardWidth();
		int cheight= ResourceLoader.getCardHeight();
		cards[0].setImage(ResourceLoader.getImage(hand[0]),cwidth,cheight);
		cards[1].setImage(ResourceLoader.getImage(hand[1]),cwidth,cheight);
		this.hand[0]=hand[0];
		this.hand[1]=hand[1];
	}

	public void draw(Canvas g) {
		// The chair is centred under the model's width and drawn 5 px below the top, even when the
		// status is OUT.
		chair.draw(g,getX()+(model.getWidth()-chair.getWidth())/2,getY()+5);
		// Table view: the cards and hands image are hidden, so the layer manager paints only the
		// plain body.
		cards[0].setVisible(false);
		cards[1].setVisible(false);
		model.setVisible(true);
		modelHands.setVisible(false);
		if(status!=PlayerState.OUT){
			model.draw(g,x,y);
			manager.paint(g, getX(), getY());
		}
	}
	public void drawCards(Canvas g) {

		// Card view: the card sprites and hands image replace the plain body before the layer
		// manager paints.
		cards[0].setVisible(true);
		cards[1].setVisible(true);
		modelHands.setVisible(true);
		model.setVisible(false);
		if(status!=PlayerState.OUT){
			manager.paint(g, x, y);

			modelHands.draw(g,x,y);		
			// Chips fill two columns, and each later pair is shifted right by half a chip and down
			// by half its height; for a=3 the offset is (CHIPS_WIDTH+2)+CHIPS_WIDTH/2 across and
			// CHIPS_HEIGHT/2 down.
			for(int a=0;a<chipsCount;a++){
				ResourceLoader.getChips(a).draw(g,x+CHIPS_X+(CHIPS_WIDTH+2)*(a%2)+(CHIPS_WIDTH/2)*(a/2),y+CHIPS_Y+(a/2)*CHIPS_HEIGHT/2);
			}  
			moneyLabel.draw(g);
		}
		
		 Paint p=new Paint();
		 p.setColor(0xffff0000);

		// Red double lines mark cards flagged in offsets, and they are drawn whatever the status.
		if(offsets[0]){

			g.drawLine(x+CARDS_X+3,y+CARDS_Y+cards[0].getHeight(),
					x+CARDS_X+cards[0].getWidth()-3,y+CARDS_Y-cards[0].getHeight(),p);

			g.drawLine(x+CARDS_X+3,y+CARDS_Y+cards[0].getHeight()-1,
					x+CARDS_X+cards[0].getWidth()-3,y+CARDS_Y-cards[0].getHeight()-1,p);
			
					
		} 
		if(offsets[1]) {
	
			g.drawLine(x+CARDS_X+cards[0].getWidth()+4,y+CARDS_Y+cards[0].getHeight(),
					x+CARDS_X+cards[0].getWidth()*2-2,y+CARDS_Y-cards[0].getHeight(),p);

			g.drawLine(x+CARDS_X+cards[0].getWidth()+4,y+CARDS_Y+cards[0].getHeight()-1,
					x+CARDS_X+cards[0].getWidth()*2-2,y+CARDS_Y-cards[0].getHeight()-1,p);

		}

	} 

	/**
	 * A null hand keeps the previous cards and images, so only visibility and opacity change.
	 */
	public void setStatus(PlayerState status,int[] hand) {
		this.status=status;
		int cwidth=ResourceLoader.getCardWidth();
		int cheight= ResourceLoader.getCardHeight();
		if(hand!=null){
			this.hand[0]=hand[0];
			this.hand[1]=hand[1];
			cards[0].setImage(ResourceLoader.getImage(this.hand[0]),cwidth,cheight);
			cards[1].setImage(ResourceLoader.getImage(this.hand[1]),cwidth,cheight);
		}
		switch(status) {
		case FOLD:
			cards[0].setVisible(false);
			cards[1].setVisible(false);
			// Folded players are drawn at half opacity, 128 of 255.
			model.setOpacity(128);
			modelHands.setOpacity(128);
			chair.setOpacity(128);
			break;
		case WITHOUT_CARDS:
			cards[0].setVisible(false);
			cards[1].setVisible(false);
			model.setOpacity(255);
			modelHands.setOpacity(255);
			chair.setOpacity(255);
			break;
		case CLOSED_CARDS:
			cards[0].setVisible(false);
			cards[1].setVisible(false);		
			model.setOpacity(255);
			modelHands.setOpacity(255);
			chair.setOpacity(255);
			break;
		case OPEN_CARDS:
			cards[0].setVisible(true);
			cards[1].setVisible(true);
			model.setOpacity(255);
			modelHands.setOpacity(255);
			chair.setOpacity(255);
			break;
		// OUT hides the model and hands images and resets opacity, so a later status starts fully
		// opaque.
		case OUT:
			cards[0].setVisible(false);
			cards[1].setVisible(false);
			model.setVisible(false);
			modelHands.setVisible(false);
			model.setOpacity(255);
			modelHands.setOpacity(255);
			chair.setOpacity(255);
			break;
		}
	}

	public PlayerState getStatus() {
		return status;
	}

	/**
	 * Reloads both images for this frame at the current model and level; the new images come
	 * without the fold dimming, so it is applied again here.
	 */
	public void setFrame(int frame) {
		modelFrame=frame;
		model=ResourceLoader.getModel(modelNumber, levelNumber, frame);
		modelHands=ResourceLoader.getModelHands(modelNumber,levelNumber,frame);
		if(status==PlayerState.FOLD) {
			model.setOpacity(128);
			modelHands.setOpacity(128);
		} else {
			model.setOpacity(255);
			modelHands.setOpacity(255);            	
		}
	}
	/**
	 * Replaces both images with frame 0 of the given model and level and moves them to the current
	 * position.
	 */
	public void setModel(int modelNumber, int levelNumber){
		model=ResourceLoader.getModel(modelNumber, levelNumber, 0);
		model.setVisible(true);
		modelHands=ResourceLoader.getModelHands(modelNumber,levelNumber,0);
		modelHands.setVisible(true);
		model.setPosition(x, y);
		modelHands.setPosition(x, y);
		this.modelNumber = modelNumber;
		this.levelNumber = levelNumber;
	}

	public int getWidth() {
		return model.getWidth();
	}

	public int getHeight() {
		return model.getHeight();
	}

	/**
	 * A null array clears both flags; otherwise each entry is copied over the matching flag.
	 */
	public void setUsing(boolean[] offsets) {
		int i;
		if(offsets!=null) {
			for(i=0;i<offsets.length;i++) {
				this.offsets[i]=offsets[i];
				if(this.offsets[i]) {
					int dy=GameConstants.getCardHeight()/5;
				}
			}
		} else {
			for(i=0;i<this.offsets.length;i++) this.offsets[i]=false;
		}
	}

	public String getName() {
		return "Player";
	}
	/**
	 * Gives the point just right of the two chip columns, 10 px past CHIPS_X plus two chip widths,
	 * relative to the player origin.
	 */
	public int getDillerX(){
		return CHIPS_X+10+GameConstants.getChipsWidth()*2;
	}
	public int getDillerY(){
		return CHIPS_Y;
	}
	/**
	 * The label goes to the MONEY offsets here, not to the chip-centred spot that setMoney picks.
	 */
	public void setPosition(int x,int y){
		super.setPosition(x, y);
		model.setPosition(x, y);
		modelHands.setPosition(x, y);
		moneyLabel.setPosition(this.x+MONEY_X, this.y+MONEY_Y);

	}
	
	/**
	 * After this the images are null, so draw, getWidth or setPosition would throw
	 * NullPointerException.
	 */
	public void recycle() {
	    model.recycle();
	    modelHands.recycle();
	    model = null;
	    modelHands = null;
	}
}
