/*
 * Runs the poker game screen: it builds a layout holding a game view, a web view for banner
 * content and a hidden help panel, and passes key and touch input to the game view. onStart fills
 * a table of opponent logics on a background thread. startNewGame and loadGame then build a player
 * list with the game view first and the opponents after it, create a simulation, and start it on a
 * worker thread. saveGame writes the simulation state, opponent sequence and level, and sets the
 * saving flag that pauseApp passes to the game view. Visibility changes are posted to the UI
 * thread, so game threads may call them.
 */
package cydaro.artpoker_demo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.pad.android.xappad.AdController;
import com.xtify.sdk.api.XtifySDK;

import java.util.Locale;
import java.util.Random;
import java.util.Vector;

import cyvetix.logic.ILogic;
import cyvetix.logic.realization.AsianLogic;
import cyvetix.logic.realization.BaseballLogic;
import cyvetix.logic.realization.BlondDudeLogic;
import cyvetix.logic.realization.CowboyLogic;
import cyvetix.logic.realization.DenniLogic;
import cyvetix.logic.realization.GrandmaLogic;
import cyvetix.logic.realization.MafioziLogic;
import cyvetix.logic.realization.MarilynLogic;
import cyvetix.logic.realization.ParisLogic;
import cyvetix.logic.realization.PeppiLogic;
import cyvetix.logic.realization.RedheadLogic;
import cyvetix.logic.realization.WoodyLogic;

import melrito.game.GameState;
import melrito.game.HoldemSimulation;
import melrito.game.HoldemView;
import melrito.graphics.ResourceLoader;

public class APoker extends Activity {
	/**
	 * Game view that receives all input and is always the first entry in the player list;
	 * onDestroy sets it to null and onRestart rebuilds it when it is null.
	 */
	private HoldemView console;

	public static boolean HORIZONTAL = false, orientationChanged = true;
	/**
	 * Static copy of the activity's resources, assigned in onCreate and null before that.
	 */
	public static Resources r;
	private ViewGroup main;
	private FrameLayout frame;
	/**
	 * saving stays true while saveGame writes a record, and pauseApp passes it to the game view.
	 */
	private boolean started = false, saving = false;
	private HoldemSimulation simulation;
	/**
	 * Rows are indexed by level and columns by character id 0 to 2; the loader thread started in
	 * onStart fills every cell.
	 */
	private ILogic[][] logics = new ILogic[4][3];
	/**
	 * One character id per opponent seat, so its length is the player count minus one.
	 */
	private int[] characters;
	private ScrollView help;
	/**
	 * Thread of the current game; a new or loaded game kills the old simulation first when both
	 * this and simulation are set.
	 */
	private Thread t;
	/**
	 * init becomes true once the logics table is built; initStarted is true only while the loader
	 * thread is running.
	 */
	private boolean init = false;
	private boolean initStarted = false;
	WebView webview;
	private AdController myController;

	public APoker() {
		System.out.println("-----------Create Activity--------------");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for every key means the activity's default key handling, such as Back
		// closing it, never runs.
		console.keyPressed(keyCode);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		console.keyReleased(keyCode);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down, up and move are forwarded, with coordinates truncated to int; other actions
		// are still reported as handled.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			console.pointerPressed((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_UP:
			console.pointerReleased((int) event.getX(), (int) event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
			console.pointerDragged((int) event.getX(), (int) event.getY());
			break;
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Image.setMe(this);
		r = getResources();

		// The title feature has to be requested before any content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Opening the games database creates the file if it is absent; it is closed again at once.
		openOrCreateDatabase("ArtPokerDemo.games", MODE_ENABLE_WRITE_AHEAD_LOGGING, null).close();

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// The view is created with no attribute set; it gets the display later, in the loader
		// thread of onStart.
		console = new HoldemView(this, null);

		main = (ViewGroup) View.inflate(this, R.layout.main, null);
		help = (ScrollView) View.inflate(this, R.layout.help, null);

		frame = (FrameLayout) main.findViewById(R.id.frameLayout1);

		frame.addView(console);
		webview = (WebView) main.findViewById(R.id.htmlwebview);
		// Colour 0 is fully transparent, so the game frame shows through the empty parts of the
		// page.
		webview.setBackgroundColor(0);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new MyWebViewClient());
		/*
		 * Getting Country & language info to modifiy the URL
		 */
		String emlanguage;
		String emcountry;

		emlanguage = Locale.getDefault().getLanguage();
		emcountry = Locale.getDefault().getCountry();

		// When the telephony service exists, the SIM country replaces the locale country; an empty
		// result falls back to ZZ below.
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null) {
			emcountry = tm.getSimCountryIso();
		}
		if (emcountry == null || emcountry.equals("")) {
			emcountry = "ZZ";
		}
		if (emlanguage == null || emlanguage.equals("")) {
			emlanguage = "ZZ";
		}
		emcountry = emcountry.toUpperCase();
		emlanguage = emlanguage.toUpperCase();
		// Example: locale language en with SIM country gb gives the path segment EN-GB.
		String webURL = "http://banners.example/banner/Arty_Poker_FREE-" + emlanguage + "-" + emcountry + "/";
		webview.loadUrl(webURL);

		// Help is added after the console, so it draws above it once setHelpVisibility shows it.
		frame.addView(help);
		help.setVisibility(View.INVISIBLE);

		myController = new AdController(this, "YOUR_AD_APP_ID");
		myController.loadNotification();

		XtifySDK.start(this.getApplicationContext(), "YOUR_XTIFY_APP_KEY", "YOUR_SENDER_ID");

		System.out.println("---------------onCreate---------------------");
	}
	
	/**
	 * Logs free system memory in kilobytes; for example, 52428800 bytes is logged as 51200KBytes.
	 */
	public void getMemory() {
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableKBytes = mi.availMem / 1024;
		Log.e("Memory", String.valueOf(availableKBytes) + "KBytes");
	}

	/* ---------------------- Activity life cycle ------------------------ */
	
	protected void onPause() {
		super.onPause();

		System.out.println("---------------onPause---------------------");
	}

	/**
	 * Hides the web view, rebuilds the layout if onDestroy cleared the console, then stacks the
	 * views again and loads the local page.
	 */
	protected void onRestart() {
		super.onRestart();
		
		webview.setVisibility(View.INVISIBLE);
		Log.e("Webview Visibility", "Webview Invisible");

		System.out.println("---------------onRestart---------------------");

		if (console == null) {
			console = new HoldemView(this, null);
			main = (ViewGroup) View.inflate(this, R.layout.main, null);

			frame = (FrameLayout) main.findViewById(R.id.frameLayout1);

			frame.addView(console);
			/*
			 * Getting Country info to modify the url
			 */
			String emlanguage;
			String emcountry;

			// Unlike onCreate, this path uses only the locale country, not the SIM country.
			emlanguage = Locale.getDefault().getLanguage();
			emcountry = Locale.getDefault().getCountry();

			if (emcountry == null || emcountry.equals("")) {
				emcountry = "ZZ";
			}
			if (emlanguage == null || emlanguage.equals("")) {
				emlanguage = "ZZ";
			}
			emcountry = emcountry.toUpperCase();
			emlanguage = emlanguage.toUpperCase();
			String webURL = "http://banners.example/banner/Arty_Poker_FREE-" + emlanguage + "-" + emcountry + "/";
			webview.loadUrl(webURL);
			webview.setBackgroundColor(0);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setWebViewClient(new MyWebViewClient());
			Log.e("Webview Visibility", "Webview visible");
		}
		// A FrameLayout draws its children in order, so this re-adding leaves the web view at the
		// bottom and help on top.
		frame.removeAllViews();
		frame.addView(webview);
		frame.addView(console);
		frame.addView(help);

		
		// The bundled local page replaces any banner URL loaded before.
		webview.loadUrl("file:///android_asset/www/sample.html");
		webview.setBackgroundColor(0);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new MyWebViewClient());
		Log.e("Webview Visibility", "Webview visible");
	}

	protected void onStart() {
		super.onStart();

		System.out.println("---------------onStart---------------------");

		// Only one loader runs per activity lifetime; onDestroy resets init so a later start loads
		// the logics again.
		if (!init && !initStarted) {
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					initStarted = true;
					// The display is read here so the game view can size itself before the
					// opponents are built.
					console.init(getWindowManager().getDefaultDisplay());

					logics[0][0] = new MafioziLogic();
					logics[0][1] = new ParisLogic();
					logics[0][2] = new RedheadLogic();

					logics[1][0] = new GrandmaLogic();
					logics[1][1] = new BaseballLogic();
					logics[1][2] = new PeppiLogic();

					logics[2][0] = new CowboyLogic();
					logics[2][1] = new DenniLogic();
					logics[2][2] = new AsianLogic();

					logics[3][0] = new WoodyLogic();
					logics[3][1] = new MarilynLogic();
					logics[3][2] = new BlondDudeLogic();

					init = true;
					initStarted = false;
				}
			});
			t.start();
		}
	}

	protected void onResume() {
		super.onResume();
		// The layout is set on every resume, and the game is then paused at once, so play
		// continues only from the paused state.
		setContentView(main);
		webview.loadUrl("file:///android_asset/www/sample.html");
		webview.setBackgroundColor(0);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebViewClient(new MyWebViewClient());
		Log.e("Webview Visibility", "Webview visible");
		console.setFocusable(true);
		System.out.println("---------------onResume---------------------");
		setVisibility(View.INVISIBLE);
		pauseApp();

	}

	protected void onDestroy() {
		super.onDestroy();
		System.out.println("---------------onDestroy---------------------");
		// Clearing these makes onRestart rebuild the view and onStart reload the logics table.
		console = null;
		init = false;
		
		ResourceLoader.reset();
	}

	// -----------------HELPERS---------------------

	public void startNewGame() {
		// Refreshes the banner, stops any running simulation, then sets up and starts the new game
		// on a fresh worker thread.
		updateAds();
		if (t != null && simulation != null) {
			simulation.kill();
			System.gc();
		}
		t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {

					Vector<ILogic> playersList = new Vector<ILogic>();
					playersList.addElement(console);
					Random random = new Random();
					// Filling with -1 means empty seats never match a real id from 0 to 2 during
					// the distinctness check.
					characters = new int[HoldemSimulation.playersCount - 1];
					for (int i = 0; i < characters.length; i++) {
						characters[i] = -1;
					}
					characters[0] = random.nextInt(3);

					// pick a distinct random character for every opponent
					for (int i = 0; i < characters.length; i++) {
						int c = 0;
						boolean exist = true;
						while (exist) {
							exist = false;
							c = random.nextInt(3);
							for (int j = 0; j < characters.length; j++) {
								if (characters[j] == c && j != i) {
									exist = true;
								}
							}
						}
						characters[i] = c;

					}

					for (int i = 0; i < HoldemSimulation.playersCount - 1; i++) {
						// A new game always takes opponents from level row 0.
						playersList.addElement(logics[0][characters[i]]);
					}

					simulation = new HoldemSimulation(playersList, console, APoker.this);
					// A new game uses 100 rounds, a big blind of 50 and level 0, and passes true
					// to setStateOfPlayers.
					simulation.setRoundCount(100);
					simulation.setBigBlind(50);
					console.setLevel(0);
					console.setPlayersSequence(characters);
					console.setSimulation(simulation);
					console.setStateOfPlayers(true);
					console.newGame();
					console.redraw();
					// The game starts on this worker thread, not on the UI thread.
					simulation.startNewGame();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		t.start();
	}

	public void startApp() {
		try {

			if (!started) {
				started = true;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * When separateThread is true, the same save steps run on a new thread; otherwise they block
	 * the caller. Both paths need simulation to be non-null.
	 */
	public void saveGame(boolean separateThread) {
		if (separateThread) {
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					saving = true;
					GameState state = new GameState();
					state.setPlayersCount(HoldemSimulation.playersCount);
					simulation.setFields(state);
					state.setPlayerSequence(characters);
					state.setLevel(console.getLevel());
					// Marking the state as loaded is what lets loadGame's isLoaded check accept
					// the stored record.
					state.setLoaded(true);
					state.saveRecordStore(new GameStateDBHelper(APoker.this));
					console.showConfirm("Game saved", true);
					console.checkLoading();
					saving = false;
				}
			});
			t.start();
		} else {
			saving = true;
			GameState state = new GameState();
			state.setPlayersCount(HoldemSimulation.playersCount);
			simulation.setFields(state);
			state.setPlayerSequence(characters);
			state.setLevel(console.getLevel());
			state.setLoaded(true);
			state.saveRecordStore(new GameStateDBHelper(APoker.this));
			console.showConfirm("Game saved", true);
			console.checkLoading();
			saving = false;
		}
	}

	/**
	 * Hides the banner, kills any running simulation, then reads the saved state on the caller's
	 * thread. A worker thread starts the game only if a loaded record was found.
	 */
	public void loadGame() {
		webview.setVisibility(View.INVISIBLE);
		Log.e("Webview Visibility", "Webview INVisible");

		if (t != null && simulation != null) {
			simulation.kill();
			System.gc();
			t = null;
		}

		final GameState state = new GameState();
		state.loadRecordStore(new GameStateDBHelper(this));
		if (state.isLoaded()) {
			t = new Thread(new Runnable() {

				@Override
				public void run() {
					try {
						Vector<ILogic> playersList = new Vector<ILogic>();
						playersList.addElement(console);
						characters = new int[HoldemSimulation.playersCount - 1];
						for (int i = 0; i < characters.length; i++) {
							characters[i] = -1;
						}
						// The saved sequence replaces the -1 array built just above.
						characters = state.getPlayerSequence();
						for (int i = 0; i < HoldemSimulation.playersCount - 1; i++) {
							// Opponents come from the saved level's row. This loop uses the
							// current static player count, and the saved count is written to it
							// only afterwards.
							playersList.addElement(logics[state.getLevel()][characters[i]]);
						}

						HoldemSimulation.playersCount = state.getPlayersCount();
						simulation = new HoldemSimulation(playersList, console, APoker.this);
						simulation.setRoundCount(state.getRoundCount());
						HoldemSimulation.playersCount = state.getPlayersCount();
						simulation.setBigBlind(state.getBigBlind());
						console.setLevel(state.getLevel());
						console.setPlayersSequence(characters);
						console.setSimulation(simulation);
						console.setStateOfPlayers(state.getStateOfPlayers());
						console.newGame();
						console.redraw();

						// The game resumes from the saved state instead of dealing a new one.
						simulation.startLoadedGame(state);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
			t.start();
		}

	}

	public void pauseApp() {
		setVisibility(View.INVISIBLE);
		// The saving flag lets the view know a save is in progress while it pauses.
		console.pauseGame(saving);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * Posted to the UI thread because startNewGame calls it from whatever thread starts a game; it
	 * reloads the local page with plugins enabled.
	 */
	public void updateAds() {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				webview.loadUrl("file:///android_asset/www/sample.html");
				webview.setBackgroundColor(0);
				webview.getSettings().setJavaScriptEnabled(true);
				webview.getSettings().setPluginsEnabled(true);
				webview.setWebViewClient(new MyWebViewClient());
				Log.e("Webview Visibility", "Webview visible");
			}
		});
	}

	private class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String urlNewString) {
			view.loadUrl(urlNewString);
			return true;
		}
	}

	/**
	 * Posted to the UI thread, so game and loader threads can call it directly.
	 */
	public void setVisibility(final int visibility) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				webview.setVisibility(visibility);
				Log.e("Webview Visibility", "Webview Visible/Invisible");
			}
		});
	}

	public void setHelpVisibility(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				help.setVisibility(visibility);
				// Requests a new layout so the frame is measured again after the help panel
				// appears or disappears.
				frame.requestLayout();
			}
		});
	}

	public void playSound(int id) {
		AudioManager am = (AudioManager) getSystemService(AUDIO_SERVICE);
		boolean canPlay = false;
		// Sound plays only in normal ringer mode; silent and vibrate modes both leave canPlay
		// false.
		switch (am.getRingerMode()) {
		case AudioManager.RINGER_MODE_SILENT:
			canPlay = false;
			break;
		case AudioManager.RINGER_MODE_NORMAL:
			canPlay = true;
			break;
		default:
			break;
		}
		if (canPlay) {
			// Each call creates a new player, which releases itself when playback completes.
			MediaPlayer mp = MediaPlayer.create(this, id);
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer player) {
					player.release();
				}
			});
			mp.start();
		}
	}
}
