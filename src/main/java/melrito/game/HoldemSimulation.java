/*
 * Runs a multi-round Texas hold'em game for playersCount seats, each seat's decision coming from
 * the ILogic object at its index in playersList. startNewGame or startLoadedGame enters
 * startSimulation, which for each round seats players, rotates the dealer, shuffles, posts blinds
 * through changeDiller, deals, runs trade for up to four streets and pays out the pot. trade and
 * startSimulation share the per-seat arrays, pot and maxBet, and every change is pushed to an
 * EventAdapter built around the listener. The state field is polled between steps, so kill() ends
 * the loops at the next check and pause() holds trade before a seat acts. Seat 0 gets no win
 * probability from LogicClass and no pacing delay, and the game stops once seat 0 cannot cover a
 * big blind.
 */
package melrito.game;

import java.util.Random;
import java.util.Vector;

import cyvetix.logic.ILogic;
import cyvetix.logic.LogicClass;

import cydaro.artpoker_demo.APoker;
import cydaro.artpoker_demo.R;

public class HoldemSimulation {

  public static final int ALIVE = 0;
  public static final int PAUSED = 1;
  public static final int KILLED = 2;

  /**
   * Sizes every per-seat array when an instance is created, so it must equal playersList.size() at
   * that point.
   */
  public static int playersCount = 3;
  public static int startMoney = 750;
  /**
   * Starting at -1 makes the first advance in startSimulation land on seat 0, or on the next seat
   * that is in.
   */
  private int posOfDealer = -1; //first stage
  private int posOfBigBlind;
  private int posOfSmallBlind;
  /**
   * Seat of the most recent raise, or -1 when nobody has raised this round; startSimulation resets
   * it each round and trade uses it to pick the first seat to act.
   */
  private int posOfRaiser = -1;
  private int bigBlind = 20;
  private int pot;
  /**
   * Chips each seat has put in this round; changeDiller allocates it anew and fills in the blinds,
   * and maxBet is the highest amount here that a seat must match to stay in.
   */
  private int[] betOfPlayers;
  private int curPlayer;
  private int maxBet;
  private LogicClass logic = new LogicClass();

  /**
   * A card value c in 0..51 maps to card[c % 13] and suite[c / 13].
   */
  private final String[] card = { "2", "3", "4", "5", "6", "7", "8", "9", "10", "J", "Q", "K", "A" };
  private final String[] suite = { "c", "d", "h", "s" };
  private final String[] combination = {
	  APoker.r.getString(R.string.high_card), 
	  APoker.r.getString(R.string.one_pair),
	  APoker.r.getString(R.string.two_pair), 
	  APoker.r.getString(R.string.set), 
	  APoker.r.getString(R.string.straight), 
	  APoker.r.getString(R.string.flush),
	  APoker.r.getString(R.string.full_house),
	  APoker.r.getString(R.string.quads),
	  APoker.r.getString(R.string.straight_flush), 
	  APoker.r.getString(R.string.royal_flush) };

  /**
   * startSimulation stops once round reaches this value.
   */
  private int roundCount = 10;
  private int round = 0;
  private int board[];
  private boolean wasAllIn = false;
  private boolean wasRaiseOnTrade = false;
  /**
   * Armed by startNewGame, so the first repeated position in a two-seat game doubles the big
   * blind; if it is false at that moment, changeDiller only arms it.
   */
  private boolean canDouble = false;
  /**
   * False only before the first deal: that deal shows greetings and later deals ask for
   * confirmation instead.
   */
  private boolean greet = false;
  private int state = ALIVE;
  private int[] moneyOfPlayers = new int[playersCount];
  /**
   * Stacks as they were when the current round began; setFields saves these, so a loaded game
   * replays that round.
   */
  private int[] roundStartMoney = new int[playersCount];
  /**
   * Value of betOfPlayers at the moment a seat went all-in, used to work out what it can win.
   */
  private int[] allInBets = new int[playersCount];
  private int[][] handOfPlayers = new int[playersCount][2];
  private boolean[] playersAllIn = new boolean[playersCount];
  /**
   * For each all-in seat, the chips the other seats bet beyond its all-in amount.
   */
  private int[] potAfterAllIn = new int[playersCount];
  private boolean[] stateOfPlayers = new boolean[playersCount];
  /**
   * Seats holding at least a big blind at round start; saved by setFields.
   */
  private boolean[] blindStateOfPlayers = new boolean[playersCount];
  private int[] totalBet = new int[playersCount];
  /**
   * These three flags mark seats that have already held that position since the last blind
   * doubling.
   */
  private boolean[] wasSmallBlind = new boolean[playersCount];
  private boolean[] wasBigBlind = new boolean[playersCount];
  private boolean[] wasDiller = new boolean[playersCount];
  private boolean[][] usingCards = new boolean[playersCount][2];
  /**
   * Row playersCount holds the OR of every seat's row, so the view can highlight every board card
   * that any shown hand used.
   */
  private boolean[][] usingBoard = new boolean[playersCount + 1][5];
  private boolean[] makeRaise = new boolean[playersCount];
  private Vector playersList;
  private IEventSimulation realEvent;
  private EventAdapter event;
  private APoker midlet;

  /**
   * The listener must also be a HoldemView, or the cast for the EventAdapter throws
   * ClassCastException.
   */
  public HoldemSimulation(Vector playersList, IEventSimulation eventListener, APoker game) {
	// A list whose size differs from playersCount is ignored, and playersList stays null.
	if (playersList.size() == playersCount) {
	  this.playersList = playersList;
	}
	realEvent = eventListener;
	event = new EventAdapter((HoldemView) eventListener);
	for (int i = 0; i < playersCount; i++) {
	  moneyOfPlayers[i] = startMoney;
	  roundStartMoney[i] = startMoney;
	  stateOfPlayers[i] = true;
	  blindStateOfPlayers[i] = true;
	  makeRaise[i] = false;
	}
	moneyOfPlayers[0] = startMoney;
	midlet = game;
  }

  /**
   * Returns the only seat still in; -1 when two or more are in, and also -1 when none are in.
   */
  private int getSinglePlayer() {
	int playerOnGame = -1;
	for (int i = 0; i < playersCount; i++) {
	  if (stateOfPlayers[i]) {
		if (playerOnGame == -1)
		  playerOnGame = i;
		else
		  return -1;
	  }
	}
	return playerOnGame;
  }

  /**
   * True when at most one seat that is in still has chips, which includes the case of nobody being
   * in; no further betting can then be answered.
   */
  private boolean isSingleWithMoney() {
	int playersWithMoney = 0;
	for (int i = 0; i < playersCount; i++) {
	  if (stateOfPlayers[i]) {
		if (moneyOfPlayers[i] != 0)
		  playersWithMoney++;
		if (playersWithMoney > 1)
		  return false;
	  }
	}
	return true;
  }

  /**
   * True when no seat that is in has chips left, and also when no seat is in at all.
   */
  private boolean isActiveWithoutMoney() {
	boolean answer = true;
	for (int i = 0; i < playersCount; i++) {
	  if (stateOfPlayers[i] && moneyOfPlayers[i] > 0)
		answer = false;
	}
	return answer;
  }

  private int getActivePlayers() {
	int playersOnGame = 0;
	for (int i = 0; i < playersCount; i++) {
	  if (stateOfPlayers[i])
		playersOnGame++;
	}
	return playersOnGame;
  }

  /**
   * Largest amount any other seat that is in could still add after calling; e.g. maxBet 100, a
   * seat with 40 bet and 300 chips gives 300 - 60 = 240. Results below zero never win because
   * answer starts at 0.
   */
  private int getMaxRaise(int player) {
	int answer = 0;
	for (int i = 0; i < playersCount; i++) {
	  if (i != player && stateOfPlayers[i] && moneyOfPlayers[i] - (maxBet - betOfPlayers[i]) > answer)
		answer = moneyOfPlayers[i] - (maxBet - betOfPlayers[i]);
	}
	return answer;
  }

  /**
   * Puts the small blind on the next seat that is in after the dealer and the big blind on the
   * next one after that, then writes the blind amounts into betOfPlayers; startSimulation deducts
   * the chips afterwards.
   */
  private void changeDiller() {
	betOfPlayers = new int[playersCount];
	posOfSmallBlind = (posOfDealer + 1) % playersCount;
	while (!stateOfPlayers[posOfSmallBlind])
	  posOfSmallBlind = (posOfSmallBlind + 1) % playersCount;
	posOfBigBlind = (posOfSmallBlind + 1) % playersCount;
	while (!stateOfPlayers[posOfBigBlind])
	  posOfBigBlind = (posOfBigBlind + 1) % playersCount;
	// With two seats left, a seat landing on a position it has already held counts as a completed
	// orbit; posOfDealer must already be a valid seat here.
	if ((wasSmallBlind[posOfSmallBlind] || wasBigBlind[posOfBigBlind] || wasDiller[posOfDealer])
		&& getActivePlayers() == 2) {
	  if (canDouble) {
		bigBlind *= 2;
		for (int i = 0; i < playersCount; i++) {
		  // After doubling, seats that cannot pay the new big blind are out for the round.
		  stateOfPlayers[i] = moneyOfPlayers[i] >= bigBlind;
		  totalBet[i] = 0;
		}
		// The doubling is announced only when seat 0 is still in and at least two seats remain.
		if (stateOfPlayers[0] && getSinglePlayer() == -1) {
		  event.blindsDoubled();
		}
		for (int i = 0; i < playersCount; i++) {
		  if (stateOfPlayers[i] == false)
			event.changePlayerStatus(i, PlayerState.OUT, null);
		}
		// One seat left: no blinds are posted, and startSimulation ends the game at its next
		// single-player check.
		if (getSinglePlayer() != -1)
		  return;
		// Positions that landed on a seat now out move forward to the next seat that is in.
		if (stateOfPlayers[posOfSmallBlind] == false)
		  while (stateOfPlayers[posOfSmallBlind] == false) {
			posOfSmallBlind = (posOfSmallBlind + 1) % playersCount;
		  }
		if (stateOfPlayers[posOfBigBlind] == false)
		  while (stateOfPlayers[posOfBigBlind] == false)
			posOfBigBlind = (posOfBigBlind + 1) % playersCount;
		if (stateOfPlayers[posOfDealer] == false)
		  while (stateOfPlayers[posOfDealer] == false)
			posOfDealer = (posOfDealer + 1) % playersCount;
		// History is cleared so the next doubling needs a fresh orbit at the new level.
		for (int i = 0; i < playersCount; i++) {
		  wasSmallBlind[i] = false;
		  wasBigBlind[i] = false;
		  wasDiller[i] = false;
		}
	  } else {
		canDouble = true;
	  }
	}
	event.changeDillerPosition(posOfDealer, posOfSmallBlind, posOfBigBlind);
	wasSmallBlind[posOfSmallBlind] = true;
	wasBigBlind[posOfBigBlind] = true;
	wasDiller[posOfDealer] = true;
	// Small blind is half the big blind with integer division, e.g. 20 gives 10 and 25 gives 12.
	betOfPlayers[posOfSmallBlind] = bigBlind / 2;
	betOfPlayers[posOfBigBlind] = bigBlind;
	maxBet = bigBlind;
	curPlayer = posOfBigBlind;
  }

  /**
   * Runs one street of betting, passing around the table until every seat that is in and has chips
   * has matched maxBet, folded or gone all-in, then updates totalBet and the all-in side amounts.
   */
  private void trade(int betting) {
	if (isSingleWithMoney())
	  return;

	if (betting == 1)
	  wasRaiseOnTrade = false;
	else
	  wasRaiseOnTrade = true;

	curPlayer = 0;
	// betting is the street: 1 preflop, 2 flop, 3 turn, 4 river. Starting at the big blind, the
	// dealer or the seat before the last raiser means the next seat acts first.
	if (betting == 1)
	  curPlayer = posOfBigBlind;
	else if (posOfRaiser == -1)
	  curPlayer = posOfDealer;
	else if (stateOfPlayers[posOfRaiser] == false)
	  curPlayer = posOfBigBlind;
	else if (posOfRaiser == 0)
	  curPlayer = playersCount - 1;
	else
	  curPlayer = posOfRaiser - 1;
	// makeRaise is cleared for this street.
	for (int i = 0; i < playersCount; i++)
	  makeRaise[i] = false;
	boolean repeatTrade = false;
	// j counts seats visited in the current pass; the end-of-pass check resets it to -1 to start
	// another pass.
	for (int j = 0; j < playersCount && state != KILLED; j++) {
	  curPlayer = (curPlayer + 1) % playersCount;
	  if (getSinglePlayer() != -1)
		break;
	  // Skips seats that are out or have no chips; on a repeat pass it also skips seats that
	  // already match maxBet.
	  if (stateOfPlayers[curPlayer] &&(!repeatTrade || betOfPlayers[curPlayer] != maxBet) &&moneyOfPlayers[curPlayer]!= 0) {
		if (state == KILLED) {
		  break;
		}
		if (state == PAUSED) {
		  // Blocks on the listener's monitor until some other code calls notify on it; changing
		  // state alone does not wake this wait.
		  synchronized (realEvent) {
			try {
			  realEvent.wait();
			} catch (InterruptedException e) {}
		  }
		}
		long startTime = System.currentTimeMillis();
		event.showPlayerAction(curPlayer, APoker.r.getString(R.string.thinking) + "...", -1);
		float p = 0;
		int action = -1;
		// Seats other than 0 get a win probability from LogicClass: preflop from the hole cards
		// against the other active seats, on the flop from hole cards plus the first three board
		// cards, and either street falls back to the board-based call when the first result is 0.
		// On turn and river LogicClass returns the action directly.
		if (curPlayer != 0) {
		  switch (betting) {
		  case 1:
			p = logic.getProbabilityOfWin(handOfPlayers[curPlayer], getActivePlayers() - 1);
			System.out.println("PreFlop Calculation p=" + p);
			if (p == 0)
			  p = logic.getProbabilityOfWin(handOfPlayers[curPlayer], board, getActivePlayers());
			break;
		  case 2:
			int cards[] = new int[5];
			cards[0] = handOfPlayers[curPlayer][0];
			cards[1] = handOfPlayers[curPlayer][1];
			for (int i = 0; i < 3; i++) {
			  cards[i + 2] = board[i];
			}
			p = logic.getFlopProbability(cards, getActivePlayers() - 1);
			System.out.println("Flop Calculation p=" + p);
			if (p == 0)
			  p = logic.getProbabilityOfWin(handOfPlayers[curPlayer], board, getActivePlayers());
			break;
		  case 3:
			System.out.println("Call turn logic");
			p = logic.getProbabilityOfWin(handOfPlayers[curPlayer], board, getActivePlayers());
			action = logic.getTurnAction(handOfPlayers[curPlayer], board, maxBet, betOfPlayers[curPlayer],
				moneyOfPlayers[curPlayer], bigBlind, p);
			System.out.println("Turn action: " + action);
			break;
		  case 4:
			System.out.println("Call river logic");
			p = logic.getProbabilityOfWin(handOfPlayers[curPlayer], board, getActivePlayers());
			action = logic.getRiverAction(handOfPlayers[curPlayer], board, maxBet, betOfPlayers[curPlayer],
				moneyOfPlayers[curPlayer], bigBlind, p);
			System.out.println("River action: " + action);
			break;
		  default:
			p = logic.getProbabilityOfWin(handOfPlayers[curPlayer], board, getActivePlayers());
			break;
		  }
		  System.gc();
		}
		if (state == KILLED) {
		  break;
		}
		long endTime = System.currentTimeMillis();
		System.out.println(endTime - startTime);

		// Keeps computer turns from flashing by: if thinking took under a second, the seat sleeps
		// until two seconds in total, e.g. 300 ms of work then 1700 ms of sleep.
		if (endTime - startTime < 1000 && curPlayer != 0) {
		  System.out.println("We are go to sleep!!!:)");
		  long sleepMillis = 2000 - (endTime - startTime);
		  try {
			Thread.sleep(sleepMillis);
		  } catch (InterruptedException e) {
		  }
		}
		if (state == KILLED) {
		  break;
		}
		// Largest amount another seat could still answer, given to the decision so a raise can be
		// kept within reach.
		int maxRaise = getMaxRaise(curPlayer);
		// Seat 0 is asked on every street and other seats only preflop and on the flop, where
		// action is still -1. Arguments: probability, chips committed this round, amount to call,
		// stack, pot, street, big blind, false, maxRaise.
		if (curPlayer == 0 || betting < 3) {
		  action = ((ILogic) playersList.elementAt(curPlayer)).getAction(p, totalBet[curPlayer]
			  + betOfPlayers[curPlayer], maxBet - betOfPlayers[curPlayer], moneyOfPlayers[curPlayer], pot, betting,
			  bigBlind, false, maxRaise);
		}
		if (state == KILLED) {
		  break;
		}
		// high bit set: raise with the amount in the low 16 bits
		int bet = 0;
		if ((0x80000000 & action) != 0) {
		  // e.g. 0x80000064 gives a raise of 100.
		  bet = action & (0xffff);
		  action = 2;
		}
		// Only a preflop raise sets the flag here; on later streets trade already set it at the
		// start.
		if (action == 2 && betting == 1 && !wasRaiseOnTrade) {
		  wasRaiseOnTrade = true;
		}
		// A raise that nobody could answer becomes a plain call.
		if (isSingleWithMoney() && action == 2)
		  action = 1;
		if (action == 2)
		  posOfRaiser = curPlayer;
		switch (action) {
		case 1:
		  // Action codes from here on: 0 fold, 1 check or call, 2 raise, 3 all-in. A call the
		  // stack cannot cover becomes an all-in for the rest; e.g. maxBet 40, bet 20, stack 15
		  // ends with bet 35 and stack 0, and maxBet stays 40.
		  if (maxBet - betOfPlayers[curPlayer] < moneyOfPlayers[curPlayer]) {
			if (maxBet == betOfPlayers[curPlayer])
			  event.showPlayerAction(curPlayer, APoker.r.getString(R.string.check), 0);
			else
			  event.showPlayerAction(curPlayer, APoker.r.getString(R.string.call),
				  maxBet - betOfPlayers[curPlayer]);
			moneyOfPlayers[curPlayer] -= maxBet - betOfPlayers[curPlayer];
			pot += maxBet - betOfPlayers[curPlayer];
			betOfPlayers[curPlayer] = maxBet;
		  } else {
			pot += moneyOfPlayers[curPlayer];
			betOfPlayers[curPlayer] += moneyOfPlayers[curPlayer];
			event.showPlayerAction(curPlayer, APoker.r.getString(R.string.all_in), moneyOfPlayers[curPlayer]);
			moneyOfPlayers[curPlayer] = 0;
			playersAllIn[curPlayer] = true;
			allInBets[curPlayer] = betOfPlayers[curPlayer];
			wasAllIn = true;
		  }
		  break;
		case 0:
		  stateOfPlayers[curPlayer] = false;
		  event.showPlayerAction(curPlayer, APoker.r.getString(R.string.fold), 0);
		  event.changePlayerStatus(curPlayer, PlayerState.FOLD, null);
		  break;
		case 2:
		  // A raise carrying no amount raises by one big blind.
		  if (bet == 0)
			bet = bigBlind;
		  // The raiser first calls up to maxBet; if even that takes the whole stack, it is a short
		  // all-in and maxBet does not move.
		  if (maxBet > betOfPlayers[curPlayer]) {
			if (maxBet - betOfPlayers[curPlayer] >= moneyOfPlayers[curPlayer]) {
			  pot += moneyOfPlayers[curPlayer];
			  betOfPlayers[curPlayer] += moneyOfPlayers[curPlayer];
			  event.showPlayerAction(curPlayer, APoker.r.getString(R.string.all_in), moneyOfPlayers[curPlayer]);
			  moneyOfPlayers[curPlayer] = 0;
			  playersAllIn[curPlayer] = true;
			  allInBets[curPlayer] = betOfPlayers[curPlayer];
			  wasAllIn = true;
			  break;
			} else {
			  moneyOfPlayers[curPlayer] -= maxBet - betOfPlayers[curPlayer];
			  pot += maxBet - betOfPlayers[curPlayer];
			  betOfPlayers[curPlayer] = maxBet;
			}
		  }
		  // Raises by bet when the stack exceeds it, otherwise by the whole remaining stack as an
		  // all-in; e.g. after calling to 40 with 100 left and bet 20, maxBet becomes 60 and the
		  // stack drops to 80.
		  if (moneyOfPlayers[curPlayer] > bet)
			maxBet += bet;
		  else {
			maxBet = maxBet + moneyOfPlayers[curPlayer];
			playersAllIn[curPlayer] = true;
			allInBets[curPlayer] = maxBet;
			wasAllIn = true;
		  }
		  if (playersAllIn[curPlayer]) {
			event.showPlayerAction(curPlayer, APoker.r.getString(R.string.all_in), moneyOfPlayers[curPlayer]);
		  } else {
			event.showPlayerAction(curPlayer, APoker.r.getString(R.string.raise), maxBet - betOfPlayers[curPlayer]);
		  }
		  moneyOfPlayers[curPlayer] -= maxBet - betOfPlayers[curPlayer];
		  pot += maxBet - betOfPlayers[curPlayer];
		  betOfPlayers[curPlayer] = maxBet;
		  break;
		case 3:
		  // An all-in larger than the call lifts maxBet to the new total; a smaller one leaves
		  // maxBet unchanged.
		  if (moneyOfPlayers[curPlayer] > maxBet - betOfPlayers[curPlayer]) {
			betOfPlayers[curPlayer] += moneyOfPlayers[curPlayer];
			maxBet = betOfPlayers[curPlayer];
			pot += moneyOfPlayers[curPlayer];
			event.showPlayerAction(curPlayer, APoker.r.getString(R.string.all_in), moneyOfPlayers[curPlayer]);
			moneyOfPlayers[curPlayer] = 0;
		  } else {
			pot += moneyOfPlayers[curPlayer];
			betOfPlayers[curPlayer] += moneyOfPlayers[curPlayer];
			event.showPlayerAction(curPlayer, APoker.r.getString(R.string.all_in), moneyOfPlayers[curPlayer]);
			moneyOfPlayers[curPlayer] = 0;
		  }
		  playersAllIn[curPlayer] = true;
		  allInBets[curPlayer] = betOfPlayers[curPlayer];
		  wasAllIn = true;
		  break;
		}
		event.changeMoneyOfPlayers(moneyOfPlayers, false);
		event.changePot(pot);
	  }
	  // after a full pass, go round again while someone still has to match the bet
	  if (j == playersCount - 1 && state != KILLED) {
		j = -1;
		repeatTrade = false;
		// With two or more seats in, another pass is needed only if some seat with chips is still
		// below maxBet, and that pass skips seats that have matched.
		if (getSinglePlayer() == -1)
		  for (int k = 0; k < playersCount; k++) {
			if (stateOfPlayers[k] && betOfPlayers[k] < maxBet && moneyOfPlayers[k] != 0) {
			  repeatTrade = true;
			  break;
			}
		  }
		if (repeatTrade)
		  continue;
		break;
	  }
	  if (j == playersCount - 1 && state == KILLED) {
		j = -1;
	  }
	}
	// totalBet gains betOfPlayers after every street.
	for (int i = 0; i < playersCount; i++) {
	  totalBet[i] += betOfPlayers[i];
	}
	// e.g. a seat all-in at 50 while the others bet 120 and 80 gets 70 + 30 = 100 in
	// potAfterAllIn.
	for (int i = 0; i < playersCount; i++) {
	  if (playersAllIn[i]) {
		potAfterAllIn[i] = 0;
		for (int j = 0; j < playersCount; j++) {
		  if (betOfPlayers[j] > allInBets[i])
			potAfterAllIn[i] += betOfPlayers[j] - allInBets[i];
		}
	  }
	}
  }

  /**
   * A new value takes effect at the next blinds posted and is the base for later doublings.
   */
  public void setBigBlind(int bigBlind) {
	this.bigBlind = bigBlind;
  }

  public void setRoundCount(int roundCount) {
	this.roundCount = roundCount;
  }

  /**
   * Plays rounds from roundNumber up to roundCount, returning only when the rounds run out, one
   * seat remains, seat 0 is out, or state becomes KILLED. It runs on the caller's thread, sleeps
   * included.
   */
  private void startSimulation(int roundNumber) {
	round = roundNumber;
	for (; round < roundCount && state != KILLED; round++) {
	  for (int i = 0; i < playersCount; i++) {
		// Seats with less than a big blind sit out the whole round.
		stateOfPlayers[i] = moneyOfPlayers[i] >= bigBlind;
		blindStateOfPlayers[i] = moneyOfPlayers[i] >= bigBlind;
		roundStartMoney[i] = moneyOfPlayers[i];
		if (stateOfPlayers[i] == false)
		  event.changePlayerStatus(i, PlayerState.OUT, null);
		totalBet[i] = 0;
	  }
	  event.changeUsedBoard(null);
	  for (int i = 0; i < playersCount; i++) {
		event.changeUsedCards(i, null);
	  }
	  if (getSinglePlayer() != -1)
		break;
	  // The dealer button moves to the next seat that is in.
	  posOfDealer = (posOfDealer + 1) % playersCount;
	  while (stateOfPlayers[posOfDealer] == false)
		posOfDealer = (posOfDealer + 1) % playersCount;
	  if (state == KILLED) {
		break;
	  }
	  pot = 0;
	  board = null;
	  wasAllIn = false;
	  posOfRaiser = -1;
	  event.changeBoardCard(null);
	  for (int i = 0; i < playersCount; i++) {
		playersAllIn[i] = false;
		allInBets[i] = 0;
	  }
	  // Shuffles 0..51 with 80 swaps of random pairs; nextFloat() is below 1, so each index stays
	  // within 0..51.
	  int pack[] = new int[52];
	  for (int i = 0; i < 52; i++)
		pack[i] = i;
	  Random random = new Random();
	  for (int i = 0; i < 80; i++) {
		int i1 = (int) Math.abs(random.nextFloat() * pack.length);
		int i2 = (int) Math.abs(random.nextFloat() * pack.length);
		int t = pack[i1];
		pack[i1] = pack[i2];
		pack[i2] = t;
	  }
	  setPack(pack);
	  if (state == KILLED) {
		break;
	  }
	  if (!greet) {
		event.greetings();
	  }
	  System.out.println("Exit greetings");
	  changeDiller();
	  if (getSinglePlayer() != -1)
		break;
	  // The game ends as soon as seat 0 cannot post a big blind.
	  if (stateOfPlayers[0] == false)
		break;

	  if (greet) {
		event.showDealConfirm();
	  } else {
		greet = true;
	  }
	  if (state == KILLED) {
		break;
	  }
	  // Blind chips leave the stacks and enter the pot only here, after changeDiller has set the
	  // amounts.
	  moneyOfPlayers[posOfSmallBlind] -= betOfPlayers[posOfSmallBlind];
	  pot += betOfPlayers[posOfSmallBlind];
	  event.changeMoneyOfPlayers(moneyOfPlayers, false);
	  event.changePot(pot);
	  moneyOfPlayers[posOfBigBlind] -= betOfPlayers[posOfBigBlind];
	  pot += betOfPlayers[posOfBigBlind];
	  event.changeMoneyOfPlayers(moneyOfPlayers, false);
	  event.changePot(pot);
	  for (int i = 0; i < playersCount; i++) {
		if (stateOfPlayers[i]) {
		  event.changePlayerStatus(i, PlayerState.WITHOUT_CARDS, null);
		  // Seat i takes pack[2i] and pack[2i+1]; seats that are out keep their previous hand but
		  // are skipped everywhere because their state is false.
		  handOfPlayers[i][0] = pack[i * 2 + 0];
		  handOfPlayers[i][1] = pack[i * 2 + 1];
		  event.changePlayerStatus(i, PlayerState.CLOSED_CARDS, handOfPlayers[i]);
		}
	  }
	  if (state == KILLED) {
		break;
	  }
	  trade(1); //preflop
	  if (state == KILLED) {
		break;
	  }
	  // Betting is over but two or more seats remain, so their cards are turned up before the
	  // board runs out.
	  if (isSingleWithMoney() && getSinglePlayer() == -1)
		for (int i = 0; i < playersCount; i++) {
		  if (stateOfPlayers[i]) {
			event.changePlayerStatus(i, PlayerState.OPEN_CARDS, handOfPlayers[i]);
		  }
		}
	  if (getSinglePlayer() == -1) {
		board = new int[5];
		for (int i = 0; i < 5; i++) {
		  board[i] = -1;
		}
		String s = "";
		for (int i = 0; i < 3; i++) {
		  // Flop comes from pack[18..20], turn from pack[21] and river from pack[22]; these never
		  // overlap hole cards while playersCount is at most 9.
		  board[i] = pack[i + 18];
		  s += card[board[i] % 13] + suite[board[i] / 13] + " ";
		}
		if (state == KILLED) {
		  break;
		}
		event.changeBoardCard(board);
		if (state == KILLED) {
		  break;
		}
		trade(2); //Flop
		if (state == KILLED) {
		  break;
		}
		if (isSingleWithMoney() && getSinglePlayer() == -1)
		  for (int i = 0; i < playersCount; i++) {
			if (stateOfPlayers[i]) {
			  event.changePlayerStatus(i, PlayerState.OPEN_CARDS, handOfPlayers[i]);
			}
		  }
		if (getSinglePlayer() == -1) {
		  board[3] = pack[21];
		  event.changeBoardCard(board);
		  try {
			Thread.sleep(500);
		  } catch (InterruptedException e) {
		  }
		  if (state == KILLED) {
			break;
		  }
		  trade(3);
		  if (state == KILLED) {
			break;
		  }
		  if (isSingleWithMoney() && getSinglePlayer() == -1)
			for (int i = 0; i < playersCount; i++) {
			  if (stateOfPlayers[i]) {
				event.changePlayerStatus(i, PlayerState.OPEN_CARDS, handOfPlayers[i]);
			  }
			}
		  if (getSinglePlayer() == -1) {
			board[4] = pack[22];
			if (state == KILLED) {
			  break;
			}
			event.changeBoardCard(board);
			try {
			  Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			if (state == KILLED) {
			  break;
			}
			trade(4);
			if (state == KILLED) {
			  break;
			}
			if (isSingleWithMoney() && getSinglePlayer() == -1)
			  for (int i = 0; i < playersCount; i++) {
				if (stateOfPlayers[i]) {
				  event.changePlayerStatus(i, PlayerState.OPEN_CARDS, handOfPlayers[i]);
				}
			  }
			if (getSinglePlayer() != -1) {
			  moneyOfPlayers[getSinglePlayer()] += pot;
			  event.changePot(0);
			  event.changeMoneyOfPlayers(moneyOfPlayers, false);
			  event.showWiner(getSinglePlayer(), false);
			} else {
			  for (int i = 0; i < playersCount + 1; i++)
				for (int j = 0; j < 5; j++)
				  usingBoard[i][j] = false;
			  for (int i = 0; i < playersCount; i++) {
				usingCards[i][0] = false;
				usingCards[i][1] = false;
			  }
			  // Showdown keeps the highest and second-highest combination values among seats still
			  // in. A value equal to the leader goes to the second slot, so two equal top hands
			  // end up in both slots and split the pot.
			  int strongCombinationIndex = -1;
			  int strongCombinationValue = -1;
			  int prevStrongCombinationIndex = -1;
			  int prevStrongCombinationValue = -1;
			  int kickers[] = new int[playersCount];
			  for (int i = 0; i < playersCount; i++)
				kickers[i] = -1;
			  if (state == KILLED) {
				break;
			  }
			  for (int i = 0; i < playersCount; i++) {
				if (stateOfPlayers[i]) {
				  event.changePlayerStatus(i, PlayerState.OPEN_CARDS, handOfPlayers[i]);
				  int comb = logic.getCombination(handOfPlayers[i], board);
				  System.out.println("Combination " + comb);
				  logic.checkUsingCards(handOfPlayers[i], board, usingCards[i], usingBoard[i]);
				  event.changeUsedCards(i, usingCards[i]);
				  if (comb > strongCombinationValue) {
					prevStrongCombinationIndex = strongCombinationIndex;
					prevStrongCombinationValue = strongCombinationValue;
					strongCombinationIndex = i;
					strongCombinationValue = comb;

				  } else if (comb > prevStrongCombinationValue) {
					prevStrongCombinationIndex = i;
					prevStrongCombinationValue = comb;
				  }
				}
			  }
			  // When the two best values have the same quotient by 100, getUnusedKicker is called
			  // for the leader and its used-card flags are shown again.
			  if (prevStrongCombinationValue / 100 == strongCombinationValue / 100) {
				kickers[strongCombinationIndex] = logic.getUnusedKicker(handOfPlayers[strongCombinationIndex],
					board, usingCards[strongCombinationIndex], usingBoard[strongCombinationIndex]);
				event.changeUsedCards(strongCombinationIndex, usingCards[strongCombinationIndex]);
			  }
			  for (int i = 0; i < playersCount; i++)
				for (int j = 0; j < 5; j++)
				  usingBoard[playersCount][j] |= usingBoard[i][j];
			  event.changeUsedBoard(usingBoard[playersCount]);
			  if (state == KILLED) {
				break;
			  }
			  try {
				Thread.sleep(1000);
			  } catch (InterruptedException e) {
			  }
			  // Without a runner-up the leader fills both slots, so the payout below takes the
			  // equal-value, same-seat branch and pays the whole pot.
			  if (prevStrongCombinationIndex == -1) {
				prevStrongCombinationIndex = strongCombinationIndex;
				prevStrongCombinationValue = strongCombinationValue;
			  }
			  if (playersAllIn[strongCombinationIndex]) {
				if (prevStrongCombinationValue == strongCombinationValue
					&& prevStrongCombinationIndex != strongCombinationIndex) {
				  // Split with the odd chip to the leader: a pot of 75 pays 38 and 37.
				  moneyOfPlayers[strongCombinationIndex] += (pot / 2 + pot % 2);
				  event.changePot(pot - pot / 2 - pot % 2);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  moneyOfPlayers[prevStrongCombinationIndex] += pot / 2;
				  event.changePot(0);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  event.showWiner(-1, true);
				}
				if (prevStrongCombinationValue == strongCombinationValue
					&& prevStrongCombinationIndex == strongCombinationIndex) {
				  moneyOfPlayers[strongCombinationIndex] += pot;
				  event.changePot(0);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  event.showWiner(strongCombinationIndex, true);
				}
				// An all-in winner takes the pot minus the share it could not cover. That share
				// goes to the runner-up if the runner-up bet more; otherwise it also goes to the
				// winner.
				if (prevStrongCombinationValue < strongCombinationValue) {
				  moneyOfPlayers[strongCombinationIndex] += pot
					  - potAfterAllIn[strongCombinationIndex];
				  if (betOfPlayers[prevStrongCombinationIndex] > betOfPlayers[strongCombinationIndex]) {
					moneyOfPlayers[prevStrongCombinationIndex] += potAfterAllIn[strongCombinationIndex];
				  } else
					moneyOfPlayers[strongCombinationIndex] += potAfterAllIn[strongCombinationIndex];
				  event.changePot(0);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  event.showWiner(strongCombinationIndex, true);
				}
			  } else if (strongCombinationValue == prevStrongCombinationValue) {
				if (prevStrongCombinationIndex != strongCombinationIndex) {
				  moneyOfPlayers[strongCombinationIndex] += (pot / 2 + pot % 2);
				  event.changePot(pot - pot / 2 - pot % 2);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  moneyOfPlayers[prevStrongCombinationIndex] += pot / 2;
				  event.changePot(0);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  event.showWiner(-1, true);
				} else {
				  moneyOfPlayers[strongCombinationIndex] += pot;
				  event.changePot(0);
				  event.changeMoneyOfPlayers(moneyOfPlayers, false);
				  event.showWiner(strongCombinationIndex, true);
				}
			  } else {
				moneyOfPlayers[strongCombinationIndex] += pot;
				event.changePot(0);
				event.changeMoneyOfPlayers(moneyOfPlayers, false);
				event.showWiner(strongCombinationIndex, true);
			  }
			}
		  } else {
			moneyOfPlayers[getSinglePlayer()] += pot;
			event.changePot(0);
			event.changeMoneyOfPlayers(moneyOfPlayers, false);
			event.showWiner(getSinglePlayer(), false);
		  }
		} else {
		  moneyOfPlayers[getSinglePlayer()] += pot;
		  event.changePot(0);
		  event.changeMoneyOfPlayers(moneyOfPlayers, false);
		  event.showWiner(getSinglePlayer(), false);
		}
	  } else {
		moneyOfPlayers[getSinglePlayer()] += pot;
		event.changePot(0);
		event.changeMoneyOfPlayers(moneyOfPlayers, false);
		event.showWiner(getSinglePlayer(), false);
	  }
	}
	if (state != KILLED) {
	  // The richest seat wins, the lowest index on ties because the comparison is strict, unless
	  // exactly one seat is still in.
	  int winer = -1;
	  int temp = -1;
	  for (int i = 0; i < playersCount; i++) {
		if (moneyOfPlayers[i] > temp) {
		  temp = moneyOfPlayers[i];
		  winer = i;
		}
	  }
	  if (getSinglePlayer() != -1) {
		winer = getSinglePlayer();
	  }
	  event.showGameEnd(winer);
	}
  }

  /**
   * Plays a full game from the current stacks on the calling thread and returns only when it ends
   * or is killed.
   */
  public void startNewGame() {
	canDouble = true;
	event.changeMoneyOfPlayers(moneyOfPlayers, true);
	event.changePot(0);
	event.changeBoardCard(null);
	for (int i = 0; i < playersCount; i++) {
	  event.changePlayerStatus(i, PlayerState.WITHOUT_CARDS, null);
	}
	if (state != KILLED) {
	  startSimulation(0);
	}
  }

  /**
   * Sets the flag that every loop checks; a decision, sleep or wait already in progress finishes
   * first.
   */
  public void kill() {
	state = KILLED;
	event.kill();
  }

  /**
   * trade blocks at the next seat it checks; unpause only resets the flag and does not notify the
   * waiting monitor.
   */
  public void pause() {
	state = PAUSED;
  }

  public void unpause() {
	state = ALIVE;
  }

  public boolean isPaused() {
	return state == PAUSED;
  }

  /**
   * Counts true flags in the two hole-card slots plus every board slot.
   */
  private int getUsedCardCount(boolean hand[], boolean board[]) {
	int answer = 0;
	if (hand[0])
	  answer++;
	if (hand[1])
	  answer++;
	for (int i = 0; i < board.length; i++) {
	  if (board[i])
		answer++;
	}
	return answer;
  }

  /**
   * Saves stacks from the start of the current round rather than the live ones, so a reload
   * replays that round from its blinds.
   */
  public void setFields(GameState gameState) {
	gameState.setBigBlind(bigBlind);
	gameState.setMoneyOfPlayers(roundStartMoney);
	gameState.setPosOfBigBlind(posOfBigBlind);
	gameState.setPosOfDealer(posOfDealer);
	gameState.setPosOfSmallBlind(posOfSmallBlind);
	gameState.setRoundCount(roundCount);
	gameState.setRoundNumber(round);
	gameState.setWasBigBlind(wasBigBlind);
	gameState.setWasDealer(wasDiller);
	gameState.setWasSmallBlind(wasSmallBlind);
	gameState.setStateOfPlayers(blindStateOfPlayers);
  }

  /**
   * Restores a saved game and resumes at the saved round without greetings; the positions are
   * stepped back one seat first, and startSimulation then advances the dealer again before
   * changeDiller recomputes the blinds.
   */
  public void startLoadedGame(GameState gameState) {
	for (int i = 0; i < playersCount; i++) {
	  moneyOfPlayers[i] = gameState.getMoneyOfPlayers()[i];
	  roundStartMoney[i] = gameState.getMoneyOfPlayers()[i];
	}
	posOfBigBlind = gameState.getPosOfBigBlind();
	if (posOfBigBlind > 0)
	  posOfBigBlind--;
	else
	  posOfBigBlind = playersCount - 1;
	posOfDealer = gameState.getPosOfDealer();
	// A saved dealer of 0 becomes -1, which the round start advances back to seat 0 or the next
	// seat that is in.
	if (posOfDealer >= 0)
	  posOfDealer--;
	posOfSmallBlind = gameState.getPosOfSmallBlind();
	if (posOfSmallBlind > 0)
	  posOfSmallBlind--;
	else
	  posOfSmallBlind = playersCount - 1;

	round = gameState.getRoundNumber();
	roundCount = gameState.getRoundCount();
	wasBigBlind = gameState.getWasBigBlind();
	wasDiller = gameState.getWasDealer();
	wasSmallBlind = gameState.getWasSmallBlind();
	event.changeMoneyOfPlayers(moneyOfPlayers, true);
	event.changePot(0);
	greet = true;
	startSimulation(round);
  }

  private void setPack(int[] pack)
  {
  }
}
