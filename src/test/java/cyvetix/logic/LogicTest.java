package cyvetix.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The rules the showdown and the opponents rest on: hand ranking, kickers and the tables. */
public class LogicTest {
	private final LogicClass logic = new LogicClass();

	/** A card from its rank (2..9, T, J, Q, K, A) and suit (c, d, h, s). */
	private static int c(String card) {
		return "cdhs".indexOf(card.charAt(1)) * 13 + "23456789TJQKA".indexOf(card.charAt(0));
	}

	private static int[] cards(String... groups) {
		String[] names = String.join(" ", groups).split(" ");
		int[] result = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			result[i] = c(names[i]);
		}
		return result;
	}

	private int value(String hand, String board) {
		return logic.getCombination(cards(hand), cards(board));
	}

	@Test
	public void combinationsRankFromHighCardToRoyalFlush() {
		String board = "2c 7d 9h Js 4c";
		int[] ranked = {
				value("Ac Kd", board), // high card
				value("Ah Ad", board), // one pair
				value("9c 7h", board), // two pair
				value("9c 9d", board), // set
				value("8c Td", board), // straight
				value("Kc 5c", "2c 7d 9c Js 4c"), // flush
				value("9c 9d", "2c 7d 9h Js 2d"), // full house
				value("9c 9d", "9s 7d 9h Js 4c"), // quads
				value("5c 6c", "2c 7d 3c Js 4c"), // straight flush
				value("Ah Kh", "Qh Jh Th 2c 3d") }; // royal flush
		for (int i = 1; i < ranked.length; i++) {
			assertTrue(i + ": " + ranked[i - 1] + " < " + ranked[i], ranked[i - 1] < ranked[i]);
		}
		assertEquals(700012, ranked[9]);
	}

	@Test
	public void handsOfOneKindCompareByRankAndKicker() {
		assertTrue(value("Ac Kd", "Ah 7d 2s 9c 4h") > value("Ad Qc", "Ah 7d 2s 9c 4h"));
		assertTrue(value("Kc Kd", "2h 2d 7s 9c 4h") > value("Qc Qd", "2h 2d 7s 9c 4h"));
		assertTrue(value("6c 3d", "2h 4d 5s 9c Kh") > value("Ac 3d", "2h 4d 5s 9c Kh"));
		assertTrue(value("Ac Ad", "Ah 2c 2s 9c 4h") > value("2d 9d", "Ah 2c 2s 9c 4h"));
		assertEquals(value("Ac 3d", "Kh Kd Qs Qc Jh"), value("Ad 5c", "Kh Kd Qs Qc Jh"));
		// full houses: the higher pair beats higher loose cards, and of two triples the higher counts
		assertTrue(value("5c 3d", "Kc Kd Ks 5h 2c") > value("2d Ah", "Kc Kd Ks 5h 2c"));
		assertTrue(value("9c 9d", "9h 4c 4d 4h Kh") > value("Kc 2d", "9h 4c 4d 4h Kh"));
	}

	@Test
	public void usedCardsAndKickerAreMarked() {
		int[] hand = cards("Ac 3d");
		int[] board = cards("Ah 7d 2s 9d 4h");
		boolean[] cardsUsed = new boolean[2];
		boolean[] boardUsed = new boolean[5];
		logic.checkUsingCards(hand, board, cardsUsed, boardUsed);
		assertArrayEquals(new boolean[] { true, false }, cardsUsed);
		assertArrayEquals(new boolean[] { true, false, false, false, false }, boardUsed);
		// the kicker is the rank of the board's nine
		assertEquals(7, logic.getUnusedKicker(hand, board, cardsUsed, boardUsed));
		// before the flop the board is null
		boolean[] pairUsed = new boolean[2];
		logic.checkUsingCards(cards("8c 8d"), null, pairUsed, new boolean[5]);
		assertArrayEquals(new boolean[] { true, true }, pairUsed);
		assertEquals(6, logic.getUnusedKicker(cards("8c 8d"), null, pairUsed, new boolean[5]));
	}

	@Test
	public void preFlopAndFlopProbabilitiesComeFromTheTables() {
		assertTrue(logic.getProbabilityOfWin(cards("Ac Ad"), 2) > logic.getProbabilityOfWin(cards("7c 2d"), 2));
		int[] flop = cards("Ac Ad", "Ah 7d 2s");
		int code = CalculatedProbability.flopCardsValue(flop);
		double[][] table = ConstantsProbability.flopValues;
		boolean found = false;
		for (int i = 0; i < table.length; i++) {
			assertTrue(i == 0 || table[i - 1][0] < table[i][0]);
			assertTrue(table[i][1] > 0 && table[i][1] < 1);
			if (table[i][0] == code) {
				assertEquals((float) table[i][1], logic.getFlopProbability(flop, 2), 0f);
				found = true;
			}
		}
		assertTrue(found);
		assertTrue(logic.getFlopProbability(flop, 2) > logic.getFlopProbability(cards("7c 2d", "Ah Kd 9s"), 2));
	}

	@Test
	public void anAceLeadingFourSuitedCardsAfterAnotherSuitIsRated() {
		// After the suit sort the spade sits at index 0 and the clubs A, T, 3, 2 at 1 to 4.
		int code = CalculatedProbability.flopCardsValue(cards("Ac Tc", "3c 2c 5s"));
		boolean found = false;
		for (double[] row : ConstantsProbability.flopValues) {
			found |= row[0] == code;
		}
		assertTrue(String.valueOf(code), found);
	}
}
