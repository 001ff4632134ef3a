/*
 * Renders a poker table and its menus on an Android surface and connects them to a blocking poker
 * simulation that runs on its own thread. init builds every screen and registers each under a
 * string key in situations, and setScreen swaps currentScene by key. The change*, show* and
 * getAction methods are the simulation's entry points. getAction and showConfirm block until touch
 * input arrives, and newGame sets gameSwitched and wakes blocked confirmations so a running hand
 * can be abandoned. Confirmation labels pass through the waitingLabels stack: showConfirm pushes
 * one, the run loop displays the top one, and pointerReleased pops it on an OK tap. redraw only
 * raises needDraw, which isDirty reports to the drawing thread, and drawingState picks what onDraw
 * paints.
 */
package melrito.game;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.EmptyStackException;
import java.util.Hashtable;
import java.util.List;
import java.util.Stack;

import cyvetix.logic.ILogic;

import melrito.game.constants.DeviceMap;
import melrito.game.constants.LongScreenConstant;
import melrito.game.constants.Screen360x640;
import melrito.game.constants.WideScreenConstant;
import melrito.game.input.GameKeyHandler;
import melrito.game.input.GameUserInput;
import melrito.game.input.KeyAdapter;
import melrito.game.input.touch.TouchPointerHandler;
import melrito.game.input.touch.TouchUserInput;
import melrito.graphics.ResourceLoader;
import melrito.graphics.elements.BoardCards;
import melrito.graphics.elements.Chips;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.Player;
import melrito.graphics.elements.TextBoard;
import melrito.graphics.elements.TextNotifications;
import melrito.graphics.elements.TextPlayer;
import melrito.graphics.elements.TextPlayerUI;
import melrito.graphics.elements.touch.TouchLabel;
import melrito.graphics.screens.AboutScreen;
import melrito.graphics.screens.EvaluateScreen;
import melrito.graphics.screens.GameOverScreen;
import melrito.graphics.screens.GameScreen;
import melrito.graphics.screens.HelpScreen;
import melrito.graphics.screens.JavaScreen;
import melrito.graphics.screens.LoadingScreen;
import melrito.graphics.screens.LogoScreen;
import melrito.graphics.screens.MenuScreen;
import melrito.graphics.screens.TouchMenuScreen;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.AbstractDrawable;
import cydaro.artpoker_demo.AbstractSituation;
import cydaro.artpoker_demo.Animation;
import cydaro.artpoker_demo.GameConstants;
import cydaro.artpoker_demo.GameStateDBHelper;
import cydaro.artpoker_demo.IConstantModel;
import cydaro.artpoker_demo.IKeyListener;
import cydaro.artpoker_demo.IScenario;
import cydaro.artpoker_demo.Image;
import cydaro.artpoker_demo.R;
import cydaro.artpoker_demo.ScreenShot;

public class HoldemView extends SurfaceView implements IEventSimulation, ILogic, Runnable, IScenario, SurfaceHolder.Callback {

	/**
	 * Negative key codes for directions, fire and soft keys, kept apart from positive platform key
	 * codes such as KeyEvent.KEYCODE_BACK.
	 */
	public static final int KEY_UP = -1;
	public static final int KEY_DOWN = -2;
	public static final int KEY_LEFT = -3;
	public static final int KEY_RIGHT = -4;
	public static final int KEY_FIRE = -5;
	public static final int SOFTKEY_LEFT = -6;
	public static final int SOFTKEY_RIGHT = -7;
	public static final int KEY_RED = -8;
	/**
	 * Four symbol strings shown one at a time on the WAITING screen; symbol is the index of the
	 * last one drawn and wraps modulo 4.
	 */
	private String[] symbols = new String[] { "\u2663", "\u2666", "\u2665",
			"\u2660" };
	private int symbol = 0;
	private int pot = 0;
	/**
	 * While true, onDraw skips the scene in the NORMAL and SCREENSHOT states; setLevel holds it
	 * while assets reload.
	 */
	private boolean dirty = false;
	private int chipsCount = 0;
	/**
	 * True while a confirmation label is pending. pointerReleased accepts an OK tap only then, and
	 * continueGame does not wake the view's monitor while it is set.
	 */
	private boolean waitingConfirm = false;
	private boolean isTouch = true;
	private long prevTime = 0;
	private boolean released = false;
	/**
	 * pressedKey and released form a one-shot key buffer: keyPressed stores the code, keyReleased
	 * arms it, and getPressedKey hands it out once.
	 */
	private int pressedKey;
	private int prevBetting = 0;
	private boolean pointerClicked = false;
	/**
	 * True while getAction waits for the user, so drags are also forwarded to playerStat.
	 */
	private boolean waitAction = false;
	private boolean dragStarted = false;
	private int potX = 10;
	private int potY = 0;
	private int boardX = 50;
	private int boardY = 170;
	/**
	 * Volatile because init spins on it until it is non-zero, and showConfirm overwrites it from
	 * the simulation thread.
	 */
	private volatile int screenWidth = 0;
	private int screenHeight = 0;
	private HoldemSimulation simulation;
	private boolean confirmed = false;
	private boolean pressed = false;
	private int xPos = 0;
	private int yPos = 0;
	private boolean ready = false;
	/**
	 * Set near the end of init; setPlayersSequence and showDealConfirm spin until it is true
	 * before touching players.
	 */
	private volatile boolean initialized = false;
	private boolean rotated = false;
	private Image scr = null;
	private ScreenShot screenShot = null;
	/**
	 * Set by makeScreenshot, drawOverScreenShot, animationEnd and setLevel from other threads and
	 * read by each onDraw call, hence volatile.
	 */
	private volatile DrawingState drawingState = DrawingState.NORMAL;
	private boolean shot = false;
	
	/**
	 * Sleep in ms for the run loop. A non-zero value overrides the current scene's delay; it is 40
	 * during chip flights and while getAction waits.
	 */
	private int delay = 0;
	private boolean gameStarted = false;
	private int levelNumber = 0;
	/**
	 * Which blind marker the user holds: 0 dealer, 1 small blind, 2 big blind, -1 none. Set by
	 * changeDillerPosition.
	 */
	private int labelPlayer = -1;
	public Object mutex = new Object();
	private IKeyListener keyListener;
	/**
	 * True while onDraw paints a frame; animationEnd and drawOverScreenShot spin on it so
	 * drawingState is not changed mid-frame.
	 */
	private volatile boolean drawing = false;
	private Thread t;
	/**
	 * Raised by redraw and cleared at the start of each onDraw pass; isDirty reports it.
	 */
	private boolean needDraw = false;
	// All Scene-level variables
	private GameScreen game;
	private LoadingScreen loading;
	private GameOverScreen gameOver;
	private MenuScreen menu;
	private TouchPointerHandler pointer;
	private GameUserInput userInput;
	private BoardCards board;
	private TextPlayerUI playerStat;
	private Player[] players;
	/**
	 * Set by newGame to make the blocking loops in getAction, changeMoneyOfPlayers and the
	 * confirmation prompts give up. It is cleared by whichever loop consumes it.
	 */
	private boolean gameSwitched;
	/**
	 * Last stack per seat as reported to changeMoneyOfPlayers; each later call animates only the
	 * seats whose value differs from this.
	 */
	private int[] moneyOfPlayers;
	private EvaluateScreen evaluate;
	private TextNotifications notify;
	private HelpScreen help;
	/**
	 * The scene drawn by onDraw and the target of pointer events. The run loop also reads its
	 * delay, so it must be set before that thread starts.
	 */
	private volatile AbstractSituation currentScene;
	/**
	 * The scene that was current when the displayed confirmation was pushed; the OK overlay is
	 * drawn and tappable only while that scene is showing.
	 */
	private AbstractSituation currentLabelScene;
	private KeyAdapter keyAdapter;
	private APoker midlet;
	private String currentSceneIndex;
	private LabelAction textLabel;

	private LabelAction okLabel;

	private Canvas g;
	/**
	 * Stack of Pair(label, scene) entries pushed by showConfirm; the top entry is the one shown
	 * and the one an OK tap releases.
	 */
	private Stack<Pair> waitingLabels;
	private String model;
	private LogoScreen logo;
	private JavaScreen javaLogo;
	/**
	 * Maps the string keys accepted by setScreen to scene objects; it is filled in init.
	 */
	private Hashtable<String, AbstractSituation> situations;
	private AboutScreen about;
	private Image bg;
	/**
	 * Drawing thread created in surfaceCreated and joined in surfaceDestroyed.
	 */
	private SurfaceThread sThread;

	
	public HoldemView(APoker midlet,Display display) {
		super(midlet);
		this.midlet = midlet;
		// Registers this view for surface callbacks, which start and stop sThread.
		getHolder().addCallback(this);
		situations = new Hashtable<String, AbstractSituation>();
	}

	/**
	 * Must run once before any simulation call. It creates the scenes, sizes the layout from
	 * GameConstants, starts the run loop and sets initialized. Several steps spin until
	 * screenWidth is non-zero, so the display must report a width.
	 */
	public void init(Display d) {
		waitingLabels = new Stack<Pair>();
		
		if (isTouch) 
		{
			HoldemSimulation.playersCount = 3;
			LabelAction.WIDTH = 150;
			LabelAction.HEIGHT = 40;
			ResourceLoader.loadLogo(true);
		} else {
			HoldemSimulation.playersCount = 4;
			ResourceLoader.loadLogo(false);
		}
		
		if(APoker.HORIZONTAL)
			HoldemSimulation.playersCount = 4;
		else
			HoldemSimulation.playersCount = 3;

		bg = null;
		try {
			// If the background fails to load, bg stays null; onDraw then paints nothing and keeps
			// requesting frames.
			bg = Image.createImage(getResources(), R.drawable.loadbg);
		} catch (Exception e) {
		}
		ResourceLoader.loadLogo(isTouch);
		redraw(g, false);
		Paint p = new Paint();
		p.setColor(0x000000);
		p.setStyle(Paint.Style.FILL);

		screenWidth = d.getWidth();
		screenHeight = d.getHeight();
		redraw();

		// Scenes
		javaLogo = new JavaScreen(this);

		moneyOfPlayers = new int[HoldemSimulation.playersCount];
		players = new Player[HoldemSimulation.playersCount];

		// When the platform property starts with the vendor prefix, a device table keyed by the
		// text before the first '/' picks the constants. An unknown model falls back to
		// screen-size constants.
		model = System.getProperty("microedition.platform");
		if (model != null && model.toLowerCase().startsWith("nokia")) {
			IConstantModel mod = new DeviceMap().getModel(model.substring(0, model.indexOf('/')));
			if (mod != null) {
				GameConstants.initialize(mod);
			} else {
				while (screenWidth == 0) {

				}
				if (!isTouch)
					GameConstants.initialize(new WideScreenConstant(
							screenWidth, screenHeight));
				else
					GameConstants.initialize(new Screen360x640());
			}
		} else {
			while (screenWidth == 0) {
			}
			// In horizontal mode the width and height are passed to WideScreenConstant swapped.
			if(APoker.HORIZONTAL)
				GameConstants.initialize(new WideScreenConstant(screenHeight,screenWidth));
			else	
				GameConstants.initialize(new LongScreenConstant(screenWidth,
					screenHeight));
			Log.e("Screen", String.valueOf(GameConstants.getWidth()));
		}
		// Waits for a width. Everything after this point reads GameConstants, so it has to follow
		// the initialize calls above.
		while (screenWidth == 0) {
		}

		// resize
		boardX = GameConstants.getBoardX();
		boardY = GameConstants.getBoardY();

		redraw(g, false);

		loading = new LoadingScreen(this, screenWidth, screenHeight);
		gameOver = new GameOverScreen(this);
		// The player panel width fits two cards and two chip columns, then is widened so at least
		// 40 px remain beyond three card widths. Example: card width 30 and chip width 20 give
		// 31*2 + 22*2 = 106. Since 106 - 90 = 16 is below 40, 24 is added and WIDTH becomes 130.
		TextPlayerUI.WIDTH = (GameConstants.getCardWidth() + 1) * 2
				+ (GameConstants.getChipsWidth() + 2) * 2;

		if (TextPlayerUI.WIDTH - GameConstants.getCardWidth() * 3 < 40)
			TextPlayerUI.WIDTH += 40
					- (TextPlayerUI.WIDTH - GameConstants.getCardWidth() * 3);
		TextPlayerUI.HEIGHT = GameConstants.getCardHeight();

		// The key-driven layout puts action labels 10 px from the right edge, four label heights
		// above the score area. The touch layout overrides this with a centred position.
		GameUserInput.LABELX = GameConstants.getWidth() - LabelAction.WIDTH
				- 10;
		GameUserInput.LABELY = GameConstants.getScoreY() - LabelAction.HEIGHT
				* 4;
		if (isTouch) {
			GameUserInput.LABELX = (GameConstants.getWidth() - 100) / 2;
			GameUserInput.LABELY = GameConstants.getHeight() / 2;
			menu = new TouchMenuScreen(this,midlet, this, screenWidth, screenHeight,
					true);
			userInput = new TouchUserInput(this);
			userInput.setPosition(GameConstants.getScoreX(),
					GameConstants.getScoreY());
			pointer = new TouchPointerHandler((TouchUserInput) userInput);

		} else {
			menu = new MenuScreen(this, midlet,this, screenWidth, screenHeight,
					screenHeight > screenWidth);
			userInput = new GameUserInput(this);
			userInput.setPosition(GameConstants.getScoreX(),
					GameConstants.getScoreY());
		}
		// The pot text sits right of the five board card slots: with board x 50 and card width 30
		// it starts at 50 + 35 * 5 = 225. It sits 25 px above the board.
		potX = GameConstants.getBoardX() + (GameConstants.getCardWidth() + 5)
				* 5;
		potY = boardY - 25;
		keyListener = new GameKeyHandler(userInput);
		keyAdapter = new KeyAdapter(midlet,this);
		help = new HelpScreen(this);

		situations.put("loading", loading);
		situations.put("java", javaLogo);
		situations.put("menu", menu);
		situations.put("gameOver", gameOver);
		situations.put("help", help);

		textLabel = new LabelAction("", 0, 0);
		textLabel.setAlign(Image.HCENTER);
		textLabel.setSize(5, LabelAction.HEIGHT);
		textLabel.setText(APoker.r.getString(R.string.ok));
		textLabel.setPosition((screenWidth - textLabel.getWidth()) / 2,
				(screenHeight - textLabel.getHeight()) / 2
						+ textLabel.getHeight() + 2);
		textLabel.setVisible(false);

		okLabel = new LabelAction(APoker.r.getString(R.string.deal_cards), 0, 0);
		okLabel.setAlign(Image.HCENTER);
		okLabel.setSize(5, LabelAction.HEIGHT);
		okLabel.setText(APoker.r.getString(R.string.ok));
		okLabel.setPosition((screenWidth - okLabel.getWidth()) / 2,
				textLabel.getY() + 5 + textLabel.getHeight());
		okLabel.setVisible(false);

		logo = new LogoScreen(this, screenWidth, screenHeight);
		situations.put("logo", logo);

		about = new AboutScreen(this);
		situations.put("about", about);
		// reset switches to the loading scene, so currentScene has a value before the run loop
		// below starts calling its getDelay.
		reset();
		// Initialize threads
		Thread t = new Thread(this);
		// This thread runs the view's run loop, which displays queued confirmations and paces
		// redraw requests.
		t.start();
		redraw();
		ready = true;

		// Resources are loaded, with progress reported to the loading scene, before the game scene
		// that needs them is built.
		ResourceLoader.initialize(loading, isTouch, midlet);
		menu.init();
		checkLoading();
		game = new GameScreen((GameKeyHandler) keyListener, pointer, this,
				this);
		situations.put("game", game);

		notify = new TextNotifications();
		notify.setDealPosition(screenWidth / 3, boardY - 30);
		notify.setPotPosition(potX, potY);
		playerStat = new TextPlayerUI(GameConstants.getScoreX(),
				GameConstants.getScoreY(), userInput);
		board = new TextBoard();
		board.setPosition(boardX, boardY);
		game.addItem(board);
		// Opponents take seats 1 to playersCount-1, spread over equal columns. Width 640 with four
		// players gives a step of 213, so x = 0, 213 and 426, all at a tenth of the model height.
		int playerDX = GameConstants.getWidth()
				/ (HoldemSimulation.playersCount - 1);
		int playerDY = GameConstants.getModelHeight() / 10;
		for (int i = 0; i < HoldemSimulation.playersCount - 1; i++) {
			players[i + 1] = new TextPlayer(i % (HoldemSimulation.playersCount - 1));
			players[i + 1].setPosition(playerDX * i, playerDY);
			game.addPlayer(players[i + 1]);
		}

		// Seat 0 is placed so its dealer anchor lands on the playerStat panel's anchor, using seat
		// 1's anchor offset as the reference.
		players[0] = new TextPlayer(0);
		players[0].setPosition(GameConstants.getScoreX()
				+ playerStat.getDillerX() - players[1].getDillerX(),
				GameConstants.getScoreY() + playerStat.getDillerY()
						- players[1].getDillerY());
		System.out.println("Player0 x:" + players[0].getX());
		System.out.println("Player0 y:" + players[0].getY());
	
		// With four seats, the middle opponent is moved up to the top edge.
		if (HoldemSimulation.playersCount == 4) {
			players[2].setPosition(players[2].getX(), 0);
		}

		game.addItem(playerStat);
		game.addItem(notify);
		game.addItem(userInput);
		// initialized becomes true here, before the evaluate scene exists, which releases threads
		// spinning on it.
		initialized = true;
		evaluate = new EvaluateScreen(this, true, screenWidth, screenHeight);
		situations.put("evaluate", evaluate);
		// If a saved game is found, the menu is told to offer loading it.
		if (checkLoading()) {

			menu.confirmLoad();
		}
		loading.setProgress(100);
		
		screenShot = new ScreenShot(null, null);
		// Off-screen buffer for screenshot mode; it is square, with each side equal to the screen
		// height.
		scr = Image.createImage(screenHeight, screenHeight);
		screenShot.setScreen(scr);
		redraw();
	}

	/**
	 * Keeps the size fields current; init's spin loops wait for screenWidth to become non-zero.
	 */
	protected void sizeChanged(int w, int h) {
		screenWidth = w;
		screenHeight = h;
	}
	
	/**
	 * Only flags that a frame is wanted; painting happens when onDraw is next called.
	 */
	public void redraw() {
		needDraw = true;
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Until the loading background exists, nothing is drawn and another frame is requested.
		if(bg == null)
			redraw();
		else
		{
			// Before init has created the scenes, only the background is shown.
			if (javaLogo == null) {
				bg.draw(canvas);
				return;
			}
			
			drawing = true;
			if (screenWidth == 0 || !ready) {
				return;
			}
			// Cleared before painting, so a redraw requested during this frame asks for another
			// one.
			needDraw = false;
			switch(drawingState)
			{
			case NORMAL:
				if (!dirty) {
					currentScene.draw(canvas);
	
					// The confirmation overlay belongs to the scene that queued it and is hidden
					// in MENU_VISIBLE, which showMenu sets when the menu opens.
					if (currentScene == currentLabelScene
							&& game.getState() != GameScreen.MENU_VISIBLE) {
						okLabel.draw(canvas);
						textLabel.draw(canvas);
					}
				}
				break;
			// Renders the scene once into the scr buffer, shows it through screenShot and moves to
			// ANIMATION; that switch is what releases makeScreenshot's wait.
			case SCREENSHOT:
				if(!dirty)
				{
					screenShot.setScreen(scr);
					Canvas output = screenShot.getScreen().getGraphics();
					currentScene.draw(output);
	
					if (currentScene == currentLabelScene
							&& game.getState() != GameScreen.MENU_VISIBLE) {
						okLabel.draw(output);
						textLabel.draw(output);
					}
					
					screenShot.draw(canvas);
	
					drawing = false;
					drawingState = DrawingState.ANIMATION;
					return;
				}
				break;
			// Repaints only the captured image, with whatever object drawOverScreenShot attached,
			// instead of the live scene.
			case ANIMATION:
				screenShot.draw(canvas);
				
				drawing = false;
				break;
			// Loading splash used by setLevel: the background, optional totals from Statistics,
			// and one symbol that changes each frame.
			case WAITING:
				bg.draw(canvas);
	
				Paint p = new Paint();
				p.setStyle(Paint.Style.FILL);
	
				int ypos;
				if(!Statistics.isClear())
				{
					p.setColor(0xFF000000);
					p.setTextSize(20);
					String text = APoker.r.getString(R.string.you_have_won_with)
							+ " " + Statistics.getFolds() + " "
							+ APoker.r.getString(R.string.folds);
					int xpos = (canvas.getWidth() - (int) p
							.measureText(text)) / 2;
	
					// Vertically centres a three-line block: a canvas height of 640 and text size
					// 20 give (640 - 60) / 2 = 290 for the first baseline, and the second line
					// sits 30 px lower.
					ypos = (canvas.getHeight() - (int) p.getTextSize() * 3) / 2;
					canvas.drawText(text, xpos, ypos, p);
	
					text = String.valueOf(Statistics.getCalls()) + " "
							+ APoker.r.getString(R.string.calls);
					text += ", " + Statistics.getAllIns() + " "
							+ APoker.r.getString(R.string.all_ins);
					canvas.drawText(text, xpos, ypos + p.getTextSize() + 10, p);
	
					ypos += (int) p.getTextSize() * 3;
				}
	
				// The symbol uses five times the current text size, and its baseline sits that far
				// above the bottom edge.
				p.setTextSize(p.getTextSize() * 5);
				p.setColor(0xFF000000);
				ypos = canvas.getHeight() - (int) p.getTextSize();
	
				symbol = (symbol + 1) % 4;
				String s1 = symbols[symbol];
				canvas.drawText(s1, (canvas.getWidth() - (int) p.measureText(s1)) / 2,ypos, p);
	
				// Sleeping 500 ms inside the frame and then requesting another keeps the symbol
				// changing about twice a second while this state lasts.
				Animation.mySleep(500);
				redraw();
				break;
			}
			drawing = false;
		}
	}

	/**
	 * Stores the shot flag and requests a frame.
	 */
	private synchronized void redraw(Canvas g, boolean shot) {
		this.shot = shot;
		redraw();
	}

	/**
	 * Board updates, like the other change* methods, take mutex so they do not interleave with
	 * other seat and board updates.
	 */
	public void changeBoardCard(int[] board) {
		synchronized (mutex) {
			this.board.setBoard(board);
			redraw();
		}
	}

	public void postDillerMessage(String text) {
	}

	/**
	 * Each argument is the seat holding that marker. Seat 0's markers use a fixed spot right of
	 * the score area; every other seat uses its own dealer anchor.
	 */
	public void changeDillerPosition(int posOfDealer, int smallBlind,
			int bigBlind) {
		// Later checks win: if seat 0 is both dealer and big blind, labelPlayer ends as 2.
		labelPlayer = -1;
		if (posOfDealer == 0)
			labelPlayer = 0;
		if (smallBlind == 0)
			labelPlayer = 1;
		if (bigBlind == 0)
			labelPlayer = 2;

		int gap = GameConstants.getCardWidth() + 2;
		int chipsY = Player.CHIPS_Y + GameConstants.getChipsHeight() * 2 + 5;

		players[0].setPosition(GameConstants.getScoreX(), GameConstants.getScoreY()
		- players[0].getDillerY());
			
		int dX = 0;
		if(posOfDealer == 0)
			dX = GameConstants.getScoreX() + GameConstants.getCardWidth() * 2 + GameConstants.getChipsWidth() * 3;
		else
			dX = players[posOfDealer].getX() + players[posOfDealer].getDillerX();
			
		int dY = 0;
		if(posOfDealer == 0)
			dY = GameConstants.getScoreY() + GameConstants.getCardWidth() / 2;
		else
			dY = players[posOfDealer].getY() + players[posOfDealer].getDillerY();
		
		int sX = 0;
		if(smallBlind == 0)
			sX = GameConstants.getScoreX() + GameConstants.getCardWidth() * 2 + GameConstants.getChipsWidth() * 3;
		else
			sX = players[smallBlind].getX() + players[smallBlind].getDillerX();
		
		int sY = 0;
		if(smallBlind == 0)
			sY = GameConstants.getScoreY() + GameConstants.getCardWidth() / 2;
		else	
			sY = players[smallBlind].getY() + players[smallBlind].getDillerY();
		
		int bX = 0;
		if(bigBlind == 0)
			bX = GameConstants.getScoreX() + GameConstants.getCardWidth() * 2 + GameConstants.getChipsWidth() * 3;
		else
			bX = players[bigBlind].getX() + players[bigBlind].getDillerX();
		
		int bY = 0;
		if(bigBlind == 0)
			bY = GameConstants.getScoreY() + GameConstants.getCardWidth() / 2;
		else	
			bY = players[bigBlind].getY() + players[bigBlind].getDillerY();
		
		notify.setDiller(dX, dY, sX, sY, bX, bY);
		redraw();
	}

	/**
	 * With init true, stacks are copied without animation. Otherwise each seat whose stack changed
	 * gets a chip flight between its chip spot and the pot, and its stored value is updated
	 * afterwards.
	 */
	public void changeMoneyOfPlayers(int[] moneys, boolean init) {
		redraw();
		if (init) {
			for (int i = 0; i < HoldemSimulation.playersCount; i++) {
				moneyOfPlayers[i] = moneys[i];
				players[i].setMoney(moneys[i]);
			}
			playerStat.setMoney(moneys[0]);
			redraw();
			return;
		}
		for (int i = 0; i < HoldemSimulation.playersCount; i++) {
			// A new game abandons the remaining seats, whose stored stacks keep their old values.
			if (gameSwitched)
				return;
			if (moneyOfPlayers[i] != moneys[i]) {
				AbstractDrawable source = null;
				AbstractDrawable dest = null;
				int dx = 0, dy = 0, pdx = 0, pdy = 0;
				// A gain flies chips from the pot to the player's chip offset; a loss flies them
				// from the player's chip offset to the pot.
				if (moneys[i] > moneyOfPlayers[i]) {
					source = game.getChips();
					dest = players[i];
					pdx = Player.CHIPS_X;
					pdy = Player.CHIPS_Y;
				} else {
					source = players[i];
					dest = game.getChips();
					dx = Player.CHIPS_X;
					dy = Player.CHIPS_Y;
				}
				int money = Math.abs(moneyOfPlayers[i] - moneys[i]);
				// Chips per flight by amount: 1 or less gives 0, up to 200 gives 1, up to 1000
				// gives 2, up to 2000 gives 3, and above that 4. A change of 1500 carries 3 chips.
				int count = 0;
				if (money > 1 && money <= 200)
					count = 1;
				if (money > 200 && money <= 1000)
					count = 2;
				if (money > 1000 && money <= 2000)
					count = 3;
				if (money > 2000)
					count = 4;

				Chips chipsMotion = new Chips();
				midlet.playSound(R.raw.deal_cards);
				chipsMotion.setPosition(source.getX() + dx, source.getY() + dy);
				chipsMotion.setChipsCount(count);

				Animation motion = new Animation(chipsMotion, this, dest.getX()
						+ pdx, dest.getY() + pdy, 750, "game");
				// On a gain, the pot display shrinks before the flight and the stack grows after
				// it. On a loss, the stack drops first and the pot grows after the flight, so the
				// chips appear to move between them.
				if (moneys[i] > moneyOfPlayers[i]) { // win
					// 40 ms makes the run loop request frames often during the flight.
					delay = 40;
					notify.setPot(pot);
					game.setChipsCount(chipsCount);
					redraw();
					motion.process();
					players[i].setMoney(moneys[i]);
					playerStat.setMoney(moneys[0]);
					delay = 0;
				} else { // lose
					delay = 40;
					players[i].setMoney(moneys[i]);
					playerStat.setMoney(moneys[0]);
					redraw();
					motion.process();
					notify.setPot(pot);
					game.setChipsCount(chipsCount);
					delay = 0;
				}
				moneyOfPlayers[i] = moneys[i];

			}
		}
		redraw();
	}

	/**
	 * Uses the same amount buckets as the chip flights: a pot of 150 shows 1 chip and 2500 shows
	 * 4.
	 */
	public void changePot(int pot) {
		synchronized (mutex) {
			this.pot = pot;
			chipsCount = 0;
			if (pot > 1 && pot <= 200)
				chipsCount = 1;
			if (pot > 200 && pot <= 1000)
				chipsCount = 2;
			if (pot > 1000 && pot <= 2000)
				chipsCount = 3;
			if (pot > 2000)
				chipsCount = 4;
			notify.setPot(pot);
			// Centres the pot text over two chip widths: chips at x 300, chip width 20 and text
			// width 30 give 300 + (40 - 30) / 2 = 305. The y position is kept.
			notify.setPotPosition(
					game.getChips().getX()
							+ (GameConstants.getChipsWidth() * 2 - notify
									.getPot().getWidth()) / 2, notify.getPot()
							.getY());
			game.setChipsCount(chipsCount);
			redraw();
		}
	}

	/**
	 * Called on the simulation thread to get the user's decision. It configures the input panel,
	 * blocks on userInput's monitor until a non-negative action is available, then restores the
	 * layout, counts the action in Statistics and returns it. It returns 0 at once if newGame
	 * switched games meanwhile.
	 */
	public int getAction(float p, float totalBet, float curBet, int money,
			float pot, int betting, int minRaise, boolean repeatTrade,
			int canRaise) {
		delay = 40;

		userInput.setBets((int) curBet, (int) curBet + minRaise,
				moneyOfPlayers[0], canRaise);
		System.out.println(moneyOfPlayers[0] + ":" + curBet + ":" + canRaise);
		// The threshold is minRaise capped at canRaise. Stack 500, curBet 0, minRaise 100 and
		// canRaise 50 give 50, and 500 > 50 adds BET.
		int raise = (minRaise > canRaise) ? canRaise : minRaise;
		// Builds the command bit set offered to the player. With no current bet it includes ALL_IN
		// and CHECK, and adds BET when the stack exceeds curBet plus the raise capped at canRaise,
		// raising is allowed, and the round is not repeated. Otherwise ALL_IN is always offered. On
		// a repeated round only CALL is added.
		if (curBet == 0) {
			userInput.setRaiseText("1 - " + APoker.r.getString(R.string.bet)
					+ ", " + "2 - " + APoker.r.getString(R.string.check));
			int set = 0;
			set |= GameUserInput.ALL_IN;
			set |= GameUserInput.CHECK;
			if (moneyOfPlayers[0] > raise + curBet && canRaise > 0
					&& !repeatTrade)
				set |= GameUserInput.BET;
			userInput.setCommandSet(set);
		} else {
			int set = 0;
			set |= GameUserInput.ALL_IN;
			if (!repeatTrade) {
				if (moneyOfPlayers[0] > curBet)
					set |= GameUserInput.CALL;
				if (moneyOfPlayers[0] > raise + curBet && canRaise > 0)
					set |= GameUserInput.RAISE;
			} else
				set |= GameUserInput.CALL;
			
			prevBetting = betting;
			userInput.setCommandSet(set);
		}
		int action = -1;
		userInput.setVisible(true);
		game.setActiveInput(true);
		redraw();
		// In touch mode the user's cards are enlarged and the input panel shifts left by half a
		// card width and up by half a card height plus 10, with the marker label moved to match.
		// The block after the wait undoes this.
		if (isTouch) {
			if (labelPlayer != -1)
				notify.setUserLabelPosition(GameConstants.getScoreX()
						+ GameConstants.getCardWidth() * 3
						+ GameConstants.getChipsWidth() * 4,
						GameConstants.getScoreY() + GameConstants.getCardWidth()
								/ 2, labelPlayer);
			playerStat.animate(this);
			playerStat.setBigCards(true);
			userInput.setPosition(
					userInput.getX() - GameConstants.getCardWidth() / 2, userInput
							.getY()
							- GameConstants.getCardHeight() / 2 - 10);
			playerStat.setPosition(userInput.getX(), userInput.getY());
		}
		redraw();
		gameSwitched = false;
		waitAction = true;
		// Each wake re-reads the action; an interrupt, or a wake without an action, just waits
		// again.
		synchronized (userInput) {
			while (action == -1) {
				try {
					userInput.wait();
				} catch (InterruptedException e) {
				}
				// The early return skips restoring the panel, because newGame resets its
				// visibility and position itself.
				if (gameSwitched) {
					gameSwitched = false;
					delay = 0;
					System.out.println("switched");
					return 0;
				}
				action = userInput.getPlayerAction();
			}
		}
		game.setActiveInput(false);
		userInput.setVisible(false);
		if (isTouch) {
			playerStat.setBigCards(false);
			playerStat.setPosition(GameConstants.getScoreX(), GameConstants
					.getScoreY());
			if (labelPlayer != -1)
				notify.setUserLabelPosition(GameConstants.getScoreX()
						+ GameConstants.getCardWidth() * 2
						+ GameConstants.getChipsWidth() * 3,
						GameConstants.getScoreY() + GameConstants.getCardWidth()
								/ 2, labelPlayer);
			userInput.setPosition(GameConstants.getScoreX(), GameConstants
					.getScoreY());

		}

		delay = 0;
		redraw();
		// Only fold (0), call (1) and all-in (3) are counted; other codes pass through unrecorded.
		switch (action) {
		case 0:
			Statistics.fold();
			break;
		case 1:
			Statistics.call();
			break;
		case 3:
			Statistics.allIn();
			break;
		}
		waitAction = false;
		return action;
	}

	public void changeUsedBoard(boolean[] boardUsed) {
		synchronized (mutex) {
			board.setUsing(boardUsed);
			redraw();
		}
	}

	/**
	 * Seat 0's highlight is mirrored onto the playerStat panel that shows the user's large cards.
	 */
	public void changeUsedCards(int player, boolean[] cardsUsed) {
		synchronized (mutex) {
			players[player].setUsing(cardsUsed);
			if (player == 0)
				playerStat.setUsing(cardsUsed);

			redraw();
		}
	}

	public void changePlayerStatus(int player, PlayerState status, int[] hand) {
		synchronized (mutex) {
			// For the user, closed and open cards both show the hand face up, while no cards and
			// fold hide the panel. Other states leave seat 0 unchanged.
			if (player == 0) {
				switch (status) {
				case WITHOUT_CARDS:
				case FOLD:
					playerStat.setCardVisible(false);
					break;
				case CLOSED_CARDS:
				case OPEN_CARDS:
					players[player].setStatus(PlayerState.OPEN_CARDS, hand);
					playerStat.setCards(hand);
					playerStat.setCardVisible(true);
					break;
				}
			} else {
				players[player].setStatus(status, hand);
			}
			redraw();
		}
	}

	/**
	 * A player of -1 means a drawn round. Otherwise the other remaining seats' cards are revealed
	 * when showCards is set, they look sad and the winner looks happy, and then a confirmation is
	 * shown.
	 */
	public void showWiner(final int player, boolean showCards)
	{
		midlet.playSound(R.raw.win_bank);
		notify.clearFoldLabels();
		notify.clearStaticLabels();
		redraw();
		if (player == -1) {
			// showConfirm returns true only after an OK tap. A wake from newGame returns false
			// with gameSwitched set, which ends the loop; any other false return repeats the
			// prompt.
			while (!showConfirm(APoker.r.getString(R.string.round_draw), true)) {
				if (gameSwitched) {
					gameSwitched = false;
					break;
				}
			}
		} else {
			synchronized (mutex) {
				for (int i = 1; showCards && i < HoldemSimulation.playersCount; i++) {
					if (players[i].getStatus() == PlayerState.FOLD
							|| players[i].getStatus() == PlayerState.OUT)
						continue;
					if(i==player)
						continue;
					changePlayerStatus(i, PlayerState.OPEN_CARDS, null);
					players[i].setFrame(Player.SAD);
				}
				players[player].setFrame(Player.HAPPY);
			}
			if (player == 0) {
				while (!showConfirm(APoker.r.getString(R.string.you_won), true)) {
					if (gameSwitched) {
						gameSwitched = false;
						break;
					}
				}
			} else {
				notify.showNotification(APoker.r.getString(R.string.winner),
						players[player].getX() + players[player].getWidth()
						/ 4,
						players[player].getY()
						+ GameConstants.getModelHeight() / 3, 5,
						LabelAction.HEIGHT, 100, 0);
				redraw();
				// With no text the prompt is a blank label, shown once, and its result is not
				// checked.
				showConfirm(null, true);
				notify.clearStaticLabels();
			}
		}
		midlet.playSound(R.raw.win_bank);
		redraw();
		redraw();
	}

	/**
	 * Resets every seat still in the game and clears the board. It waits until the game scene is
	 * current, then repeats the deal prompt until it is confirmed or a new game starts. Seats are
	 * reset once more after the prompt.
	 */
	public void showDealConfirm() {
		while(!initialized) {}
		synchronized (mutex) {
			for (int i = 0; i < HoldemSimulation.playersCount; i++)
				if (players[i].getStatus() != PlayerState.OUT)
					changePlayerStatus(i, PlayerState.WITHOUT_CARDS, null);
			board.setBoard(null);
			playerStat.setCards(null);
			// Spins until the game scene is the current one.
			while (currentScene != game) {

			}
			notify.clearStaticLabels();
			notify.clearFoldLabels();
			for (int i = 0; i < HoldemSimulation.playersCount; i++) {
				players[i].setFrame(Player.NORMAL);
			}
			gameSwitched = false;
		}
		while (!showConfirm(APoker.r.getString(R.string.deal_cards) + "?",
				true)) {
			if (gameSwitched) {
				gameSwitched = false;
				break;
			}
		}
		for (int i = 0; i < HoldemSimulation.playersCount; i++)
			if (players[i].getStatus() != PlayerState.OUT)
				changePlayerStatus(i, PlayerState.WITHOUT_CARDS, null);
	}

	/**
	 * Leaves the deal prompt state and wakes every thread waiting on this view's own monitor.
	 */
	public void exitDealConfirm() {
		game.setState(GameScreen.NORMAL);
		for (int i = 0; i < HoldemSimulation.playersCount; i++) {
			players[i].setFrame(Player.NORMAL);
		}
		prevBetting = 0;
		synchronized (this) {
			this.notifyAll();
		}

		redraw();

	}

	/**
	 * The deal counts as confirmed once the game state is back to NORMAL.
	 */
	public boolean isDealConfirmed() {
		return game.getState() == GameScreen.NORMAL;
	}



	/**
	 * A winer of 0 means the user won the match. Statistics are then written to the private file
	 * stats.dat before the closing prompt, with write errors ignored. The menu is shown afterwards
	 * in both cases.
	 */
	public void showGameEnd(int winer) {
		menu.setSaveGameActive(false);
		if (winer == 0) {
			try {
				OutputStream s = midlet.openFileOutput("stats.dat", midlet.MODE_PRIVATE);
				Statistics.save(s);
				s.close();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
			while (!showConfirm(APoker.r
					.getString(R.string.congratulations_you_won), true)) {
				if (gameSwitched) {
					gameSwitched = false;
					break;
				}
			}
		} else {
			while (!showConfirm(APoker.r.getString(R.string.game_over), true)) {
				if (gameSwitched) {
					gameSwitched = false;
					break;
				}
			}
		}
		gameStarted = false;
		tryDownload(winer != 0 ? false : true);
	}

	/**
	 * Negative money marks an opponent action shown without an amount; a non-zero amount is
	 * appended as " +$n". Folds get a persistent label a third of the model height lower, and
	 * other actions get a transient one. Seat 0 gets no label.
	 */
	public void showPlayerAction(int player, String action, int money) {
		if (money < 0 && player != 0) {
			notify.showNotification(action, players[player].getX()
					+ players[player].getWidth() / 4, players[player].getY(),
					50, 20, 100, 0);
			redraw();
			return;
		}
		if (player != 0) {
			if (money != 0)
				action += " +$" + String.valueOf(money);
			if (action.equals(APoker.r.getString(R.string.fold)))
				notify.addFoldLabel(action, players[player].getX()
						+ players[player].getWidth() / 4, players[player]
						.getY()
						+ GameConstants.getModelHeight() / 3, 50, 20, 100);
			else
				notify.showNotification(action, players[player].getX()
						+ players[player].getWidth() / 4, players[player]
						.getY(), 50, 20, 100, 0);
		}
		redraw();
	}

	/**
	 * The menu freezes the game in MENU_VISIBLE only when no fold or raise question is open.
	 * Hiding it restores the previous state.
	 */
	public void showMenu(boolean visible) {
		System.out.println("Show menu+" + visible);
		if (visible) {
			if (currentScene == game && !userInput.isFoldVisible()
					&& !userInput.isRaiseVisible())
				game.setState(GameScreen.MENU_VISIBLE);
		} else {
			game.setPrevState();
		}
		redraw();
	}

	/**
	 * Before init completes, this only hides the overlay view. Otherwise the game is marked
	 * PAUSED, the menu opens with Resume enabled and selected only if a game has started, and the
	 * simulation is paused.
	 */
	public void pauseGame(boolean saving) {
		System.out.println("Call pause");
		midlet.setVisibility(View.INVISIBLE);
		if(!initialized)
			return;
		currentScene = menu;
		game.setState(GameScreen.PAUSED);
		menu.setResumeActive(gameStarted);
		if(gameStarted)
			menu.setChoice(0);
		else
			menu.setChoice(1);
		setScreen("menu");
		if (simulation != null) {
			simulation.pause();
		}
		redraw();
	}

	/**
	 * Returns to the game scene and to the state it had before pausing. The view's monitor is
	 * notified only when the game is not showing the deal prompt and no confirmation is pending.
	 * The simulation is unpaused whenever one is set.
	 */
	public void continueGame() {
		currentScene = game;
		setScreen("game");
		midlet.setVisibility(View.VISIBLE);
		midlet.updateAds();
		game.setPrevState();
		synchronized (this) {
			if (simulation != null
					&& game.getState() != GameScreen.DEAL_VISIBLE
					&& !waitingConfirm) {
				System.out.println("Unpaused");
				this.notifyAll();
			}
			if (simulation != null)
				simulation.unpause();
		}
		redraw();
	}

	public void setSimulation(HoldemSimulation sim) {
		simulation = sim;
	}

	/**
	 * Only stores the code; it counts as a key press once keyReleased sets released.
	 */
	public void keyPressed(int keyCode) {
		released = false;
		pressedKey = keyCode;
	}

	public void keyReleased(int keyCode) {
		if (currentScene != null) {
			released = true;
			// getPressedKey consumes the buffered code here. Back opens the in-game menu from the
			// game and returns to the menu from help or about. From the menu it sends a home
			// intent and finishes the activity.
			if (getPressedKey() == KeyEvent.KEYCODE_BACK) {
				if (currentSceneIndex.equals("game")) {
					showMenu(true);
				} else if (currentSceneIndex.equals("help") || currentSceneIndex.equals("about")) {
					
					setScreen("menu");
				}
				else if (currentSceneIndex.equals("menu")) {
					Intent i = new Intent();
					i.setAction(Intent.ACTION_MAIN);
					i.addCategory(Intent.CATEGORY_HOME);
					midlet.startActivity(i);
					midlet.finish();			
				}
			}
		}
	}

	/**
	 * Returns the buffered key once after release and clears it. A second call, or a call before
	 * release, returns 0.
	 */
	public int getPressedKey() {
		if (released) {
			int tmp = pressedKey;
			pressedKey = 0;
			released = false;
			return tmp;
		}
		return 0;
	}

	/**
	 * Runs forever on the thread started by init. Each pass shows the top queued confirmation if
	 * it changed, requests a frame, and sleeps for delay or for the current scene's delay.
	 */
	public void run() {
		LabelAction currentLabel = null;
		while (true) {
			// Another thread can empty the stack between isEmpty and peek; the EmptyStackException
			// then skips that pass. Other exceptions are printed and the loop goes on.
			try {
				if (!waitingLabels.isEmpty()) {
					Pair tempPair = null;
					synchronized (waitingLabels) {
						tempPair = waitingLabels.peek();
					}
					LabelAction temp = null;
					if (tempPair != null) {
						temp = (LabelAction) tempPair.object1;
					}
					// Comparing with currentLabel makes this setup run once per new label rather
					// than on every pass.
					if (temp != null && temp != currentLabel) {
						waitingConfirm = true;
						textLabel = temp;
						textLabel.setVisible(true);
						if (isTouch) {
							okLabel.setText(APoker.r.getString(R.string.ok));
							// In touch mode the OK button takes the message's width and sits
							// directly below it, centred horizontally.
							okLabel.setSize(textLabel.getWidth(),
									LabelAction.HEIGHT);
							okLabel.setPosition((screenWidth - okLabel
									.getWidth()) / 2, textLabel.getY()
									+ textLabel.getHeight());
							okLabel.setVisible(true);
						}
						currentLabel = temp;
						currentLabelScene = (AbstractSituation) tempPair.object2;
						
					}
					redraw();
				}
				redraw();
				if (delay != 0) {
					Thread.sleep(delay);
				}
				else
					Thread.sleep(currentScene.getDelay());
			} catch (EmptyStackException ex) {
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only the game scene with four seats runs in landscape; every other switch requests portrait.
	 * "exit" finishes the activity, and a key not in situations leaves the scene unchanged.
	 */
	public void setScreen(String theme) {
		if ("help".equals(currentSceneIndex))
			midlet.setHelpVisibility(View.INVISIBLE);
		if (theme.equals("game") && HoldemSimulation.playersCount == 4)
			midlet
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		else
			midlet
					.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Entering the menu hides the overlay and checks again for a saved game, so the load item
		// stays current.
		if (theme.equals("menu")) {
			midlet.setVisibility(View.INVISIBLE);
			checkLoading();
		}
		if (theme.equals("exit"))
			midlet.finish();
		if (currentScene == gameOver)
			menu.setResumeActive(false);	
		if (situations.containsKey(theme)) {
			if(theme.equals("menu"))
				menu.hideItems();
			currentSceneIndex = theme;
			currentScene = situations.get(theme);	
			if(theme.equals("menu"))
			{
				// Each entry into the menu starts a new thread for the chip animation.
				new Thread(new Runnable() {							
					public void run() {
						menu.animateChips();
					}
				}).start();
			}
		}
		redraw();
	}

	public void reset() {
		setScreen("loading");
	}

	/**
	 * Starts a fresh game from any point. gameSwitched and the drained label stack release threads
	 * blocked in confirmations; those showConfirm calls return false because confirmed stays
	 * false. Input, seats, board, notifications and layout are then reset before switching to the
	 * game scene.
	 */
	public void newGame() {
		gameSwitched = true;
		waitingConfirm = false;
		while (!waitingLabels.isEmpty()) {
			Pair tempPair = waitingLabels.pop();
			LabelAction temp = (LabelAction) tempPair.object1;
			synchronized (temp) {
				temp.notify();
			}
		}
		// Clears any pending choice so a later getAction does not pick it up.
		userInput.setAction(-1);
		gameStarted = true;
		game.setActiveInput(false);
		userInput.setVisible(false);
		if (isTouch) {
			playerStat.setBigCards(false);
			playerStat.setPosition(GameConstants.getScoreX(), GameConstants
					.getScoreY());
			userInput.setPosition(GameConstants.getScoreX(), GameConstants
					.getScoreY());
		}
		for (int i = 0; i < players.length; i++) {
			players[i].setStatus(PlayerState.WITHOUT_CARDS, null);
			players[i].setFrame(Player.NORMAL);
		}
		game.reset();
		notify.setEndGameVisible(false);
		notify.clearFoldLabels();
		notify.clearStaticLabels();
		notify.setPot(0);
		userInput.showFoldQuestion(false);
		userInput.showRaiseQuestion(false);
		okLabel.setVisible(false);
		textLabel.setVisible(false);

		changeBoardCard(null);
		updatePositions();

		if (isTouch) {
			playerStat.setBigCards(false);
			playerStat.setPosition(GameConstants.getScoreX(), GameConstants
					.getScoreY());
			userInput.setPosition(GameConstants.getScoreX(), GameConstants
					.getScoreY());
		}

		setScreen("game");
		midlet.setVisibility(View.VISIBLE);
		midlet.updateAds();
		menu.setSaveGameActive(true);
	}

	/**
	 * The first drag event starts the drag at the press point, using the offset from it; later
	 * events give offsets from the first drag point. Press at (100,100), drag to (110,105), then
	 * to (120,105): the start is (100,100) with offset (10,5), then the offset is (10,0).
	 */
	public void pointerDragged(int x, int y) {
		if (currentScene != null)
		{
			if (!dragStarted) {
				if (waitAction) {
					playerStat.pointerStartDrag(xPos, yPos);
					playerStat.pointerDraged(x - xPos, y - yPos);
				}
				currentScene.pointerStartDrag(xPos, yPos);
				currentScene.pointerDraged(x - xPos, y - yPos);
				sx = x;
				sy = y;
				dragStarted = true;
			} else {
				if (pressed && currentScene != null)
					currentScene.pointerDraged(x - sx, y - sy);
				if (waitAction) {
					playerStat.pointerDraged(x - sx, y - sy);
				}
				redraw();
			}
		}
	}

	private int sx;
	private int sy;

	public void pointerPressed(int x, int y) 
	{
		// Later presses during an active one are ignored, so the first contact point is kept.
		if (!pressed) {
			pressed = true;
			xPos = x;
			yPos = y;
		}
	}

	public void pointerReleased(int x, int y) 
	{
		// A release within 15 px of the press on both axes is a tap. Press at (100,100) and
		// release at (110,112) is a tap; release at (120,100) ends a drag.
		if (pressed && Math.abs(x - xPos) < 15 && Math.abs(y - yPos) < 15
				&& currentScene != null) {
			// An OK tap counts only while a confirmation is pending, the menu and deal prompt are
			// closed, and the scene that queued it is showing.
			if (waitingConfirm
					&& game.getState() != GameScreen.MENU_VISIBLE
					&& game.getState() != GameScreen.DEAL_VISIBLE
					&& currentScene == currentLabelScene
					&& TouchUserInput.isPointInRect(x, y, okLabel.getX(),
							okLabel.getY(), okLabel.getWidth(),
							okLabel.getHeight())) {
				Pair tempPair = null;
				synchronized (waitingLabels) {
					tempPair = waitingLabels.pop();
				}
				LabelAction temp = (LabelAction) tempPair.object1;
				// confirmed is set while the label's monitor is still held, so the woken
				// showConfirm caller, which must take that monitor back, reads true.
				synchronized (temp) {
					temp.notify();
					waitingConfirm = false;
					okLabel.setVisible(false);
					okLabel.recycle();
					textLabel.setVisible(false);
					textLabel.recycle();

					confirmed = true;
					pressed = false;
					xPos = 0;
					yPos = 0;
					return;
				}
			}
			pressed = false;
			xPos = 0;
			yPos = 0;
			// Ordinary taps go to the scene and to the user's panel.
			if (currentScene != null)
				currentScene.pointerClicked(x, y);
			if (playerStat != null)
				playerStat.pointerClicked(x, y);
			pointerClicked = true;
		} else {
			if (pressed && currentScene != null) {
				pressed = false;
				xPos = 0;
				yPos = 0;
				if (currentScene != null)
					currentScene.pointerEndDrag(x, y);
			}
			if (waitAction) {
				if (playerStat != null) {
					playerStat.pointerEndDrag(x, y);
				}
			}
		}
		dragStarted = false;
		redraw();
	}
	
	/**
	 * Runs after init and between frames. characters[i] becomes the model of seat i+1, and the
	 * user's seat always gets model 0.
	 */
	public void setPlayersSequence(int[] characters) {
		while(!initialized || drawing) {}
		synchronized (mutex) {
			int dx = GameConstants.getWidth() / (HoldemSimulation.playersCount - 1);
			for (int i = 0; i < characters.length; i++) {
				players[i + 1].setModel(characters[i], levelNumber);
			}
			players[0].setModel(0, levelNumber);
			for (int i = 1; i < players.length; i++) {
				// Each opponent is centred in its column: a step of 213 and a width of 150 give x
				// = 31 for seat 1 and 244 for seat 2.
				players[i].setPosition((i - 1) * dx + ((dx - players[i].getWidth()) / 2),
						players[i].getY());
				// If the card offset would start left of the screen, the seat shifts right so its
				// cards start at x 5.
				if(players[i].getX() + Player.CARDS_X < 0)
					players[i].setPosition(players[i].getX() - (players[i].getX() + Player.CARDS_X - 5),
						players[i].getY());
			}
		}
	}

	/**
	 * Both the hide and the show notification pause the game; the show path does so only after
	 * init has finished.
	 */
	protected void hideNotify() {
		pauseGame(true);
	}

	protected void showNotify() {
		if(initialized)
			pauseGame(true);
	}

	public void loadActive(boolean state) {
		menu.setLoadGameActive(state);
		redraw();
	}

	public void saveActive(boolean state) {
		menu.setSaveGameActive(state);
		redraw();
	}

	/**
	 * Shows the WAITING splash while a level loads. Stored statistics are loaded first so the
	 * splash can show them, and they are reset again at the end. Constants are rebuilt for the
	 * current size and seat count and level assets reloaded. A load faster than 2 s is followed by
	 * a 2.5 s sleep so the splash stays visible.
	 */
	public void setLevel(final int level) {
		Statistics.reset();
		long t1 = System.currentTimeMillis();
		try {
			InputStream s = midlet.openFileInput("stats.dat");
			Statistics.load(s);
			s.close();
		} catch (FileNotFoundException e) {
			Statistics.reset();
		} catch (IOException e) {
		}
		// LOAD
			drawingState = DrawingState.WAITING;
			dirty = true;
			// Previous level assets are cleared only when the level changes.
			if (levelNumber != level)
				game.clearLevel();
			levelNumber = level;
			System.gc();
			if (HoldemSimulation.playersCount == 4)
				GameConstants.initialize(new WideScreenConstant(screenWidth,
						screenHeight));
			else
				GameConstants.initialize(new LongScreenConstant(screenWidth,
						screenHeight));
			ResourceLoader.loadLevel(level);
			game.reload();
			ResourceLoader.initialize(loading,true,midlet);

			long t2 = System.currentTimeMillis();
			if (t2 - t1 < 2000) {
				try {
					Thread.sleep(2500);
				} catch (InterruptedException ex) {
				}
			}
			drawingState = DrawingState.NORMAL;
			game.setLevel(level);
			dirty = false;
			Statistics.reset();
	}

	/**
	 * A saved state read through the database helper enables the menu's load item and returns
	 * true; otherwise the item is disabled and it returns false.
	 */
	public boolean checkLoading() {
		GameState state = new GameState();
		state.loadRecordStore(new GameStateDBHelper(midlet));
		if (state.isLoaded()) {
			loadActive(true);
			return true;
		} else {
			loadActive(false);
			return false;
		}
	}

	public int getLevel() {
		return levelNumber;
	}

	/**
	 * NORMAL draws the live scene, SCREENSHOT captures it once, ANIMATION repeats the capture with
	 * an object over it, and WAITING shows the loading splash.
	 */
	private enum DrawingState
	{
		NORMAL,
		SCREENSHOT,
		ANIMATION,
		WAITING
	}
	
	/**
	 * Blocks the caller until onDraw has captured the scene and switched to ANIMATION.
	 */
	public void makeScreenshot(AbstractDrawable obj) {
		screenShot = new ScreenShot(null, obj);
		drawingState = DrawingState.SCREENSHOT;
		redraw();
		while (drawingState == DrawingState.SCREENSHOT) {

		}
	}

	public void drawOverScreenShot(AbstractDrawable obj) {
		screenShot.setObject(obj);
		drawingState = DrawingState.ANIMATION;
		redraw();
	}

	/**
	 * Objects are drawn over the capture one at a time, waiting between them while a frame is
	 * painting.
	 */
	public void drawOverScreenShot(List<AbstractDrawable> objects) {
		for (AbstractDrawable o : objects) {
			screenShot.setObject(o);
			drawingState = DrawingState.ANIMATION;
			redraw();
			while (drawing) {

			}
		}
	}

	/**
	 * rotated is set when a portrait screen is used in key mode or a landscape screen in touch
	 * mode.
	 */
	public void flushAnimation() {
		if (screenHeight > screenWidth && !isTouch)
			rotated = true;
		if (screenWidth > screenHeight && isTouch)
			rotated = true;
	}

	/**
	 * Waits for any frame in progress so the last animated frame completes, then returns to live
	 * drawing.
	 */
	public void animationEnd() {
		while (drawing) {
		}
		drawingState = DrawingState.NORMAL;
	}

	/**
	 * Blocks the calling thread until the queued label is released, and returns whether an OK tap
	 * released it; a release by newGame returns false. Screen size is first reset from
	 * GameConstants so the labels centre on the layout size.
	 */
	public boolean showConfirm(String text, boolean create) {
		screenWidth = GameConstants.getWidth();
		screenHeight = GameConstants.getHeight();
		boolean answer = false;
		if (isTouch) {
			waitingConfirm = true;

			pointerClicked = false;
			TouchLabel tempLabel;
			if (text != null) {
				tempLabel = new TouchLabel(text, 0, 0);
				tempLabel.setText(text);
				tempLabel.setSize(5, LabelAction.HEIGHT);
				tempLabel.setPosition((screenWidth - tempLabel.getWidth()) / 2,
						(screenHeight - tempLabel.getHeight()) / 2);
			} else {
				// A null text gives a blank label of half the label width, and the previous
				// message is hidden.
				textLabel.setVisible(false);
				tempLabel = new TouchLabel(null, 0, 0);
				tempLabel.setSize(LabelAction.WIDTH / 2,
						LabelAction.HEIGHT);
				tempLabel.setPosition((screenWidth - tempLabel.getWidth()) / 2,
						(screenHeight - tempLabel.getHeight()) / 2);
			}
			synchronized (waitingLabels) {
				// Pairing the label with the current scene limits the prompt to that scene.
				waitingLabels.push(new Pair(tempLabel, currentScene));
			}

			synchronized (tempLabel) {
				try {
					tempLabel.wait();
				} catch (InterruptedException ex) {
				}
				okLabel.setVisible(false);
				textLabel.setVisible(false);
				tempLabel = null;
			}
			// confirmed is read and then cleared so the next prompt starts from false.
			waitingConfirm = false;
			answer = confirmed;
			confirmed = false;
		} else {// NOT TOUCH
			waitingConfirm = true;

			pressedKey = 0;
			pressed = false;
			LabelAction tempLabel;
			if (text != null) {
				tempLabel = new LabelAction(text, 0, 0);
				tempLabel.setText(text);
				tempLabel.setSize(5, LabelAction.HEIGHT);
				tempLabel.setPosition((screenWidth - tempLabel.getWidth()) / 2,
						(screenHeight - tempLabel.getHeight()) / 2);
				tempLabel.setVisible(true);
			} else {
				tempLabel = new LabelAction(null, 0, 0);
				tempLabel.setSize(5, LabelAction.HEIGHT);
				tempLabel.setPosition((screenWidth - tempLabel.getWidth()) / 2,
						(screenHeight - tempLabel.getHeight()) / 2);
				tempLabel.setVisible(true);
			}
			synchronized (waitingLabels) {
				waitingLabels.push(new Pair(tempLabel, currentScene));
			}
			synchronized (tempLabel) {
				try {
					tempLabel.wait();
				} catch (InterruptedException ex) {
				}
				tempLabel = null;
			}
			waitingConfirm = false;
			answer = confirmed;
			confirmed = false;
		}
		return answer;
	}

	/**
	 * true puts a seat in the game with closed cards and false marks it out; the array length
	 * decides how many seats are set.
	 */
	public void setStateOfPlayers(boolean[] states) {
		synchronized (mutex) {
			for (int i = 0; i < states.length; i++) {
				players[i].setStatus(
						states[i] ? PlayerState.CLOSED_CARDS : PlayerState.OUT, null);
			}
		}
	}

	public void setStateOfPlayers(boolean state) {
		synchronized (mutex) {
			for (int i = 0; i < HoldemSimulation.playersCount; i++) {
				players[i].setStatus(state ? PlayerState.CLOSED_CARDS
						: PlayerState.OUT, null);
			}
		}
	}

	/**
	 * Repeats the notice until it is confirmed or a new game starts.
	 */
	public void blindsDoubled() {
		while (!showConfirm(APoker.r.getString(R.string.blinds_were_doubled), true)) {
			if (gameSwitched) {
				gameSwitched = false;
				break;
			}
		}
	}

	/**
	 * Opponents show happy faces with closed cards until a blank prompt is released, then go back
	 * to normal.
	 */
	@Override
	public void greetings() {
		synchronized (mutex) {
			gameSwitched = false;
			for (int i = 1; i < players.length; i++) {
				players[i].setStatus(PlayerState.CLOSED_CARDS, null);
				players[i].setFrame(Player.HAPPY);
			}
			redraw();
		}
		showConfirm(null, true);
		synchronized (mutex) {
			for (int i = 1; i < players.length; i++) {
				players[i].setStatus(PlayerState.CLOSED_CARDS, null);
				players[i].setFrame(Player.NORMAL);
			}
			redraw();
		}
	}

	/**
	 * Returns the string key of the current scene, not a scene object.
	 */
	public Object getScreen() {
		return currentSceneIndex;
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	/**
	 * A new drawing thread is made for every created surface.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		sThread = new SurfaceThread(getHolder(), this);		
		Log.e("Surface", "surfaceCreated");
		
		if(!sThread.getRunning())
		{
			sThread.setRunning(true);
			sThread.start();
		}
	}
	
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.e("Surface", "surfaceDestroyed");
		
		// Joining until it succeeds keeps the drawing thread from outliving the destroyed surface;
		// an interrupt just retries.
		boolean retry = true;
		sThread.setRunning(false);
		while (retry) {
			try {
				sThread.join();
				retry = false;
			} catch (InterruptedException e) {
				// we will try it again and again...
			}
		}
		Log.e("Surface", "surfaceDestroyed complete");
	}

	/**
	 * Pairs a queued confirmation label (object1) with the scene that queued it (object2).
	 */
	public class Pair {
		protected Object object1;
		protected Object object2;

		public Pair(Object object1, Object object2) {
			super();
			this.object1 = object1;
			this.object2 = object2;
		}
	}

	/**
	 * A frame is wanted after any redraw request, and on every frame during a drag.
	 */
	public boolean isDirty() {
		return needDraw || dragStarted;
	}
	
	/**
	 * Returns to the menu with Resume enabled only if a game is running, and selects item 1.
	 */
	public void tryDownload(boolean evaluating) {
		menu.setResumeActive(gameStarted);
		midlet.setVisibility(View.INVISIBLE);
		currentScene = menu;
		setScreen("menu");
		menu.setChoice(1);
		redraw();
	}

	/**
	 * Recomputes init's layout values from the current GameConstants, which setLevel may have
	 * rebuilt; newGame calls it before showing the table.
	 */
	private void updatePositions() {
		boardX = GameConstants.getBoardX();
		boardY = GameConstants.getBoardY();
		TextPlayerUI.WIDTH = (GameConstants.getCardWidth() + 1) * 2
				+ (GameConstants.getChipsWidth() + 2) * 2;

		if (TextPlayerUI.WIDTH - GameConstants.getCardWidth() * 3 < 40)
			TextPlayerUI.WIDTH += 40
					- (TextPlayerUI.WIDTH - GameConstants.getCardWidth() * 3);
		TextPlayerUI.HEIGHT = GameConstants.getCardHeight();

		GameUserInput.LABELX = GameConstants.getWidth() - LabelAction.WIDTH
				- 10;
		GameUserInput.LABELY = GameConstants.getScoreY() - LabelAction.HEIGHT
				* 4;
		if (isTouch) {
			GameUserInput.LABELX = (GameConstants.getWidth() - 100) / 2;
			GameUserInput.LABELY = GameConstants.getHeight() / 2;
			userInput.setPosition(GameConstants.getScoreX(),
					GameConstants.getScoreY());
		} else {
			userInput.setPosition(GameConstants.getScoreX(),
					GameConstants.getScoreY());
		}
		potX = GameConstants.getBoardX() + (GameConstants.getCardWidth() + 5)
				* 5;
		potY = boardY - 25;

		textLabel.setAlign(Image.HCENTER);
		textLabel.setSize(5, LabelAction.HEIGHT);
		textLabel.setText(APoker.r.getString(R.string.ok));
		textLabel.setPosition((screenWidth - textLabel.getWidth()) / 2,
				(screenHeight - textLabel.getHeight()) / 2
						+ textLabel.getHeight() + 2);
		textLabel.setVisible(false);

		okLabel.setAlign(Image.HCENTER);
		okLabel.setSize(5, LabelAction.HEIGHT);
		okLabel.setText(APoker.r.getString(R.string.ok));
		okLabel.setPosition((screenWidth - okLabel.getWidth()) / 2, textLabel
				.getY()
				+ 5 + textLabel.getHeight());
		okLabel.setVisible(false);
		notify.setDealPosition(screenWidth / 3, boardY - 30);
		notify.setPotPosition(potX, potY);
		playerStat.setPosition(GameConstants.getScoreX(), GameConstants
				.getScoreY());
		board.setPosition(boardX, boardY);
		players[0].setPosition(GameConstants.getScoreX()
				+ playerStat.getDillerX() - players[1].getDillerX(),
				GameConstants.getScoreY() + playerStat.getDillerY()
						- players[1].getDillerY());
	}

}
