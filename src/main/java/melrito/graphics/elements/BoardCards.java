/*
 * Holds five card sprites and a five-entry flag array for one board. setBoard hides every slot and
 * then shows an image for each entry that is not -1. setUsing sets which slots are flagged. draw
 * paints the layer manager at this element's position and then underlines each flagged slot in
 * red.
 */
package melrito.graphics.elements;

import android.graphics.Canvas;
import android.graphics.Paint;

import melrito.graphics.ResourceLoader;

import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.LayerManager;
import cydaro.artpoker_demo.Sprite;

/**
 * 
 * Represent all visible cards at the screen.
 * 
 */
public class BoardCards extends AbstractDrawable{

	private Sprite[] cards;
	
	private LayerManager manager;
	
	protected boolean[] offsets;
	
	public BoardCards (){
		super(0, 0);
		cards = new Sprite[5];
		manager = new LayerManager();
		
		ResourceLoader.getCardWidth();
		
		for (int i = 0; i < cards.length; i++){
		}
		
		offsets = new boolean[5];
	}
			
	/**
	 * Every slot is hidden first, so a shorter or null board leaves the earlier cards hidden. The
	 * board may hold at most five entries, the length of cards. Example: {3, 7, -1} shows slots 0
	 * and 1 and leaves slots 2 to 4 hidden.
	 */
	public void setBoard(int[] board){
		for (int i = 0; i < cards.length; i++){
			cards[i].setVisible(false);
		}
		
		if (board != null){
			int width = ResourceLoader.getCardWidth();
		    int height = ResourceLoader.getCardHeight();
		    
			for (int i = 0; i < board.length; i++){
				if (board[i] != -1){
					cards[i].setImage(ResourceLoader.getImage(board[i]), width, height);
					cards[i].setVisible(true);
				}				
			}
		}
	}
	
	@Override
	public void draw(Canvas g){
		// Each flagged slot gets two red lines, at card height and at card height minus 1, which
		// form a two-pixel underline inset 3 pixels at each end. The height of slot 0 is used for
		// every slot.
		manager.paint(g, getX(), (getY()));	
		Paint p = new Paint();
		p.setColor(0xffff0000);

		// underline the board cards that are used
		for (int i = 0; i <offsets.length; i++){
			if (offsets[i]){
				g.drawLine(getX() + ( cards[i].getX() + 3), getY() + cards[0].getHeight(), getX() + (cards[i].getX() + cards[i].getWidth() - 3), getY() + cards[0].getHeight(), p);
				g.drawLine(getX() + ( cards[i].getX() + 3), getY() + cards[0].getHeight() - 1, getX() + (cards[i].getX() + cards[i].getWidth() - 3), getY() + cards[0].getHeight() - 1, p);
			}
		}
	
	}	
	
	/**
	 * Entries are copied one by one, so a shorter array leaves the remaining flags unchanged, and
	 * it must not exceed five entries. Null clears every flag.
	 */
	public void setUsing (boolean[] using){
		if (using != null){
			for (int i = 0; i < using.length; i++){
				offsets[i] = using[i];
				if (offsets[i]){
					int height = GameConstants.getCardHeight() / 5;
				}
			}
		}else{
			for (int i = 0; i < offsets.length; i++){
				offsets[i] = false;
					}
		}
			
	}
	
	public String getName() {
		return "BoardCards";
	}

}
