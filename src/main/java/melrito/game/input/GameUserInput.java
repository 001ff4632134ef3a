package melrito.game.input;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import melrito.game.HoldemView;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.Spinner;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;

/**
* This class draws a box with player actions and defines a set
* of key events for player input.
*
*/
public class GameUserInput extends AbstractDrawable implements IUserInputHander {

	/**
	 * Size of one card, used to place and size the selection frame in draw.
	 */
	protected int cardWidth,cardHeight;

	/**
	 * Index 0 holds raise or bet, 1 call or check, 2 all-in; choice indexes this array.
	 */
	protected LabelAction[] labels = new LabelAction[3];
	public static int LABELX = 50;
	public static int LABELY = 50;

	/**
	 * Bit flags that are ORed together into commandSet, so several commands can be offered at
	 * once.
	 */
	public static final int RAISE = 0x01;
	public static final int CALL = 0x02;
	public static final int ALL_IN = 0x04;
	public static final int BET = 0x08;
	public static final int CHECK = 0x10;

	private int dx;
	
	private int markYpos,markXpos;
	protected int labelDeltaY;
	protected boolean visible;
	protected String raiseText;

	protected Spinner spinner;
	protected LabelAction spinnerOK;
	
    protected int callBet;
    protected int raiseBet;
    protected int allInBet;
    protected int commandSet;
    protected int canRaise;
    protected int choice;

    protected int action;
    protected boolean raiseVisible;
    protected boolean foldVisible;

    protected LabelAction foldLabel;
    
	protected boolean cardChoosed;


    protected HoldemView game;
	/**
	 * Constructs user input
	 *
	 */
	public GameUserInput(HoldemView view) {
		super(0,0);
		foldVisible = false;
	    raiseVisible = false; 
		visible = false;
		raiseText = APoker.r.getString(R.string.raise_text);
		action = -1;
	    commandSet = 0;
	    cardChoosed = true;
	    callBet = 0;
	    raiseBet = 0;
	    allInBet = 0;
	    canRaise = 0;
	    choice = 1;
		labelDeltaY = 0;
		game = view;

		dx = GameConstants.getCardWidth() - 3;

		//text label
		int j = 0;
		int maxWidth = 0;
		for (int i=0; i<3; i++) {
			labels[i] = new LabelAction(null, LABELX, LABELY + (LabelAction.HEIGHT+3)*i );
			labels[i].setSize(5, LabelAction.HEIGHT);
			if(labels[i].getWidth() > maxWidth){ 
				maxWidth = labels[i].getWidth();
    		}
		}
		
		// Visible labels are stacked from the bottom up, 23 pixels apart.
		for(int i=2; i>=0; i--){
			labels[i].setSize(maxWidth, 20);
			if(labels[i].isVisible()){
				labels[i].setPosition(GameConstants.getWidth()-maxWidth-5,LABELY+(2-(j++))*23);
			}
		}

		foldLabel = new LabelAction( APoker.r.getString(R.string.fold) + "?", 0, 0 );

		foldLabel.setPosition( GameConstants.getScoreX(), GameConstants.getScoreY() - LabelAction.HEIGHT*2 );
		foldLabel.setSize( 50, 20 );

		spinner = new Spinner( 20, 20 );
		// Centres the spinner on the screen; the OK label sits just below it.
		spinner.setPosition( (GameConstants.getWidth() - spinner.getWidth()) / 2, (GameConstants.getHeight() - spinner.getHeight()) / 2 );

		spinner.setVisible(false);
		
		
		spinnerOK = new LabelAction( APoker.r.getString(R.string.ok), spinner.getX(), spinner.getY() + spinner.getHeight() + 1 );

		spinnerOK.setAlign(Image.HCENTER);
		spinnerOK.setSize( spinner.getWidth(), spinner.getHeight() + 1 );
		spinnerOK.setVisible( false); 
		
		cardWidth = GameConstants.getCardWidth();
		cardHeight = GameConstants.getCardHeight();
		labelDeltaY = 3;
	}

	/**
	 * Sets the raise prompt text
	 *
	 */
	public void setRaiseText( String text )
	{
		raiseText = text;
	}

	/**
	 * Sets position to select cards
	 *
	 */
	public void selectCards(){
		cardChoosed = true;
	}

	/**
	 * Sets position to select player money
	 *
	 */
	public void selectMoneys(){
		cardChoosed = false;
	}

	public void selectedAllIn(){
		if ((commandSet & ALL_IN) != 0) {
			// An all-in that fits within the raise limit is action 3; otherwise it becomes a raise
			// capped at canRaise.
			if( allInBet - callBet <= canRaise){
				setAction(3);
			} else {
				// high bit marks a raise, the rest is the amount
				action = Integer.MIN_VALUE | canRaise;
				setAction(action);
			}
		} else {
			// Without the all-in command the press only hides the raise options.
			raiseVisible = false;
		}
	}

	public void selectedCall(){
    	setAction(1);
	}

	public void selectedFold(){
		setAction(0);
	}
	
	public void selectedRaise(){
		int current = 0;
		int step;

		if( (commandSet & RAISE) != 0 || (commandSet & BET) != 0){
			// The first press opens the spinner with amounts and the second press submits the
			// selected amount.
			if(!spinner.isVisible()){
				spinner.clearLines();
				// upper limit is the lower of all-in and call plus maximum raise
				if( canRaise + callBet > allInBet )
					current = allInBet;
				else
					current = canRaise + callBet;
	
				if( canRaise < raiseBet )
					raiseBet = canRaise;
				
				// Example: raiseBet 20 and current 200 give 180 / 9 = 20, then 20 / 10 * 10 + 10 =
				// 30, so the lines are $20, $50, ..., $170 and then $200.
				step = (current - raiseBet) / 9;
				step = step / 10 * 10 + 10;
	
				// The step comes out as zero when current is well below raiseBet; the loop does
				// not run in that case.
				if(step==0) step=10;
				for(int i=raiseBet;i<current;){
					spinner.addLine("$" + String.valueOf(i));
					i+=step;
				}

				// The loop stops short of current, so the upper limit is always the last line.
				spinner.addLine("$" + String.valueOf(current));
				spinner.update();
				spinner.setVisible(true);
				spinnerOK.setVisible(true);
			} else {
				// Drops the leading "$" and subtracts the call, so the raise carries only the
				// amount above the call; the high bit marks a raise.
				action = Integer.MIN_VALUE | (Integer.parseInt(spinner.getSelected().substring(1)) - callBet);
				setAction(action);
				spinner.clearLines();
				spinner.setVisible(false);
				spinnerOK.setVisible(false);
			}
		}
	}

	/**
	 * Whether to show the fold question
	 *
	 */
    public void showFoldQuestion( boolean visible )
    {
    	foldVisible = visible;
    }

    /**
     * Whether to show the raise options or not
     * 
     */
    public void showRaiseQuestion( boolean visible )
    {
    	raiseVisible = visible;
    }

	/**
	 * Draws a prompt and various user choices
	 *
	 * @param canvas canvas to draw on
	 */
	public void draw(Canvas canvas) {

		if(visible){
			if(cardChoosed){
				markXpos = x-1;
			} else {
				// When money is selected, the frame moves right by two card widths plus gaps.
				markXpos = x-1+(cardWidth+5)*2;
			}

			markYpos = y-1;

			Paint paint = new Paint();
			paint.setColor(0xffff0000);
			paint.setStyle(Paint.Style.STROKE);

			
			canvas.drawRoundRect(new RectF(markXpos-1, markYpos-1, markXpos+(cardWidth+3)*2, markYpos+cardHeight+3), 10, 10, paint);
			canvas.drawRoundRect(new RectF(markXpos, markYpos, markXpos+(cardWidth+3)*2, markYpos+cardHeight+3), 10, 10, paint);
			canvas.drawRoundRect(new RectF(markXpos, markYpos-1, markXpos+(cardWidth+3)*2, markYpos+cardHeight+3), 10, 10, paint);


			// The labels are hidden while the spinner is open, and the arc marks the highlighted
			// choice.
			if(raiseVisible && !spinner.isVisible()){ 
				for (int i=0; i<3; i++) {
					labels[i].draw(canvas);
				}
				labels[choice].drawArc(canvas);
			}

			if(foldVisible){ 
				foldLabel.draw(canvas);
				foldLabel.drawArc(canvas);
			}

			spinner.draw(canvas);
			spinnerOK.draw(canvas);
		}
	}

	/**
	 * Reads and clears the player action, if any.
	 *
	 * @return the action that user selected, or -1 if none
	 */
	public int getPlayerAction() {
		// Each action is returned only once; reading one also hides the fold and raise questions.
		int t = action;

		if (action != -1) {
			action = -1;
			foldVisible = false;
			raiseVisible = false;
		}

		return t;
	}

	/**
	 * Sets which commands will be available to the user
	 *
	 * @param cmdSet set of available commands
	 */
	public void setCommandSet(int cmdSet) {
		// Every label is cleared first so commands left over from the previous set do not show.
		for (int i=0; i<3; i++) {
			labels[i].setText((String)null);
			labels[i].setSize(5, LabelAction.HEIGHT);
		}

		commandSet = cmdSet;

		if ((cmdSet & RAISE) != 0) {
			labels[0].setText(APoker.r.getString(R.string.raise));
		}

		if ((cmdSet & CALL) != 0) {
			// Uses the amounts from setBets, so setBets has to be called before this method.
			labels[1].setText(APoker.r.getString(R.string.call) + " $" + String.valueOf(callBet));
		}

		if(((cmdSet & ALL_IN) != 0) && allInBet !=0 && (callBet+canRaise)!= 0){
			if( allInBet - callBet <= canRaise){
				labels[2].setText(APoker.r.getString(R.string.all_in) + " $" + String.valueOf(allInBet));
			} else {
				labels[2].setText(APoker.r.getString(R.string.all_in) + " $" + String.valueOf(callBet+canRaise));
			}
		}


		// Checked after RAISE and CALL, so BET and CHECK replace their text in the same slot.
		if ((cmdSet & BET) != 0) {
			labels[0].setText(APoker.r.getString(R.string.bet));
		}

		if ((cmdSet & CHECK) != 0) {
			labels[1].setText(APoker.r.getString(R.string.check));
		}
				
		int maxWidth = 0;
		for (int i=0; i<3; i++) {
			if(labels[i].getWidth() > maxWidth){ 
				maxWidth = labels[i].getWidth();
    		}
		}
		
		
		// All labels get the widest width and are right-aligned; update then fixes their vertical
		// positions.
		for(int i=0; i<3; i++){
			labels[i].setSize(maxWidth,labels[i].getHeight());
			labels[i].setPosition(GameConstants.getWidth()-maxWidth-labelDeltaY,LABELY+(labels[i].getHeight()+labelDeltaY)*i);
		}
		update();
	}

	
	/**
	 * Align and locate visibly to non-visible
	 *
	 */
	protected void update(){
		
		int j=0;
		
		// Labels with non-empty text are stacked upwards from LABELY + 46, so empty slots leave no
		// gap.
		for(int i=2; i>=0; i--){
			if(!labels[i].getText().equals("")){ 
				labels[i].setPosition(labels[i].getX(), LABELY+(2-(j++))*23);
			}
		}
	}
	
	/**
	 * Sets betting values and rules for the Spinner when this is open
	 *
	 * @param call the minimum amount how much we can use to call
	 * @param raise the minimum amount how much we can use to raise/bet
	 * @param allIn how much money we have to bet
	 * @param maxRaise the maximum of money for raise
	 */
	public void setBets(int call, int raise, int allIn, int maxRaise){
		callBet = call;
		raiseBet = raise;
		allInBet = allIn;
		canRaise = maxRaise;
	}

	/**
	 * Shows or hides this component and resets the selected label.
	 *
	 * @param b shows component if true, hides it otherwise
	 */
	public void setVisible(boolean b) {
		visible = b;

		// Resets the highlight to call or check, or to all-in when neither is offered.
		if ((commandSet & CALL) == 0 && (commandSet & CHECK) == 0) {
			choice = 2;
		} else {
			choice = 1;
		}
	}

	/**
	 * Return whether raise is visible or not
	 *
	 */
	public boolean isRaiseVisible()
	{
		return raiseVisible;
	}

	/**
	 * Return whether fold is visible or not
	 *
	 */
	public boolean isFoldVisible()
	{
		return foldVisible;
	}

	/**
	 * Show or not spinner
	 *
	 */
	public void showSpinner( boolean visible )
	{
		spinner.setVisible( visible );
		spinnerOK.setVisible( visible );
	}

	/**
	 * What to do if user press key down
	 *
	 */
	public void scrollDown()
	{
		if( spinner.isVisible() )
			spinner.scrollDown();
		else {

			// choice is the label index: 0 raise/bet, 1 call/check, 2 all-in
			switch( choice ) {
				// Down moves 0 to 1 to 2 and back to 0, skipping commands that are not in the set.
				case 0: {
					if( (commandSet & CALL) != 0 ||
						(commandSet & CHECK) != 0)
						choice = 1;
				} break;

				case 1: {
					if( (commandSet & ALL_IN) != 0 )
						choice = 2;
					else if( (commandSet & RAISE) != 0 ||
							 (commandSet & BET) != 0)
						choice = 0;
				} break;

				case 2: {
					if( (commandSet & RAISE) != 0 ||
						(commandSet & BET) != 0)
						choice = 0;
					else if( (commandSet & CALL) != 0 ||
							 (commandSet & CHECK) != 0)
						choice = 1;
				} break;

				default: break;
			}
		}
	}

	/**
	 * What to do if user press key up
	 *
	 */
	public void scrollUp()
	{
		if( spinner.isVisible() )
			spinner.scrollUp();

		else {
			// Up moves 0 to 2 to 1 and back to 0; from 2 it moves only to an available call or
			// check.
			switch( choice ) {
				case 0: {
					if( (commandSet & ALL_IN) != 0 )
						choice = 2;
					else if( (commandSet & CALL ) != 0 ||
							 (commandSet & CHECK) != 0 )
						choice = 1;
				} break;

				case 1: {
					if( (commandSet & RAISE ) != 0 ||
						(commandSet & BET) != 0)
						choice = 0;
					else if( (commandSet & ALL_IN) != 0 )
						choice = 2;
				} break;

				case 2: {
					if( (commandSet & CALL ) != 0 ||
						(commandSet & CHECK) != 0 )
						choice = 1;
				} break;

				default: break;
			}
		}
	}

	/**
	 * Show graphics-menu
	 *
	 */
	public void showMenu()
	{
		game.showMenu(true);
	}

	/**
	 * Returns menu choice
	 *
	 */
	public int getChoice()
	{
		return choice;
	}

	public void setAction(int act )
	{
		// The action is stored before notifyAll wakes any thread waiting on this object for the
		// player's choice.
		action = act;
		synchronized( this ) {
			notifyAll();
		}
	}


	/**
	 * Returns Component name
	 *
	 * @return name of the component
	 */
	public String getName(){
		return "GameUserInput";
	}
}
