/*
 * Saves a filled GameState twice through GameStateDBHelper and loads it back, then counts
 * Statistics actions, writes them to a byte stream, clears them and reads them back. The second
 * save must replace the first: the loaded state carries its money and big blind, and the table
 * holds one row. Statistics keeps its counts in static state, so the test clears them at both
 * ends.
 */
package melrito.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import cydaro.artpoker_demo.GameStateDBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What J7, J8 and J12 rest on: the saved round in SQLite and the statistics file. */
@RunWith(RobolectricTestRunner.class)
public class StateTest {

	/**
	 * Only the big blind and the money vary between calls, so a load shows which of the two saves
	 * it came from.
	 */
	private static GameState state(int bigBlind, int[] money) {
		GameState state = new GameState();
		state.setPlayersCount(3);
		state.setMoneyOfPlayers(money);
		state.setPosOfDealer(2);
		state.setPosOfSmallBlind(0);
		state.setPosOfBigBlind(1);
		state.setBigBlind(bigBlind);
		state.setRoundCount(100);
		state.setRoundNumber(7);
		state.setWasDealer(new boolean[] { true, false, true });
		state.setWasSmallBlind(new boolean[] { true, true, false });
		state.setWasBigBlind(new boolean[] { false, true, true });
		state.setPlayerSequence(new int[] { 1, 2 });
		state.setStateOfPlayers(new boolean[] { true, false, true });
		state.setLevel(0);
		return state;
	}

	@Test
	public void gameStateRoundTripsThroughTheStatesTable() {
		GameStateDBHelper helper = new GameStateDBHelper(RuntimeEnvironment.getApplication());
		GameState empty = new GameState();
		// Nothing has been saved yet in this fresh database, so the load must leave isLoaded
		// false.
		empty.loadRecordStore(helper);
		assertFalse(empty.isLoaded());

		state(50, new int[] { 1000, 0, 1250 }).saveRecordStore(helper);
		state(200, new int[] { 1200, 0, 1050 }).saveRecordStore(helper);
		GameState loaded = new GameState();
		loaded.loadRecordStore(helper);
		assertTrue(loaded.isLoaded());
		assertEquals(3, loaded.getPlayersCount());
		assertArrayEquals(new int[] { 1200, 0, 1050 }, loaded.getMoneyOfPlayers());
		assertEquals(2, loaded.getPosOfDealer());
		assertEquals(0, loaded.getPosOfSmallBlind());
		assertEquals(1, loaded.getPosOfBigBlind());
		assertEquals(200, loaded.getBigBlind());
		assertEquals(7, loaded.getRoundNumber());
		assertArrayEquals(new boolean[] { true, false, true }, loaded.getWasDealer());
		assertArrayEquals(new boolean[] { true, true, false }, loaded.getWasSmallBlind());
		assertArrayEquals(new boolean[] { false, true, true }, loaded.getWasBigBlind());
		assertArrayEquals(new int[] { 1, 2 }, loaded.getPlayerSequence());
		assertArrayEquals(new boolean[] { true, false, true }, loaded.getStateOfPlayers());
		SQLiteDatabase db = helper.getReadableDatabase();
		// There is one row after two saves, so each save replaces the stored round.
		assertEquals(1, db.query(GameStateDBHelper.TABLE, null, null, null, null, null, null).getCount());
		db.close();
	}

	@Test
	public void statisticsCountAndSurviveTheirFile() {
		// The counts live in static fields shared across tests, so the test starts from zero.
		Statistics.reset();
		assertTrue(Statistics.isClear());
		Statistics.fold();
		Statistics.fold();
		Statistics.call();
		Statistics.allIn();
		ByteArrayOutputStream file = new ByteArrayOutputStream();
		Statistics.save(file);
		Statistics.reset();
		assertTrue(Statistics.isClear());
		Statistics.load(new ByteArrayInputStream(file.toByteArray()));
		assertEquals(2, Statistics.getFolds());
		assertEquals(1, Statistics.getCalls());
		assertEquals(1, Statistics.getAllIns());
		// Loading an empty stream must leave the counts not clear after the 2 folds, 1 call and 1
		// all-in loaded above.
		Statistics.load(new ByteArrayInputStream(new byte[0]));
		assertFalse(Statistics.isClear());
		// Clears the static counts again so later tests see none of them.
		Statistics.reset();
	}
}
