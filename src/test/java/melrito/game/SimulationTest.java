package melrito.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import cydaro.artpoker_demo.APoker;
import cyvetix.logic.ILogic;
import cyvetix.logic.LogicClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The betting order and the pot that J3 to J5 rest on, in hands of seats that act as told. */
@RunWith(RobolectricTestRunner.class)
public class SimulationTest {
	private static final int FOLD = 0, CALL = 1, ALL_IN = 3;
	private final List<String> acted = new ArrayList<String>();
	private HoldemSimulation simulation;

	/** A table that shows nothing and asks nothing. */
	private static class Table extends HoldemView {
		Table(APoker app) {
			super(app, null);
		}

		public void changeDillerPosition(int posOfDealer, int smallBlind, int bigBlind) {}
		public void changeMoneyOfPlayers(int[] money, boolean sync) {}
		public void changeBoardCard(int[] boardCards) {}
		public void changeUsedCards(int player, boolean[] usedCards) {}
		public void changeUsedBoard(boolean[] usedCards) {}
		public void changePot(int pot) {}
		public void changePlayerStatus(int player, PlayerState state, int[] cards) {}
		public void showPlayerAction(int player, String action, int amount) {}
		public void showWiner(int winer, boolean show) {}
		public void showGameEnd(int winer) {}
		public void postDillerMessage(String message) {}
		public boolean isDealConfirmed() { return true; }
		public void showDealConfirm() {}
		public void blindsDoubled() {}
		public void greetings() {}
	}

	private static Field field(String name) throws Exception {
		Field f = HoldemSimulation.class.getDeclaredField(name);
		f.setAccessible(true);
		return f;
	}

	private static int raise(int amount) {
		return 0x80000000 | amount;
	}

	/** One hand of three seats that play their actions in turn; a seat with none left ends it. */
	private HoldemSimulation hand(int[] money, int[]... actions) throws Exception {
		APoker app = Robolectric.buildActivity(APoker.class).get();
		APoker.r = app.getResources();
		Vector<ILogic> seats = new Vector<ILogic>();
		for (int seat = 0; seat < 3; seat++) {
			int s = seat;
			int[] next = { 0 };
			seats.add((odds, invested, toCall, myMoney, pot, betting, blind, abs, maxRaise) -> {
				acted.add(betting + ":" + s);
				if (next[0] == actions[s].length) {
					simulation.kill();
					return FOLD;
				}
				return actions[s][next[0]++];
			});
		}
		simulation = new HoldemSimulation(seats, new Table(app), app);
		simulation.setRoundCount(1);
		System.arraycopy(money, 0, (int[]) field("moneyOfPlayers").get(simulation), 0, 3);
		return simulation;
	}

	@Test
	public void theLastRaiserActsFirstOnTheNextStreet() throws Exception {
		// you act first before the flop and raise, both call; on the flop you act first again
		hand(new int[] { 750, 750, 750 }, new int[] { raise(100) }, new int[] { CALL, CALL }, new int[] { CALL, CALL })
				.startNewGame();
		assertEquals("[1:0, 1:1, 1:2, 2:0]", acted.toString());
	}

	@Test
	public void anAllInWinnerLeavesTheBetItCouldNotCoverToTheCaller() throws Exception {
		// you go all-in for 100 and win; seat 1 raised to 300 with chips left, seat 2 folded its 20
		hand(new int[] { 100, 1000, 1000 }, new int[] { ALL_IN }, new int[] { raise(200) }, new int[] { FOLD });
		int[][] hands = (int[][]) field("handOfPlayers").get(simulation);
		field("logic").set(simulation, new LogicClass() {
			public int getCombination(int[] hand, int[] board) {
				return hand == hands[0] ? 800000 : 100;
			}
		});
		simulation.startNewGame();
		assertArrayEquals(new int[] { 100 + 10 + 90 + 20, 1000 - 300 + 200, 1000 - 20 },
				(int[]) field("moneyOfPlayers").get(simulation));
	}
}
