/*
 * Plays whole games from the menu by tapping the table's controls through Host and reads the
 * outcome from the simulation's and view's fields. nextTurn links the steps: it answers every
 * table question with OK while waiting for waitAction, so each test only acts on its own turns.
 * Each player starts with 750, so the chips on the table always total 2250.
 */
package cydaro.artpoker_demo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cyvetix.logic.ILogic;

import melrito.graphics.elements.LabelAction;
import melrito.graphics.elements.Player;
import melrito.graphics.elements.Spinner;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

/** J2 to J5: a game played from the menu through the table's own controls. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest extends Host {

	/** Waits for your turn, taking OK on every question on the way. */
	private void nextTurn(List<String> questions) {
		answerUntil("your turn", questions, this::yourTurn);
		// Gives the main Looper 300 ms after the turn arrives and before the caller taps.
		waitMs(300);
	}

	@Test
	public void newGameDealsTheTable() {
		toMenu();
		// (65,345) is the NEW chip in the menu.
		tap(65, 345);
		// drawingState WAITING marks the level-loading screen, which comes before the table.
		until("the level-loading screen", 10000, () -> "WAITING".equals(field(view, "drawingState").toString()));
		until("the table", 20000, () -> screen().equals("game"));
		int[] characters = field(app, "characters");
		assertEquals(2, characters.length);
		assertNotEquals(characters[0], characters[1]);
		assertArrayEquals(new int[] { 750, 750, 750 }, money());
		// The greeting's label has no text, which question() reports as "".
		until("the greeting", 10000, () -> "".equals(question()));
		Player[] players = field(view, "players");
		assertEquals(Player.HAPPY, (int) field(players[1], "modelFrame"));
		assertEquals(Player.HAPPY, (int) field(players[2], "modelFrame"));
		confirm(1000);
		// A pot of 75 is the small blind of 25 from player 1 plus the big blind of 50 from player
		// 2, leaving 750, 725 and 700.
		until("the blinds", 10000, () -> pot() == 75);
		assertArrayEquals(new int[] { 750, 725, 700 }, money());
		assertEquals(0, (int) field(simulation(), "posOfDealer"));
		until("your turn", 10000, this::yourTurn);
		// Your two hole cards are set and differ.
		int[] hand = ((int[][]) field(simulation(), "handOfPlayers"))[0];
		assertTrue(hand[0] >= 0 && hand[1] >= 0 && hand[0] != hand[1]);
	}

	@Test
	public void yourTurnOffersACallRaisesFoldsAndGoesAllIn() {
		toMenu();
		newGame();
		List<String> questions = new ArrayList<String>();
		// the first turn of a game is yours, first to act after the big blind of 50
		nextTurn(questions);
		int[] money = money();
		chipsThen(0);
		// You have nothing in yet against the big blind of 50, so label 1 offers "Call $50".
		assertEquals("Call $50", ((LabelAction[]) field(input(), "labels"))[1].getText());
		Spinner spinner = field(input(), "spinner");
		until("the spinner", 3000, spinner::isVisible);
		String first = spinner.getSelected();
		// the up arrow is the right half's top, OK the left half's bottom, 123 high in all
		tap(spinner.getX() + spinner.getWidth() / 2 + 12, spinner.getY() + 10);
		assertNotEquals(first, spinner.getSelected());
		// The selection reads like "$100"; dropping its first character leaves the amount, which
		// must then leave your stack and join the pot of 75.
		int amount = Integer.parseInt(spinner.getSelected().substring(1));
		tap(spinner.getX() + 5, spinner.getY() + 90);
		until("the raise", 5000, () -> money()[0] == money[0] - amount && pot() == 75 + amount);

		nextTurn(questions);
		fold();
		until("the fold", 5000, () -> !((boolean[]) field(simulation(), "stateOfPlayers"))[0]);

		nextTurn(questions);
		int[] stack = money();
		int pot2 = pot();
		String allIn = chipsThen(2).getText();
		// The all-in label's number after '$' is the bet that must move from your stack to the
		// pot.
		int bet = Integer.parseInt(allIn.substring(allIn.indexOf('$') + 1));
		until("the all-in", 5000, () -> money()[0] == stack[0] - bet && pot() == pot2 + bet);
		// A "Deal cards?" answered on the way shows that a new hand started between turns.
		assertTrue(questions.contains("Deal cards?"));
	}

	@Test
	public void opponentsPlayByTheirCharactersLogic() {
		PrintStream out = System.out;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		List<String> shown = new ArrayList<String>();
		// Output goes both to the log, for the assertions, and on to the console; the stream
		// flushes on each write.
		System.setOut(new PrintStream(new OutputStream() {
			public void write(int b) {
				log.write(b);
				out.write(b);
			}
		}, true));
		try {
			toMenu();
			newGame();
			Vector<?> players = field(simulation(), "playersList");
			ILogic[][] logics = field(app, "logics");
			int[] characters = field(app, "characters");
			// Seats 1 and 2 hold the logic objects picked from logics[0] by each opponent's
			// character.
			assertEquals(logics[0][characters[0]], players.get(1));
			assertEquals(logics[0][characters[1]], players.get(2));
			nextTurn(new ArrayList<String>());
			// you act first in the first hand; after your call both opponents act before any flop
			chipsThen(1);
			until("both opponents' actions", 60000, () -> {
				for (String kind : new String[] { "staticLabels", "foldLabels" }) {
					for (Object label : ((Vector<?>) field(field(view, "notify"), kind)).toArray()) {
						shown.add(((LabelAction) label).getText());
					}
				}
				// More than two parts after the split means at least two "PreFlop Calculation"
				// lines, one per opponent.
				return log.toString().split("PreFlop Calculation").length > 2;
			});
		} finally {
			// Restoring System.out in finally keeps later tests from writing into this log.
			System.setOut(out);
		}
		assertTrue(shown.toString(), String.join(",", shown).matches(".*((Call|Raise|All-in) \\+\\$\\d+|Check|Fold).*"));
		// The first logged preflop value must be above 0.3.
		Matcher p = Pattern.compile("PreFlop Calculation p=([0-9.]+)").matcher(log.toString());
		assertTrue(p.find());
		assertTrue(Float.parseFloat(p.group(1)) > 0.3f);
	}

	@Test
	public void handsEndInAWinnerAndTheGameInItsEnd() {
		toMenu();
		newGame();
		List<String> questions = new ArrayList<String>();
		while (true) {
			answerUntil("your turn or the end", questions, () -> yourTurn() || screen().equals("menu"));
			if (screen().equals("menu")) {
				break;
			}
			waitMs(300);
			// Whenever it is your turn, the stacks plus the pot still make 3 x 750.
			assertEquals(2250, Arrays.stream(money()).sum() + pot());
			// Going all-in each turn ends the game in as few hands as the table allows.
			chipsThen(2);
			until("your action taken", 5000, () -> !yourTurn());
		}
		String end = questions.get(questions.size() - 1);
		assertTrue(end, end.equals("Congratulations, you won") || end.equals("Game over"));
		assertTrue(questions.contains("You won") || questions.contains("") || questions.contains("Round draw"));
		// Once back in the menu the pot is empty, so the stacks alone total 2250.
		assertEquals(2250, Arrays.stream(money()).sum());
	}
}
