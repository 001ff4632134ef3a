package cyvetix.logic;

import java.util.Random;

public class CalculatedProbability {
	
	/**
	 * Rates a five-card flop where indices 0 and 1 are the player's own cards. The result is
	 * grouped by ten-thousands: 80000 for strong made hands and all-suited flops, 7xxxx
	 * straight-flush draws, 6xxxx and 5xxxx flush draws, 4xxxx straight draws, 3xxxx board trips,
	 * 2xxxx two pair, 1xxxx one pair, and below 10000 high cards.
	 */
	public static int flopCardsValue(int[] cards) {
		// cards: five card codes (suit = code / 13, rank = code % 13); positions 0 and 1 count as own cards

		int[][] array = new int[5][3];
		int[] swap = new int[3];

		int temp = 0, temp1 = 0, temp2 =0;
		int[] temp2Array = new int[2];
		int hand = -1;
		// Set once a draw is recorded; it stops the later draw searches and sends a following pair
		// to adjust the draw code.
		boolean breakLoop = false;

		for (int i = 0; i < 5; i++) {
			array[i][0] = cards[i] / 13; // farbe ihr zuordnung
			array[i][1] = cards[i] % 13; // Karte itself, also mit Wert der Karte
			array[i][2] = i;
		}

		// Groups cards by suit, highest suit code first; the four-suited checks below rely on a
		// suit occupying adjacent slots.
		for (int j = 0; j < 5; j++) // 2D-Array wird sortiert und zwar vom hoechsten zum niedrigsten Wert bzw. col 0
									// wird bevorzugt
		{
			for (int k = j + 1; k < 5; k++) {
				if (array[j][0] < array[k][0]) {
					// Sortiert nach KarteFarbe
					swap[0] = array[j][0]; // Kartenfarbe
					swap[1] = array[j][1]; // Kartenwert
					swap[2] = array[j][2]; // Kartenposition
					array[j][0] = array[k][0];
					array[j][1] = array[k][1];
					array[j][2] = array[k][2];
					array[k][0] = swap[0];
					array[k][1] = swap[1];
					array[k][2] = swap[2];
				}
			}
		}

		// Only swaps cards of the same suit; this works as a per-suit sort because the previous
		// pass left each suit in one contiguous block.
		for (int j = 0; j < 5; j++) // 2D-Array wird innerhalb einer Farbe nach Wert sortiert
		{
			for (int k = j + 1; k < 5; k++) {
				if (array[j][0] == array[k][0]) {
					// Sortiert nach Wert in einer Farbe
					if (array[j][1] < array[k][1]) {
						swap[0] = array[j][0]; // Kartenfarbe
						swap[1] = array[j][1]; // Kartenwert
						swap[2] = array[j][2]; // Kartenposition;
						array[j][0] = array[k][0];
						array[j][1] = array[k][1];
						array[j][2] = array[k][2];
						array[k][0] = swap[0];
						array[k][1] = swap[1];
						array[k][2] = swap[2];
					}
				}
			}
		}
		// Five suited cards skip all draw logic and fall through to the made-flush branches at the
		// end.
		if (!(array[0][0] == array[1][0] && array[0][0] == array[2][0] && array[0][0] == array[3][0] && array[0][0] == array[4][0])) { // NICHT ALLE FARBEN SIND GLEICH
			// A four-card suit can only sit at indices 0-3 or 1-4 after the suit sort. breakLoop
			// set here also blocks the straight-draw search, so a flush draw takes precedence over
			// a straight draw.
			for (int i = 0; i < 2 && breakLoop == false; i++) // FOUR CARDS OF ONE SUIT
			{
				if (array[i][0] == array[i + 1][0] && array[i][0] == array[i + 2][0] && array[i][0] == array[i + 3][0]) {
					// Four suited cards in consecutive ranks; temp counts how many are own cards
					// and is added as hundreds, e.g. both own cards in a run headed by rank 12
					// give 70212.
					if (array[i][1] - 3 == array[i + 3][1]) // STRAIGHT FLUSH || Farbe steht algemein in invertierter
															// Reihenfolge
					{
						if (array[i][1] == 12) // MIT AS
						{
							for (int j = 0; j < 4; j++) {
								if (array[i + j][2] <= 1) // Position 0 oder 1: eigene Karte
								{
									temp++;
								}
							}
							// Straight Flush ROYAL
							hand = 70012 + temp * 100;
							return hand;
						} else // OHNE AS
						{
							for (int j = 0; j < 4; j++) {
								if (array[i + j][2] <= 1) {
									temp++;
								}
							}
							// Straight Flush
							hand = 70000 + temp * 100 + array[i][1];
							return hand;
						}
					}
					// Four suited ranks spanning five values, with one missing inside.
					if (array[i][1] - 4 == array[i + 3][1]) // STRAIGHT FLUSH WITH ONE GAP
					{
						for (int j = 0; j < 4; j++) {
							if (array[i + j][2] <= 1) {
								temp++;
							}
						}
						hand = 71000 + temp * 100 + array[i][1];
						return hand;
					}
					// Rank 12 counted as the low end together with suited ranks of 3 or below.
					if (array[i][1] == 12 && (array[i + 1][1] <= 3 || (array[i + 2][1] <= 3 && i + 4 < 5 && array[i][0] == array[i + 4][0]))) // STRAIGHT FLUSH AS-JOKER
					{
						for (int j = 0; j < 4; j++) {
							if (array[i + j][2] <= 1) {
								temp++;
							}
						}
						hand = 71012 + temp * 100;
						return hand;
					}
					// Own ranks in this suit are copied in the suit's descending rank order, so
					// temp2Array[0] holds the higher one.
					for (int j = 0; j < 4; j++) // tempArray wird gebildet
					{
						if (array[i + j][2] <= 1) {
							temp2Array[temp] = array[i + j][1];
							temp++;
						}
					}
					if (temp == 2) // both own cards in the suit
					{
						// temp1 counts suited cards below the lower own card, temp2 those below
						// the higher one; e.g. own ranks 10 and 6 in suit 10,8,6,2 give temp1 = 1,
						// temp2 = 3, hand 61310.
						for (int j = 0; j < 4; j++) {
							if (temp2Array[1] > array[i + j][1]) {
								temp1++;
							}
							if (temp2Array[0] > array[i + j][1]) {
								temp2++;
							}
						}
						hand = 60000 + temp1 * 1000 + temp2 * 100 + array[i][1];
						return hand;
					} else // at most one own card in the suit
					{
						// The single off-suit card sits at index 4 when the suit block starts at
						// 0, otherwise at index 0; temp1 counts suited cards ranked above it.
						for (int j = 0; j < 4; j++) {
							if (i == 0) {
								if (array[4][1] < array[i + j][1]) {
									temp1++;
								}
							} else {
								if (array[0][1] < array[i + j][1]) {
									temp1++;
								}
							}
						}
						// Two or more suited cards above the off-suit card count as 1.
						if (temp1 >= 2) {
							temp1 = 1;
						}
						if (temp1 == 4) {
							temp1 = 2;
						}
						for (int j = 0; j < 4; j++) {
							if (temp2Array[0] < array[i + j][1])
							{
								temp2++;
							}
						}
						hand = 50000 + temp1 * 1000 + temp2 * 100 + temp2Array[0];
						// Not returned here: the rank checks below can still replace or adjust
						// this value.
						breakLoop = true;
					}
				}
			}
			// Re-sorts by rank alone, highest first; every check from here on reads rank order,
			// not suit blocks.
			for (int j = 0; j < 5; j++) // 2D-Array wird sortiert und zwar vom hoechsten zum niedrigsten Wert bzw. col 1
										// wird bevorzugt
			{
				for (int k = j + 1; k < 5; k++) {
					if (array[j][1] < array[k][1]) {
						// Sortiert nach KarteWert
						swap[0] = array[j][0]; // Kartenfarbe
						swap[1] = array[j][1]; // Kartenwert
						swap[2] = array[j][2]; // Kartenposition
						array[j][0] = array[k][0];
						array[j][1] = array[k][1];
						array[j][2] = array[k][2];
						array[k][0] = swap[0];
						array[k][1] = swap[1];
						array[k][2] = swap[2];
					}
				}
			}
			for (int i = 0; i < 2; i++) // FOUR OF A KIND
			{
				if (array[i][1] == array[i + 1][1] && array[i][1] == array[i + 2][1] && array[i][1] == array[i + 3][1]) {
					// Quads
					hand = 80000;
					return hand;
				}
			}
			// A made straight, with rank 12 leading a 3-2-1-0 run as the low end (12 - 9 = 3).
			if (((array[0][1] - 1 == array[1][1]) || (array[0][1] - 9 == array[1][1])) && array[1][1] - 1 == array[2][1] // STRAIGHT
					&& (array[2][1] - 1 == array[3][1]) && (array[3][1] - 1 == array[4][1])) {
				// Straight
				hand = 80000;
				return hand;
			} else if ((array[0][1] == array[1][1] && array[0][1] == array[2][1] && array[3][1] == array[4][1]) // FULL HOUSE
					|| (array[2][1] == array[3][1] && array[2][1] == array[4][1] && array[0][1] == array[1][1])) {
				// Full House
				hand = 80000;
				return hand;
			} else {
				// Tries every 4-of-5 index combination in rank order for a four-card run or a
				// one-gap run; the first hit sets breakLoop and ends the search.
				for (int i = 0; i < 5 && breakLoop == false; i++) // STRAIGHT
				{
					for (int j = i + 1; j < 5 && breakLoop == false; j++) {
						for (int k = j + 1; k < 5 && breakLoop == false; k++) {
							for (int l = k + 1; l < 5 && breakLoop == false; l++) {
								if (((array[i][1] - 1 == array[j][1]) || (array[i][1] - 9 == array[j][1] && (array[i][1]) == 12)) // STARIGHT
										&& (array[j][1] - 1 == array[k][1]) && array[k][1] - 1 == array[l][1]) {
									// Any run headed by rank 12, whether high or low, is scored in
									// this branch.
									if (array[i][1] == 12)
									{
										if (array[i][2] <= 1)
										{
											temp2Array[temp] = array[i][1];
											temp++;
										}
										if(array[j][2] <= 1)
										{
											temp2Array[temp] = array[j][1];
											temp++;
										}
										if(array[k][2] <= 1)
										{
											temp2Array[temp] = array[k][1];
											temp++;
										}
										if(array[l][2] <= 1)
										{
											temp2Array[temp] = array[l][1];
											temp++;
										}
										if (temp == 2) // AS JOKER STRAIGHT
										{
											if (temp2Array[0] > array[i][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[j][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[k][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[l][1]) {
												temp1++;
											}
											// Both own cards in the run: temp1 is how many run
											// cards sit below the higher own card, capped at 2,
											// giving 40012, 42012 or 44012.
											if (temp1 >= 3) {
												temp1 = 2;
											}
											// AS JOKER STRAIGHT
											hand = 40012 + temp1 * 2000;
										}
										else
										{
											if (temp2Array[0] > array[i][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[j][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[k][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[l][1]) {
												temp1++;
											}
											// With at most one own card, any run card below it
											// lifts the code from 41012 to 43012.
											if (temp1 >= 1) {
												temp1 = 2;
											}
											// AS JOKER STRAIGHT
											hand = 40012 + (temp1+1)*1000;
										}
										breakLoop = true;
									}
									else
									{
										if (array[i][2] <= 1) {
											temp2Array[temp] = array[i][1];
											temp++;
										}
										if (array[j][2] <= 1) {
											temp2Array[temp] = array[j][1];
											temp++;
										}
										if (array[k][2] <= 1) {
											temp2Array[temp] = array[k][1];
											temp++;
										}
										if (array[l][2] <= 1) {
											temp2Array[temp] = array[l][1];
											temp++;
										}
										if (temp != 2) {
											if (temp2Array[0] > array[i][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[j][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[k][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[l][1]) {
												temp1++;
											}
											// Open run with at most one own card: codes 45xxx or
											// 47xxx, with the hundreds digit taken from the spare
											// card.
											if (temp1 >= 1) {
												temp1 = 2;
											}
											// Exactly one index lies outside the combination;
											// temp2 is 1 when that card ranks at or above the
											// run's lowest card.
											for (int m = 0; m < 5; m++) {
												if (m != i && m != j && m != k && m != l) {
													if (array[m][1] < array[l][1]) {
														temp2 = 0;
													} else {
														temp2 = 1;
													}
												}
											}
											// Straight
											hand = 40000 + (temp1 + 5) * 1000 + temp2 * 100 + array[i][1];
										} else {
											if (temp2Array[0] > array[i][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[j][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[k][1]) {
												temp1++;
											}
											if (temp2Array[0] > array[l][1]) {
												temp1++;
											}
											// Both own cards in the run: e.g. own ranks 8 and 7 in
											// run 8-7-6-5 count three lower cards, capped to 2, so
											// 40000 + 4*2000 + 8 = 48008.
											if (temp1 >= 3) {
												temp1 = 2;
											}
											// Straight
											hand = 40000 + (temp1 + 2) * 2000 + array[i][1];
										}
										breakLoop = true;
									}
								} else if ((array[i][1] - 2 == array[j][1] && array[j][1] - 1 == array[k][1] && array[k][1] - 1 == array[l][1])
										|| (array[i][1] - 1 == array[j][1] && array[j][1] - 2 == array[k][1] && array[k][1] - 1 == array[l][1])
										|| (array[i][1] - 1 == array[j][1] && array[j][1] - 1 == array[k][1] && array[k][1] - 2 == array[l][1])) // STRAIGHT WITH ONE GAP
								{
									if (array[i][2] <= 1) {
										temp2Array[temp] = array[i][1];
										temp++;
									}
									if (array[j][2] <= 1) {
										temp2Array[temp] = array[j][1];
										temp++;
									}
									if (array[k][2] <= 1) {
										temp2Array[temp] = array[k][1];
										temp++;
									}
									if (array[l][2] <= 1) {
										temp2Array[temp] = array[l][1];
										temp++;
									}
									if (temp != 2) {
										if (temp2Array[0] > array[i][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[j][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[k][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[l][1]) {
											temp1++;
										}
										// One-gap run with at most one own card gives 41xxx or
										// 43xxx.
										if (temp1 >= 1) {
											temp1 = 2;
										}
										for (int m = 0; m < 5; m++) {
											if (m != i && m != j && m != k && m != l) {
												if (array[m][1] < array[l][1]) {
													temp2 = 0;
												} else {
													temp2 = 1;
												}
											}
										}
										// Straight with one gap
										hand = 40000 + (temp1 + 1) * 1000 + temp2 * 100 + array[i][1];
									} else
									{
										if (temp2Array[0] > array[i][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[j][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[k][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[l][1]) {
											temp1++;
										}
										// One-gap run holding both own cards gives 40xxx, 42xxx or
										// 44xxx by temp1.
										if (temp1 >= 3) {
											temp1 = 2;
										}
										// Straight with one gap
										hand = 40000 + temp1 * 2000 + array[i][1];
									}
									breakLoop = true;
								} else if (array[i][1] == 12 && ((array[i][1] - 9 == array[j][1] && array[j][1] - 1 == array[k][1] && array[k][1] - 1 == array[l][1])
										|| (array[i][1] - 9 == array[j][1] && array[j][1] - 1 == array[k][1] && array[k][1] - 2 == array[l][1])
										|| (array[i][1] - 9 == array[j][1] && array[j][1] - 2 == array[k][1] && array[k][1] - 1 == array[l][1])
										|| (array[i][1] - 10 == array[j][1] && array[j][1] - 1 == array[k][1] && array[k][1] - 1 == array[l][1]))) {
									if (array[i][2] <= 1) {
										temp2Array[temp] = array[i][1];
										temp++;
									}
									if (array[j][2] <= 1) {
										temp2Array[temp] = array[j][1];
										temp++;
									}
									if (array[k][2] <= 1) {
										temp2Array[temp] = array[k][1];
										temp++;
									}
									if (array[l][2] <= 1) {
										temp2Array[temp] = array[l][1];
										temp++;
									}
									if (temp == 2)
									{
										if (temp2Array[0] > array[i][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[j][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[k][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[l][1]) {
											temp1++;
										}
										if (temp1 >= 3) {
											temp1 = 2;
										}
										// AS WHEEL STRAIGHT
										hand = 40012 + temp1 * 2000;
									} else {
										if (temp2Array[0] > array[i][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[j][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[k][1]) {
											temp1++;
										}
										if (temp2Array[0] > array[l][1]) {
											temp1++;
										}
										// With at most one own card the code is 41104 or 43104.
										if (temp1 >= 1) {
											temp1 = 2;
										}
										// AS WHEEL STRAIGHT
										hand = 40004 + (temp1 + 1) * 1000 + 100;
									}
									breakLoop = true;
								} // AS WHEEL STRAIGHT
							}
						}
					}
				}
				// Runs even after a draw was recorded and returns, so trips override any draw
				// code.
				for (int i = 0; i < 3; i++) // THREE OF A KIND
				{
					if (array[i][1] == array[i + 1][1] && array[i][1] == array[i + 2][1]) {
						for (int j = 0; j < 3; j++) {
							if (array[i + j][2] <= 1) // eigene Karte im Drilling
							{
								temp++;
							}
						}
						// Any own card among the trips scores as a strong made hand.
						if (temp >= 1)
						{
							hand = 80000;
						} else {
							if (i == 0) // three of a kind is at pos 0,1,2 so we chose kicker pos 3
							{
								hand = array[i + 3][1] + 30000;
							}
							else {
								// Trips below a higher card: 30100 plus that top rank.
								hand = array[0][1] + 30100;
							}
						}
						return hand;
					}
				}
				for (int i = 0; i < 2; i++) // Two PAIR
				{
					// j starts at i + 2 so the two pairs never share a card; the first hit is the
					// highest pair with the next pair below it.
					for (int j = i + 2; j < 4; j++) {
						if (array[i][1] == array[i + 1][1] && array[j][1] == array[j + 1][1]) {
							for (int k = 0; k < 2; k++) // tempArray wird gebildet // aus{i,i+1} und {j,j+1}
							{
								if (array[i + k][2] <= 1) {
									temp2Array[temp] = array[i + k][1];
									temp++;
								}
							}
							for (int k = 0; k < 2; k++) {
								if (array[j + k][2] <= 1) {
									temp2Array[temp] = array[j + k][1];
									temp++;
								}
							}
							// Two own cards in the pairs give 22xxx: 22100 when they form the
							// higher pair, 22000 the lower, 22200 when each pairs a different
							// card.
							if (temp == 2) // both own cards in the pairs
							{
								if (temp2Array[0] == temp2Array[1]) { // tempArray is in sorted order also here
									if (temp2Array[0] == array[i][1]) {
										hand = temp2Array[0] + 22100;
									} else {
										hand = temp2Array[0] + 22000;
									}
								} else // tempArray[0] > tempArray[1]
								{
									hand = temp2Array[0] + 22200;
								}
							} else if (temp2Array[0] == array[i][1]) {
								hand = array[i][1] + 21100;
							} else {
								hand = array[j][1] + 21000;
							}
							return hand;
						}
					}
				}
				// Clears counts left by the flush and straight-draw sections before the pair
				// scoring reads them.
				temp = 0;
				temp1 = 0;
				temp2 = 0;
				for (int i = 0; i < 4; i++) // ONE PAIR
				{
					if (array[i][1] == array[i + 1][1]) {
						if (breakLoop == false) {
							for (int j = 0; j < 2; j++) {
								if (array[i + j][2] <= 1) // eigene Karten im Paar
								{
									temp++;
								}
							}
							if (temp == 2) // PosPair
							{
								// i equals how many cards rank above the pocket pair; e.g. pair
								// rank 7 below one higher card gives 12107.
								hand = i * 100 + 12000 + array[i][1];
								return hand;
							}
							else if (temp == 1)
							{
								for (int j = 0; j < 5; j++) {
									// Only board cards above the pair are counted.
									if (array[j][2] >= 2 && array[j][1] > array[i][1]) // how many higher cards are board cards
									{
										temp1++;
									}
								}
								hand = temp1 * 100 + 11000 + array[i][1];
								return hand;
							}
							else {
								for (int j = 0; j < 5; j++) // find highest own card
								{
									if (array[j][2] <= 1 && array[j][1] > temp1) {
										temp1 = array[j][1];
									}
								}
								for (int j = 0; j < 5; j++) // find out how many board cards are higher
								{
									if (array[j][2] >= 2 && array[j][1] > temp1) {
										temp2++;
									}
								}
								// Higher board cards 0, 1, 2, 3 map to 0, 1, 1, 2.
								if (temp2 == 2) {
									temp2 = 1;
								}
								if (temp2 == 3) {
									temp2 = 2;
								}
								hand = temp2 * 100 + 10000 + temp1;
								return hand;
							}
						}
						else
						{
							// Reached only when a draw was already recorded; the pair then adjusts
							// that draw's code instead of getting a code of its own.
							if (hand/10000 == 4)
							{
								// A straight draw that also holds a pair keeps its code but has
								// the hundreds digit forced to 2, e.g. 45108 becomes 45208.
								hand = (hand/1000)*1000 + 200 + (hand-(hand/100)*100);
							}
							else
							{
								// Otherwise the recorded draw is a flush draw in the 5xxxx range,
								// and the thousands digit becomes 3, e.g. 51207 becomes 53207.
								hand = (hand/10000)*10000 + 3000 + (hand-(hand/1000)*1000);
							}
							return hand;
						}
					}
				}
				if (breakLoop == false)
				{
					// No pair and no draw: a high-card code below 10000.
					for (int i = 0; i < 5; i++) // find our own cards
					{
						if (array[i][2] <= 1) {
							temp2Array[temp] = array[i][1];
							temp++;
						}
					}
					for (int i = 0; i < 5; i++) // how many cards are lower than each of our own cards
					{
						if (temp2Array[1] > array[i][1]) {
							temp1++;
						}
						if (temp2Array[0] > array[i][1]) {
							temp2++;
						}
					}
					// temp1 and temp2 count cards below the lower and the higher own card, e.g.
					// 2*1000 + 4*100 + top rank.
					hand = temp1 * 1000 + temp2 * 100 + array[0][1];
					return hand;
				}
				// Reached with a draw recorded and no pair; returns the draw code.
				return hand;
			}
		}
		else if (array[0][1] - 4 == array[4][1]) { // STRAIGHT FLUSH
			hand = 80000;
		} else if (array[0][1] == 12 && array[1][1] == 3 && array[2][1] == 2 && array[3][1] == 1 && array[4][1] == 0) { // Ace-Joker STRAIGHT FLUSH
			hand = 80000;
		} else {
			// FLUSH
			hand = 80000;
		}
		return hand;
	}
	
	/**
	 * Order-independent code for two hole cards: lower rank * 1000 + higher rank * 10, plus 1 when
	 * suited. E.g. ranks 10 and 3 suited give 3101; a pair of rank 5 gives 5050.
	 */
	public static int holeCardsToIntCode(int[] cards) {
		int cardvalue=-1;
		if(cards[0]%13 == cards[1]%13) // PCPAIR
		{
			cardvalue = ((cards[0]%13)*1000) + ((cards[0]%13)*10);
		}
		else if (cards[0]%13 < cards[1]%13) // PCDIFF
		{
			if (cards[0]/13 == cards[1]/13) // PCSUITED
			{
				cardvalue = ((cards[0]%13)*1000) + ((cards[1]%13)*10) + 1;
			}
			else // PCOFFSUIT
			{
				cardvalue = ((cards[0]%13)*1000) + ((cards[1]%13)*10);
			}
		}
		else // cards[0]%13 > cards[1]%13 // PCDIFF
		{
			if (cards[0]/13 == cards[1]/13) // PCSUITED
			{
				cardvalue = ((cards[1]%13)*1000) + ((cards[0]%13)*10) + 1;
			}
			else // PCOFFSUIT
			{
				cardvalue = ((cards[1]%13)*1000) + ((cards[0]%13)*10);
			}
		}
		return cardvalue;
	}
	
	/**
	 * Scores the best five of seven cards as category * 100000000 plus ranks in the lower digits,
	 * so a larger value is a better hand. When position is not null, its first five slots receive
	 * the input indices of the chosen cards.
	 */
	public static int cardsValue(int[] cards, int[] position) {
		// cards: seven card codes (suit = code / 13, rank = code % 13)

		int[][] array = new int[7][3];
		int[] swap = new int[3];

		for (int i = 0; i < 7; i++) {
			array[i][0] = cards[i] / 13; // farbe ihr zuordnung
			array[i][1] = cards[i] % 13; // Karte itself, also mit Wert der Karte
			array[i][2] = i; // position im cards 0-6
		}

		for (int j = 0; j < 7; j++) // 2D-Array wird sortiert und zwar vom hoechsten zum niedrigsten Wert bzw. col 0
									// wird bevorzugt
		{
			for (int k = j + 1; k < 7; k++) {
				if (array[j][0] < array[k][0]) {
					// Sortiert nach KarteFarbe
					swap[0] = array[j][0]; // Kartenfarbe
					swap[1] = array[j][1]; // Kartenwert
					swap[2] = array[j][2]; // Kartenposition
					array[j][0] = array[k][0];
					array[j][1] = array[k][1];
					array[j][2] = array[k][2];
					array[k][0] = swap[0];
					array[k][1] = swap[1];
					array[k][2] = swap[2];
				}
			}
		}

		for (int j = 0; j < 7; j++) // 2D-Array wird innerhalb einer Farbe nach Wert sortiert
		{
			for (int k = j + 1; k < 7; k++) {
				if (array[j][0] == array[k][0]) {
					// Sortiert nach Wert in einer Farbe
					if (array[j][1] < array[k][1]) {
						swap[0] = array[j][0]; // Kartenfarbe
						swap[1] = array[j][1]; // Kartenwert
						swap[2] = array[j][2]; // Kartenposition
						array[j][0] = array[k][0];
						array[j][1] = array[k][1];
						array[j][2] = array[k][2];
						array[k][0] = swap[0];
						array[k][1] = swap[1];
						array[k][2] = swap[2];
					}
				}
			}
		}

		// After the suit sort, five adjacent equal suits are that suit's top five ranks, so
		// windows at 0, 1 and 2 cover every flush.
		for (int i = 0; i < 3; i++) // Straight Flush (Royal)
		{
			if (array[i][0] == array[i + 1][0] && array[i][0] == array[i + 2][0] && array[i][0] == array[i + 3][0]
					&& array[i][0] == array[i + 4][0]) // gleiche Farbe
			{
				if (array[i][1] - 1 == array[i + 1][1] && array[i + 1][1] - 1 == array[i + 2][1]
						&& array[i + 2][1] - 1 == array[i + 3][1] && array[i + 3][1] - 1 == array[i + 4][1]) // STRAIGHT
				{
					if (array[i][1] == 12) // MIT AS
					{
						// Straight Flush ROYAL
						if (position != null) {
							for (int j = 0; j < 5; j++) {
								position[j] = array[i + j][2];
							}
						}
						return 900000000;
					} else // OHNE AS
					{
						// Straight Flush
						if (position != null) {
							for (int j = 0; j < 5; j++) {
								position[j] = array[i + j][2];
							}
						}
						return 800000000 + array[i][1] * 1000000;
					}
				}
			}
		}
		for (int i = 0; i < 3; i++) // Wheel Straight Flush (STRAIGHT FLUSH)
		{
			if (array[i][0] == array[i + 1][0] && array[i][0] == array[i + 2][0] && array[i][0] == array[i + 3][0]
					&& array[i][0] == array[i + 4][0]) // gleiche Farbe
			{
				// i holds the top card of the suit block; j looks for the rank 3 that starts the
				// 3-2-1-0 run, with the suit checked on the last two cards.
				for (int j = i + 1; j < 4; j++) // Det. Position Wheel Straight
				{
					if (array[i][1] - 9 == array[j][1] && array[j][1] - 1 == array[j + 1][1]
							&& array[j + 1][1] - 1 == array[j + 2][1] && array[j + 2][1] - 1 == array[j + 3][1]
							&& array[i][0] == array[j + 2][0] && array[i][0] == array[j + 3][0]) // Wheel STRAIGHT
					{
						if (position != null) {
							position[0] = array[i][2];
							for (int k = 0; k < 4; k++) {
								position[k+1] = array[j + k][2];
							}
						}
						// Fixed value, equal to 800000000 + 3 * 1000000 for a run topped by rank
						// 3.
						return 803000000; // AS-JOKER STR
					}
				}
			}
		}
		for (int i = 0; i < 3; i++) // Flush
		{
			if (array[i][0] == array[i + 1][0] && array[i][0] == array[i + 2][0] && array[i][0] == array[i + 3][0]
					&& array[i][0] == array[i + 4][0]) // gleiche Farbe
			{
				if (position != null) {
					for (int j = 0; j < 5; j++) {
						position[j] = array[i + j][2];
					}
				}
				// E.g. suited ranks 12,10,7,4,1 give 512100741.
				return 500000000 + array[i][1] * 1000000 + array[i + 1][1] * 10000 + array[i + 2][1] * 100 + array[i + 3][1] * 10 + array[i + 4][1];
			}
		}
		for (int i = 0; i < 7; i++) // 2D-Array wird sortiert und zwar vom hoechsten zum niedrigsten Wert bzw. col 1
									// wird bevorzugt
		{
			for (int k = i + 1; k < 7; k++) {
				if (array[i][1] < array[k][1]) {
					// Sortiert nach KarteWert
					swap[0] = array[i][0]; // Kartenfarbe
					swap[1] = array[i][1]; // Kartenwert
					swap[2] = array[i][2]; // Kartenposition
					array[i][0] = array[k][0];
					array[i][1] = array[k][1];
					array[i][2] = array[k][2];
					array[k][0] = swap[0];
					array[k][1] = swap[1];
					array[k][2] = swap[2];
				}
			}
		}

		// Among equal ranks the card with the higher input index comes first, which decides which
		// of equal-rank cards the kicker and position choices take.
		for (int i = 0; i < 7; i++) // bei gleichem Wert wird nach Position absteigend sortiert
		{
			for (int j = i + 1; j < 7; j++) {
				if (array[i][1] == array[j][1] && array[i][2] < array[j][2]) {
					swap[0] = array[i][0]; // Kartenfarbe
					swap[1] = array[i][1]; // Kartenwert
					swap[2] = array[i][2]; // Kartenposition
					array[i][0] = array[j][0];
					array[i][1] = array[j][1];
					array[i][2] = array[j][2];
					array[j][0] = swap[0];
					array[j][1] = swap[1];
					array[j][2] = swap[2];
				}
			}
		}

		// i < 4 because four equal ranks must start at index 3 at the latest.
		for (int i = 0; i < 4; i++) // Four OF A KIND
		{
			if (array[i][1] == array[i + 1][1] && array[i][1] == array[i + 2][1] && array[i][1] == array[i + 3][1]) {
				if (i == 0) // four of a kind is at pos 0,1,2,3 so we chose kicker pos 4
				{
					if (position != null) {
						for (int j = 0; j < 5; j++) {
							position[j] = array[j][2];
						}
					}
					// Quads on top take the next card as kicker; otherwise the kicker is the top
					// card at index 0.
					return 700000000 + array[i][1] * 1000000 + array[i + 4][1] * 10000;
				}
				if (position != null) {
					for (int j = 0; j < 4; j++) {
						position[j] = array[i + j][2];
					}
					position[4] = array[0][2];
				}
				return 700000000 + array[i][1] * 1000000 + array[0][1] * 10000;
			}
		}
		// Scans every 5-of-7 combination in index order; for each one a straight is tested before
		// a full house, and the first match returns.
		for (int i = 0; i < 7; i++) // STRAIGHT and FULL HOUSE
		{
			for (int j = i + 1; j < 7; j++) {
				for (int k = j + 1; k < 7; k++) {
					for (int l = k + 1; l < 7; l++) {
						for (int m = l + 1; m < 7; m++) {
							if (array[i][1] - 1 == array[j][1] && array[j][1] - 1 == array[k][1] && array[k][1] - 1 == array[l][1]
									&& array[l][1] - 1 == array[m][1]) // STRAIGHT
							{
								if (position != null) {
									position[0] = array[i][2];
									position[1] = array[j][2];
									position[2] = array[k][2];
									position[3] = array[l][2];
									position[4] = array[m][2];
								}
								return 400000000 + array[i][1] * 1000000;
							}
							if ((array[i][1] == array[j][1] && array[i][1] == array[k][1] && array[l][1] == array[m][1])
									|| (array[k][1] == array[l][1] && array[k][1] == array[m][1] && array[i][1] == array[j][1])) // FULL HOUSE
							{
								if (position != null) {
									position[0] = array[i][2];
									position[1] = array[j][2];
									position[2] = array[k][2];
									position[3] = array[l][2];
									position[4] = array[m][2];
								}
								int tripsValue;
								int pairValue;
								// Trips are i,j,k when k matches i, otherwise k,l,m with the pair
								// at i,j; e.g. 9,9,9,4,4 gives 609040000.
								if (array[k][1] == array[i][1]) {
									tripsValue = array[i][1];
									pairValue = array[l][1];
								} else {
									tripsValue = array[l][1];
									pairValue = array[i][1];
								}
								return 600000000 + 1000000 * tripsValue + pairValue * 10000;
							}
						}
					}
				}
			}
		}
		// Reached only when no regular straight or full house matched; i holds rank 12 and the
		// straight is valued by j, e.g. 403000000.
		for (int i = 0; i < 7; i++) // Wheel Straight (STRAIGHT)
		{
			for (int j = i + 1; j < 7; j++) {
				for (int k = j + 1; k < 7; k++) {
					for (int l = k + 1; l < 7; l++) {
						for (int m = l + 1; m < 7; m++) {
							if (array[i][1] - 9 == array[j][1] && array[j][1] - 1 == array[k][1]
									&& array[k][1] - 1 == array[l][1] && array[l][1] - 1 == array[m][1]) // Wheel STRAIGHT
							{
								if (position != null) {
									position[0] = array[i][2];
									position[1] = array[j][2];
									position[2] = array[k][2];
									position[3] = array[l][2];
									position[4] = array[m][2];
								}
								return 400000000 + array[j][1] * 1000000;
							}
						}
					}
				}
			}
		}
		// Ranks are sorted, so the first trips found are the highest; the kickers are the top two
		// other cards.
		for (int i = 0; i < 5; i++) // THREE OF A KIND
		{
			if (array[i][1] == array[i + 1][1] && array[i][1] == array[i + 2][1]) // trilling
			{
				if (i == 0) // three of a kind is at pos 0,1,2 so we chose kicker pos 3,4
				{
					if (position != null) {
						for (int j = 0; j < 5; j++) {
							position[j] = array[j][2];
						}
					}
					return 300000000 + array[i][1] * 1000000 + array[i + 3][1] * 10000 + array[i + 4][1] * 100;
				} else if (i == 1) // three of a kind is at pos 1,2,3 so we chose kicker pos 0 and pos 4
				{
					if (position != null) {
						for (int j = 0; j < 5; j++) {
							position[j] = array[j][2];
						}
					}
					return 300000000 + array[i][1] * 1000000 + array[i - 1][1] * 10000 + array[i + 3][1] * 100;
				} else // three of a kind is further back so we chose kicker pos 0 and pos 1
				{
					if (position != null) {
						for (int j = 0; j < 3; j++) {
							position[j] = array[i + j][2];
						}
						position[3] = array[0][2];
						position[4] = array[1][2];
					}
					return 300000000 + array[i][1] * 1000000 + array[0][1] * 10000 + array[1][1] * 100;
				}
			}
		}
		// The kicker is the highest card outside both pairs.
		for (int i = 0; i < 4; i++) // Two PAIR
		{
			for (int j = i + 2; j < 6; j++) {
				if (array[i][1] == array[i + 1][1] && array[j][1] == array[j + 1][1]) // paarling
				{
					if (i == 0) // pair is at pos 0,1
					{
						if (j == 2) // second pair is at pos 2,3 so we chose kicker pos 4
						{
							if (position != null) {
								position[0] = array[i][2];
								position[1] = array[i + 1][2];
								position[2] = array[j][2];
								position[3] = array[j + 1][2];
								position[4] = array[j + 2][2];
							}
							return 200000000 + array[i][1] * 1000000 + array[j][1] * 10000 + array[j + 2][1] * 100;
						} else // second pair is NOT at pos 2,3
						{
							if (position != null) {
								position[0] = array[i][2];
								position[1] = array[i + 1][2];
								position[2] = array[j][2];
								position[3] = array[j + 1][2];
								position[4] = array[i + 2][2];
							}
							return 200000000 + array[i][1] * 1000000 + array[j][1] * 10000 + array[i + 2][1] * 100;
						}
					} else // pair is NOT at pos 0,1
					{
						if (position != null) {
							position[0] = array[i][2];
							position[1] = array[i + 1][2];
							position[2] = array[j][2];
							position[3] = array[j + 1][2];
							position[4] = array[0][2];
						}
						return 200000000 + array[i][1] * 1000000 + array[j][1] * 10000 + array[0][1] * 100;
					}
				}
			}
		}
		// The kickers are the three highest cards outside the pair.
		for (int i = 0; i < 6; i++) // pairling
		{
			if (array[i][1] == array[i + 1][1]) {
				if (i == 0) // pair is at pos 0,1 so we chose kicker pos 2,3,4
				{
					if (position != null) {
						for (int j = 0; j < 5; j++) {
							position[j] = array[j][2];
						}
					}
					return 100000000 + array[i][1] * 1000000 + array[i + 2][1] * 10000 + array[i + 3][1] * 100 + array[i + 4][1];
				} else if (i == 1) // pair is at pos 1,2 so we chose kicker pos 0 and pos 3,4
				{
					if (position != null) {
						for (int j = 0; j < 5; j++) {
							position[j] = array[j][2];
						}
					}
					return 100000000 + array[i][1] * 1000000 + array[i - 1][1] * 10000 + array[i + 2][1] * 100 + array[i + 3][1];
				} else if (i == 2) // pair is at pos 2,3 so we chose kicker pos 0,1 and pos 4
				{
					if (position != null) {
						for (int j = 0; j < 5; j++) {
							position[j] = array[j][2];
						}
					}
					return 100000000 + array[i][1] * 1000000 + array[i - 2][1] * 10000 + array[i - 1][1] * 100 + array[i + 2][1];
				} else // pair is further back so we chose kicker pos 0 and pos 1 and pos 2
				{
					if (position != null) {
						for (int j = 0; j < 2; j++) {
							position[j] = array[i + j][2];
						}
						position[2] = array[0][2];
						position[3] = array[1][2];
						position[4] = array[2][2];
					}
					return 100000000 + array[i][1] * 1000000 + array[0][1] * 10000 + array[1][1] * 100 + array[2][1];
				}
			}
		}
		if (position != null) {
			for (int j = 0; j < 5; j++) {
				position[j] = array[j][2];
			}
		}
		// High card: the top five ranks, with ranks up to 12 keeping the value under the 100000000
		// pair floor.
		return array[0][1] * 1000000 + array[1][1] * 10000 + array[2][1] * 100 + array[3][1] * 10 + array[4][1]; // BESTE 5 KARTEN
	}
	/**
	 * Returns a value from min inclusive to max exclusive; Random.nextInt throws
	 * IllegalArgumentException when max is not greater than min.
	 */
	public static int getRandNumber(int min, int max) {
		
		Random r = new Random();
		return r.nextInt(max - min) +  min;
		
	}
}
