/*
 * Draws the poker table screen and routes key and pointer input through a small state machine. The
 * constructor loads the background and table image and builds the confirmation labels: TouchLabel
 * instances plus a menu label when a pointer listener is given, plain LabelAction instances
 * otherwise. Callers register players, scene items and animations, and draw paints them in fixed
 * layers every frame. In NORMAL state input goes to the supplied handlers; in DEAL_VISIBLE or
 * MENU_VISIBLE a confirm key or a tap on the OK label sets a one-shot confirmed flag that the game
 * reads through isConfirmed, while setState and setPrevState swap between the current and
 * remembered state.
 */
package melrito.graphics.screens;

import android.graphics.Canvas;

import melrito.game.HoldemSimulation;
import melrito.game.HoldemView;
import melrito.game.input.GameKeyHandler;
import melrito.game.input.touch.IPointerListener;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.Chips;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.Player;
import melrito.graphics.elements.touch.TouchLabel;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.IDrawable;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;
import cydaro.artpoker_demo.Scene;

/**
 * GameScreen
 * @fileoverview Scenario for game elements
 * Manages all game situations (normal, in-game menu, confirmation dialogs)
 */
public class GameScreen extends AbstractSituation 
{
    public static final int NORMAL = 0;
    public static final int DEAL_VISIBLE = 1;
    public static final int MENU_VISIBLE = 2;
    public static final int DEAL_CONFIRMED = 3;
    public static final int MENU_CONFIRMED = 4;
	/**
	 * PAUSED and WAITING reuse the values 3 and 4, so every switch in this class treats them
	 * exactly like DEAL_CONFIRMED and MENU_CONFIRMED.
	 */
	public static final int PAUSED = 3;
	public static final int WAITING = 4;
    
    /**
     * Receives exitDealConfirm, checkLoading and pauseGame(false) calls when the player confirms a
     * dialog.
     */
    private HoldemView game;
    private int playerCount = 0;
    /**
     * setLevel indexes this array by level, while the loading loops in the constructor and reload
     * fill only index 0.
     */
    private Image[] tables = new Image[4];
    private Image table = null;
    
    /**
     * Selects which overlays draw paints and how processKey and pointerClicked treat input.
     */
    private int currentState = GameScreen.NORMAL;
    private Scene scene;
    private Scene animated;
    private Player[] players;
    private Chips chips;
    private Image background;
    private int tableX;
    private int tableY;
    private GameKeyHandler handler;
    private IPointerListener pointerHandler;
    private LabelAction exitConfirm;
    /**
     * Set on a confirm and cleared by isConfirmed, so the game sees each confirmation once.
     */
    private boolean confirmed = false;
    private LabelAction dealConfirm;
    private LabelAction okLabel;
    /**
     * The state that setPrevState returns to; setState only overwrites it when the state actually
     * changes.
     */
    private int prevState;
    private int scaledWidth;
	private int scaledHeight;

	private LabelAction menu;
    
    public GameScreen(GameKeyHandler keyHandler, IPointerListener pointer, IScenario scenario, HoldemView game)
    {
        super(scenario);
        this.game = game;
        this.handler = keyHandler;
        this.pointerHandler = pointer;
        scene = new Scene();
        this.animated = new Scene();
        // Holds one slot fewer than HoldemSimulation.playersCount; addPlayer fills the slots in
        // order, and draw dereferences every slot, so all must be filled before the first frame.
        this.players = new Player[HoldemSimulation.playersCount - 1];
        this.chips = new Chips();
        try
        {
            background = ResourceLoader.getBackground(-1);
            for (int i=0;i<1;i++)
            {
               String scr = GameConstants.getScreenAsString();
                // The table file name is built from the screen size string and the loop index.
                Image temp = Image.createImage("/stol_"+scr+"_"+String.valueOf(i)+".png"); 
            	this.tables[i] = temp;
            }
            this.tableX = (GameConstants.getWidth()-this.tables[0].getWidth())/2;
            // Moves the table up by a percentage of the model height that depends on player count:
            // with 6 players 6%3 is 0 so ml is 18 and, for a model height of 480, tableY is
            // 480-86=394; with 5 players ml is 24 and tableY is 480-115=365.
            int ml = (HoldemSimulation.playersCount)%3*3+18;
            this.tableY = GameConstants.getModelHeight()-GameConstants.getModelHeight()*ml/100;
            this.table = tables[0];
        }
        catch (Exception e) {e.printStackTrace();}
        
        // Without a pointer listener the labels are plain LabelAction objects and the OK label
        // starts hidden; with one, TouchLabel objects are used and a menu label is added near the
        // bottom-left.
        if (pointer == null)
        {
            this.exitConfirm = new LabelAction(APoker.r.getString(R.string.leave_to_menu)+"?",0,0);
            exitConfirm.setSize(10, LabelAction.HEIGHT);
            exitConfirm.setPosition((GameConstants.getWidth()-exitConfirm.getWidth())/2, (GameConstants.getHeight()-exitConfirm.getHeight())/2);
            exitConfirm.setVisible(true);
            exitConfirm.setScale(100);
            exitConfirm.setAlign(Image.HCENTER);
            dealConfirm = new LabelAction(APoker.r.getString(R.string.deal_cards)+"?",0,0);
            dealConfirm.setAlign(Image.HCENTER);
            dealConfirm.setSize(10, LabelAction.HEIGHT);
            dealConfirm.setPosition((GameConstants.getWidth()-dealConfirm.getWidth())/2, (GameConstants.getHeight()-dealConfirm.getHeight())/2);
            dealConfirm.setVisible(true);
            dealConfirm.setScale(100);
            dealConfirm.setAlign(Image.HCENTER);
            okLabel = new LabelAction(APoker.r.getString(R.string.ok),0,0);
            okLabel.setAlign(Image.HCENTER);
            // OK takes the confirmation label's size; setState repositions it under whichever
            // dialog is about to show.
            okLabel.setSize(dealConfirm.getWidth(), dealConfirm.getHeight());
            okLabel.setVisible(false);
        }
        else 
        {
            menu = new TouchLabel(APoker.r.getString(R.string.menu), 0, 0);
            menu.setSize(10, 10);
            menu.setPosition(10, GameConstants.getHeight()-60);
            menu.setVisible(true);
            exitConfirm = new TouchLabel(APoker.r.getString(R.string.leave_to_menu)+"?", 0, 0);
            exitConfirm.setSize(10, LabelAction.HEIGHT);
            exitConfirm.setPosition((GameConstants.getWidth()-exitConfirm.getWidth())/2, (GameConstants.getHeight()-exitConfirm.getHeight())/2);
            exitConfirm.setVisible(true);
            exitConfirm.setScale(100);
            exitConfirm.setAlign(Image.HCENTER);
            dealConfirm = new TouchLabel(APoker.r.getString(R.string.deal_cards)+"?",0,0);
            dealConfirm.setAlign(Image.HCENTER);
            dealConfirm.setSize(10, LabelAction.HEIGHT);
            // Shares exitConfirm's y so both dialogs open in the same spot and one OK position
            // fits either.
            dealConfirm.setPosition((GameConstants.getWidth()-dealConfirm.getWidth())/2, exitConfirm.getY());
            dealConfirm.setVisible(true);
            dealConfirm.setScale(100);
            okLabel = new TouchLabel(APoker.r.getString(R.string.ok),0,0);
            okLabel.setAlign(Image.HCENTER);
            okLabel.setSize(dealConfirm.getWidth(), dealConfirm.getHeight());
            okLabel.setPosition(dealConfirm.getX(),dealConfirm.getY() + dealConfirm.getHeight() );
            okLabel.setVisible(true);
        }
        // Recomputed at the start of every draw, so this value only matters before the first
        // frame.
        bgX = (GameConstants.getWidth()-background.getWidth())/2;
    }
    
    public void setChipsCount(int count)
	{
		chips.setChipsCount(count);
	}
	
	public AbstractDrawable getChips()
    {
        return chips;
    }
    
    private int bgX;
    public void draw(Canvas g)
    {
        bgX = (GameConstants.getWidth()-background.getWidth())/2;
    	scaledWidth = GameConstants.getWidth();
    	// Scales the background to the screen width while keeping its aspect ratio; multiplying
    	// before dividing keeps precision, e.g. a 320x240 image on a 480-wide screen gives
    	// 480*240/320 = 360.
    	scaledHeight = (GameConstants.getWidth()*background.getHeight()/background.getWidth());
    	background.draw(g, 0, 0, scaledWidth, scaledHeight);
    	// A rotated copy of the background is drawn right below the first one, at the same scaled
    	// height.
    	background.drawRotated(g, 0, scaledHeight, GameConstants.getWidth(), scaledHeight);
        for (int i=0;i<this.players.length;i++)
        {
            this.players[i].draw(g);
        }
        
        scaledWidth = GameConstants.getWidth();
    	// The table is stretched to screen width the same way and drawn at the tableY set in the
    	// constructor or reload.
    	scaledHeight = (GameConstants.getWidth()*table.getHeight()/table.getWidth());
    	table.draw(g, 0, tableY, scaledWidth, scaledHeight);
    	
        // Cards are painted in a second pass so they sit above the table, while the players
        // themselves sit beneath it.
        for (int i=0;i<this.players.length;i++)
        {
            this.players[i].drawCards(g);
        }
        
        chips.draw(g);
        // Animations and scene items draw above the table in every listed state; the two dialog
        // states add their label and OK on top.
        switch (currentState)
        {
            case GameScreen.NORMAL:
            case GameScreen.DEAL_CONFIRMED:
            case GameScreen.MENU_CONFIRMED:
                animated.draw(g);
                scene.draw(g);
                break;
            case GameScreen.DEAL_VISIBLE:
                animated.draw(g);
                scene.draw(g);
                dealConfirm.draw(g);
                okLabel.draw(g);
                break;
            case GameScreen.MENU_VISIBLE:
                animated.draw(g);
                scene.draw(g);
                exitConfirm.draw(g);
                okLabel.draw(g);
                break;
        }
        
    }
    
    public void processKey(int key)
    {
        switch (currentState)
        {
            case GameScreen.NORMAL:
                // Key code 0 is dropped rather than passed to the handler.
                if (key != 0) this.handler.processKey(key);
                break;
            case GameScreen.DEAL_VISIBLE:
                switch (key)
                {
                    // Only key code -5 confirms the deal; the inner switch ignores any other key
                    // and leaves the dialog open.
                    case  -5:
                        confirmed = true;
                        game.exitDealConfirm();
                }
                break;
            case GameScreen.MENU_VISIBLE:
                switch (key)
                {
                    case  -5:
                        // Restores the previous state first so the game's checkLoading and
                        // pauseGame run with the dialog already closed.
                        confirmed = true;
                        setPrevState();
                        game.checkLoading();
        				game.pauseGame(false);
                        break;
                    default:
                        // Any other key cancels; it sets the state directly, without the OK
                        // repositioning that setPrevState does.
                        confirmed = false;
                        currentState = prevState;
                        break;
                }
                break;
        }
    }
    
    public void addItem(IDrawable item)
    {
        this.scene.addItem(item);
    }
    
    public void addPlayer(Player player)
    {
        this.players[playerCount++] = player;
    }
    
    public void addAnimated(IDrawable animation)
    {
        this.animated.addItem(animation);
    }
    
    public void removeAnimated(IDrawable animation)
    {
        this.animated.removeItem(animation);
    }
    
    public void setActiveInput(boolean state)
    {
        this.handler.setActiveInput(state);
        if (this.pointerHandler != null)
        	this.pointerHandler.setActiveInput(state);
    }
    
    public void pointerClicked(int x, int y)
    {
        switch (currentState)
        {
            case GameScreen.NORMAL:
                // The pointer listener is optional, so each forwarding call is guarded.
                if (this.pointerHandler != null)
                    this.pointerHandler.pointerClicked(x, y);
                break;
            case GameScreen.DEAL_VISIBLE:
                // check OK button
        		if (TouchUserInput.isPointInRect(x,y,okLabel.getX(), okLabel.getY(), okLabel.getWidth(), okLabel.getHeight()))
                {
            		confirmed = true;
            		game.exitDealConfirm();
                }
            	// The click is forwarded whether or not it hit OK.
            	if (this.pointerHandler != null)
                    this.pointerHandler.pointerClicked(x, y);
                break;
            case GameScreen.MENU_VISIBLE:
                // check OK button
            	if (TouchUserInput.isPointInRect(x,y,okLabel.getX(), okLabel.getY(), okLabel.getWidth(), okLabel.getHeight()))
                {
            		confirmed = true;
                    setPrevState();
                    game.checkLoading();
    				game.pauseGame(false);
                }
            	else if (!TouchUserInput.isPointInRect(x,y,exitConfirm.getX(), exitConfirm.getY(), exitConfirm.getWidth(), exitConfirm.getHeight()))
            	{
                    confirmed = false;
                    setPrevState();
            	}
            	
            	if (this.pointerHandler != null)
                    this.pointerHandler.pointerClicked(x, y);
                break;
        }
    }
    
    public void pointerDraged(int x, int y)
    {
    }
    
    public void pointerEndDrag(int x, int y)
    {
    }
    
    public void pointerStartDrag(int x, int y)
    {
    }
    
    public int getDelay()
    {
        return 300;
    }
    
    public void reset()
    {
        this.animated.clear();
        this.handler.setActiveInput(false);
        if (this.pointerHandler != null)
        	this.pointerHandler.setActiveInput(false);
        // prevState is left untouched, so setPrevState after a reset still returns to the state
        // recorded before it.
        currentState = GameScreen.NORMAL;
    }
    
    // return true if player was confirmed some of the controls
    // need to be viewed by Game and proceed it
    public boolean isConfirmed()
    {
        // Reads and clears the flag in one call, so a second call returns false until the player
        // confirms again.
        boolean answer = confirmed;
        confirmed = false;
        return answer;
    }
    
    public int getState()
    {
        return currentState;
    }
    
    public void setState(int state)
    {
        // OK is placed 2 pixels under the dialog label and sized to it before the state switches,
        // so the first frame of the dialog shows it in place.
        switch (state)
        {
            case GameScreen.DEAL_VISIBLE:
            	this.okLabel.setAlign(Image.HCENTER);
                this.okLabel.setSize(dealConfirm.getWidth(), dealConfirm.getHeight());
                this.okLabel.setPosition(dealConfirm.getX(),dealConfirm.getY() + dealConfirm.getHeight() + 2);
                break;
            case GameScreen.MENU_VISIBLE:
                this.okLabel.setAlign(Image.HCENTER);
                this.okLabel.setSize(exitConfirm.getWidth(), exitConfirm.getHeight());
                this.okLabel.setPosition(exitConfirm.getX(),exitConfirm.getY() + exitConfirm.getHeight() + 2);
                break;
        }
        System.out.println("Set new state:"+state);
        // Skipping equal states keeps prevState meaningful: NORMAL then MENU_VISIBLE twice still
        // leaves prevState as NORMAL.
        if (state != currentState)
        {
            prevState = currentState;
            currentState = state;
        }
    }
    
    public void setPrevState()
    {
        switch (prevState)
        {
            case GameScreen.DEAL_VISIBLE:
                this.okLabel.setAlign(Image.HCENTER);
                this.okLabel.setSize(dealConfirm.getWidth(), dealConfirm.getHeight());
                this.okLabel.setPosition(dealConfirm.getX(),dealConfirm.getY() + dealConfirm.getHeight() + 2);
                break;
            case GameScreen.MENU_VISIBLE:
                this.okLabel.setAlign(Image.HCENTER);
                this.okLabel.setSize(exitConfirm.getWidth(), exitConfirm.getHeight());
                this.okLabel.setPosition(exitConfirm.getX(),exitConfirm.getY() + exitConfirm.getHeight() + 2);
                break;
        }
        System.out.println("Set prev state:"+prevState);
        // prevState is not updated, so calling this twice leaves the state unchanged after the
        // first call.
        currentState = prevState;
    }
    
    public void setLevel(int level)
    {
        this.table = tables[level];
        // The old background reference is dropped before System.gc is requested so it can be
        // reclaimed before the next one loads.
        background = null;
        System.gc();
        background = ResourceLoader.getBackground(level);
    }
    
    public void clearLevel()
    {
        // After this, background is null and draw would fail until setLevel or reload loads a new
        // one.
        this.background.recycle();
        this.background = null;
        for (int i=0;i<this.players.length;i++)
        {
        	this.players[i].recycle();
        }
    }
    
    public String getName()
    {
        return "GameScreen";
    }
    
    public void reload()
    {
	    try
	    {
	        // Repeats the constructor's loading: the default background with -1, table image 0 and
	        // the recomputed positions.
	        background = ResourceLoader.getBackground(-1);
	        for (int i=0;i<1;i++)
	        {
	           String scr = GameConstants.getScreenAsString();
	            Image temp = Image.createImage("/stol_"+scr+"_"+String.valueOf(i)+".png"); 
	        	this.tables[i] = temp;
	        }
	        this.tableX = (GameConstants.getWidth()-this.tables[0].getWidth())/2;
	        int ml = (HoldemSimulation.playersCount)%3*3+18;
            this.tableY = GameConstants.getModelHeight()-GameConstants.getModelHeight()*ml/100;
	        this.table = tables[0];
	    }
	    catch (Exception e){e.printStackTrace();}
    }
}
