/*
 * Covers start-up and the menu's jobs (resume, save, load, about, help, exit), the back key,
 * statistics, sounds and the banner, all driven through Host with taps at the 360x640 screen's
 * chip positions. Chips are read by their index in the menu's menuItems, and menuQuestion reports
 * the menu's own question only while both its text and its OK are visible. gameLeftToMenu builds
 * the state most tests need: a game waiting for your first action, left to the menu so RESUME and
 * SAVE show. saved reads back what the app wrote to its database.
 */
package cydaro.artpoker_demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import melrito.game.GameState;
import melrito.game.HoldemSimulation;
import melrito.game.Statistics;
import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.Loger;
import melrito.graphics.elements.touch.TouchImageLabel;
import melrito.graphics.screens.LoadingScreen;
import melrito.graphics.screens.TouchMenuScreen;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** J1 and J6 to J14: start-up, the menu's jobs, the back key, statistics, sounds and banner. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest extends Host {
	/**
	 * Positions of the chips in menuItems.
	 */
	private static final int RESUME = 0, NEW = 1, SAVE = 2, LOAD = 3;

	private TouchMenuScreen menu() {
		return field(view, "menu");
	}

	private TouchImageLabel chip(int index) {
		return (TouchImageLabel) ((java.util.Vector<?>) field(menu(), "menuItems")).get(index);
	}

	/** The menu's own question ("Restart game?" and the like) with its OK, or null. */
	private String menuQuestion() {
		LabelAction restart = field(menu(), "restart");
		return restart.isVisible() && ((LabelAction) field(menu(), "okLabel")).isVisible() ? restart.getText() : null;
	}

	/** A game that waits for your first action, left through Menu and OK on "Leave to menu?". */
	private void gameLeftToMenu() {
		toMenu();
		newGame();
		until("your turn", 60000, this::yourTurn);
		// (30,600) is the table's Menu control; state 2 of the game is its "Leave to menu?"
		// question.
		tap(30, 600);
		until("Leave to menu?", 3000, () -> (Integer) field(field(view, "game"), "currentState") == 2);
		tap(180, 360);
		until("menu", 5000, () -> screen().equals("menu"));
		// The chips take this long to slide in after the menu appears.
		waitMs(2000);
	}

	/** Leaves the app and comes back: the activity restarts, lays out its frame again and shows the menu. */
	private void leaveAndComeBack() {
		// A full pause-to-resume cycle, as when the user switches apps and returns.
		controller.pause().stop().restart().start().resume();
		until("menu", 5000, () -> screen().equals("menu"));
		waitMs(2000);
	}

	private static GameState saved() {
		GameState state = new GameState();
		// A fresh helper on the application context reads the same database the app wrote.
		state.loadRecordStore(new GameStateDBHelper(RuntimeEnvironment.getApplication()));
		return state;
	}

	@Test
	public void startUpShowsLoadingLogoAndMenu() {
		start();
		LoadingScreen loading = field(view, "loading");
		List<Integer> progress = new ArrayList<Integer>();
		// Progress is sampled on each poll, so the list shows it below 100 at first and at 100
		// before the logo.
		until("logo", 30000, () -> {
			progress.add((Integer) field(loading, "progress"));
			return screen().equals("logo");
		});
		assertTrue(progress.toString(), progress.contains(100) && progress.get(0) < 100);
		tap(180, 320);
		until("menu", 3000, () -> screen().equals("menu"));
		// The NEW chip starts off-screen on the left and is at x 5 two seconds later.
		assertTrue(chip(NEW).getX() < 0);
		waitMs(2000);
		assertEquals(5, chip(NEW).getX());
		// With no game to resume, save or load, only NEW and the other fixed chips show, and no
		// question.
		assertFalse(chip(RESUME).isVisible() || chip(SAVE).isVisible() || chip(LOAD).isVisible());
		assertEquals(null, menuQuestion());
	}

	@Test
	public void menuLeavesAndResumesTheHand() {
		gameLeftToMenu();
		assertTrue(chip(RESUME).isVisible() && chip(SAVE).isVisible());
		assertEquals(View.INVISIBLE, app.findViewById(R.id.htmlwebview).getVisibility());
		int[] money = money();
		// (295,345) is the RESUME chip; the hand comes back unchanged and still waiting for you.
		tap(295, 345);
		until("game", 5000, () -> screen().equals("game"));
		assertTrue(yourTurn());
		assertArrayEquals(money, money());
		chipsThen(1);
		// The call still costs the big blind of 50.
		until("the call", 5000, () -> money()[0] == money[0] - 50);
	}

	@Test
	public void saveWritesTheRoundToTheDatabase() {
		gameLeftToMenu();
		// (171,562) is the SAVE chip.
		tap(171, 562);
		until("Game saved", 10000, () -> "Game saved".equals(question()));
		GameState state = saved();
		assertTrue(state.isLoaded());
		assertArrayEquals(new int[] { 750, 750, 750 }, state.getMoneyOfPlayers());
		assertEquals(50, state.getBigBlind());
		assertEquals(0, state.getPosOfDealer());
		// The saved player sequence is the app's pair of opponent characters.
		assertArrayEquals((int[]) field(app, "characters"), state.getPlayerSequence());
		confirm(1000);
		// Once a save exists, the LOAD chip appears.
		until("the load chip", 3000, () -> chip(LOAD).isVisible());
	}

	@Test
	public void loadRestartsTheSavedRound() {
		GameState state = new GameState();
		// A hand-made save: three players, dealer 1, small blind 2, big blind 0 at 100, round 3 of
		// 100, opponents' characters 2 and 0.
		state.setPlayersCount(3);
		state.setMoneyOfPlayers(new int[] { 900, 600, 750 });
		state.setPosOfDealer(1);
		state.setPosOfSmallBlind(2);
		state.setPosOfBigBlind(0);
		state.setBigBlind(100);
		state.setRoundCount(100);
		state.setRoundNumber(3);
		state.setWasDealer(new boolean[] { true, true, false });
		state.setWasSmallBlind(new boolean[] { false, true, true });
		state.setWasBigBlind(new boolean[] { true, false, true });
		state.setPlayerSequence(new int[] { 2, 0 });
		state.setStateOfPlayers(new boolean[] { true, true, true });
		state.setLevel(0);
		state.saveRecordStore(new GameStateDBHelper(RuntimeEnvironment.getApplication()));

		toMenu();
		// The save is there before start-up, so the menu asks at once; the tap at (20,20)
		// dismisses it and leaves LOAD showing.
		assertEquals("Continue last game?", menuQuestion());
		tap(20, 20);
		assertEquals(null, menuQuestion());
		assertTrue(chip(LOAD).isVisible());
		tap(267, 454);
		assertEquals("Load last saved game?", menuQuestion());
		tap(180, 360);
		until("the table", 20000, () -> screen().equals("game"));
		assertEquals("Deal cards?", confirm(20000));
		// The blinds of the loaded round: 100 from player 0 (900 to 800) and 50 from player 2 (750
		// to 700) make the pot of 150.
		until("the blinds", 10000, () -> pot() == 150);
		assertArrayEquals(new int[] { 2, 0 }, (int[]) field(app, "characters"));
		assertArrayEquals(new int[] { 900 - 100, 600, 750 - 50 }, money());
		assertEquals(1, (int) field(simulation(), "posOfDealer"));
		assertEquals(3, (int) field(simulation(), "round"));
	}

	@Test
	public void aboutShowsTheCompanyAndScrolls() {
		toMenu();
		tap(168, 397);
		until("about", 3000, () -> screen().equals("about"));
		waitMs(500);
		// The about screen's top-left pixel is opaque black.
		assertEquals(0xff000000, shot().getPixel(1, 1));
		Loger loger = field(field(view, "about"), "loger");
		String text = field(loger, "messages").toString();
		for (String part : new String[] { "Art Poker version 1.0", "Simple Solutions", "©2012", "@a_poker" }) {
			assertTrue(text, text.contains(part));
		}
		// the text fits the screen, so Loger's bounds keep it in place; a drag is no tap and stays
		drag(180, 400, 180, 300);
		// The log's top stays at 0 after the drag.
		assertEquals(0, loger.getY());
		assertEquals("about", screen());
		tap(180, 320);
		until("menu", 3000, () -> screen().equals("menu"));
	}

	@Test
	public void helpShowsTheHelpLayoutOverTheGame() {
		toMenu();
		// The help layout is checked after the activity's restart, so its frame has been laid out
		// again.
		leaveAndComeBack();
		ScrollView help = field(app, "help");
		assertEquals(View.INVISIBLE, help.getVisibility());
		tap(68, 452);
		until("help", 3000, () -> screen().equals("help") && help.isShown());
		assertEquals(app.getString(R.string.help_line_1), ((TextView) help.findViewById(R.id.textView1)).getText().toString());
		assertEquals(app.getString(R.string.help_line_20), ((TextView) help.findViewById(R.id.textView20)).getText().toString());
		// A positive height shows the help images were laid out.
		assertTrue(help.findViewById(R.id.imageView9).getHeight() > 0);
		tap(180, 320);
		until("menu", 3000, () -> screen().equals("menu") && help.getVisibility() == View.INVISIBLE);
	}

	@Test
	public void exitAsksWhileAGameCanBeResumed() {
		gameLeftToMenu();
		// (286,566) is the exit chip; with a game to resume it asks first, and only OK finishes
		// the app.
		tap(286, 566);
		assertEquals("Leave the game?", menuQuestion());
		assertFalse(app.isFinishing());
		tap(180, 360);
		assertTrue(app.isFinishing());
	}

	@Test
	public void exitFinishesAtOnceWithoutAGame() {
		toMenu();
		tap(286, 566);
		assertTrue(app.isFinishing());
	}

	@Test
	public void backKeyLeavesEachScreen() {
		toMenu();
		tap(168, 397);
		until("about", 3000, () -> screen().equals("about"));
		// 4 is Android's back key code; in the game it raises state 2, "Leave to menu?", and in
		// the menu it finishes the app and starts the home screen.
		key(4);
		until("menu", 3000, () -> screen().equals("menu"));
		waitMs(2000);
		tap(65, 345);
		until("the table", 20000, () -> screen().equals("game"));
		key(4);
		assertEquals(2, (int) (Integer) field(field(view, "game"), "currentState"));
		tap(180, 360);
		until("menu", 5000, () -> screen().equals("menu"));
		key(4);
		assertTrue(app.isFinishing());
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void aWonGameWritesStatisticsForTheNextLoadingScreen() throws Exception {
		toMenu();
		newGame();
		until("your turn", 60000, this::yourTurn);
		// this hand is the last, and the opponents have no chips left to bet or fold with
		HoldemSimulation simulation = simulation();
		// One round left and both opponents at 0 chips make your call the last action of the game,
		// which you win.
		simulation.setRoundCount(1);
		int[] money = field(simulation, "moneyOfPlayers");
		money[1] = 0;
		money[2] = 0;
		chipsThen(1);
		answerUntil("Congratulations, you won", new ArrayList<String>(), () -> "Congratulations, you won".equals(question()));
		confirm(1000);
		until("menu", 5000, () -> screen().equals("menu"));
		InputStream in = app.openFileInput("stats.dat");
		// Statistics keeps its values in static state, so it is reset before loading the file and
		// again afterwards.
		Statistics.reset();
		Statistics.load(in);
		assertEquals(1, Statistics.getCalls());
		assertEquals(0, Statistics.getFolds() + Statistics.getAllIns());
		Statistics.reset();
		waitMs(2000);
		tap(65, 345);
		until("the level-loading screen", 10000, () -> "WAITING".equals(field(view, "drawingState").toString()));
		// The level-loading screen reads the file back, showing the one call again.
		assertEquals(1, Statistics.getCalls());
		until("the table", 20000, () -> screen().equals("game"));
		// By the time the table shows, the statistics are cleared for the new game.
		assertTrue(Statistics.isClear());
	}

	/**
	 * True if any media player created so far was made from the given raw resource.
	 */
	private static boolean played(List<ShadowMediaPlayer> players, int sound) {
		for (ShadowMediaPlayer player : players) {
			if (player.getSourceResId() == sound) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void soundsPlayUnlessTheRingerIsSilent() {
		List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
		// Every MediaPlayer the app creates is noted through its shadow.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		toMenu();
		newGame();
		until("your turn", 60000, this::yourTurn);
		assertTrue(played(players, R.raw.deal) && played(players, R.raw.deal_cards));
		// a sound that has played to its end is released
		until("the first sound released", 3000, () -> players.get(0).getState() == ShadowMediaPlayer.State.END);
		fold();
		answerUntil("Deal cards?", new ArrayList<String>(), () -> "Deal cards?".equals(question()));
		// The fold ends the hand, so the pot is won and win_bank plays.
		assertTrue(played(players, R.raw.win_bank));
		int count = players.size();
		((AudioManager) app.getSystemService(AudioManager.class)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
		// the next hand's chips and cards, whatever its blinds, until your turn
		answerUntil("your turn", new ArrayList<String>(), this::yourTurn);
		waitMs(1000);
		// With the ringer silent, no new media player is created through the next deal.
		assertEquals(count, players.size());
	}

	@Test
	public void bannerShowsInTheGameAndAdsStart() {
		toMenu();
		WebView banner = app.findViewById(R.id.htmlwebview);
		// The banner page loads at start-up but stays hidden in the menu, and each ad log tag is
		// written once.
		assertEquals("file:///android_asset/www/sample.html", shadowOf(banner).getLastLoadedUrl());
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(1, ShadowLog.getLogsForTag("AdController").size());
		assertEquals(1, ShadowLog.getLogsForTag("XtifySDK").size());
		// the banner stays in the frame
		leaveAndComeBack();
		newGame();
		until("the banner", 5000, banner::isShown);
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		waitMs(100);
		// The boot broadcast starts the ads again, adding one AdController log line.
		assertEquals(2, ShadowLog.getLogsForTag("AdController").size());
	}
}
