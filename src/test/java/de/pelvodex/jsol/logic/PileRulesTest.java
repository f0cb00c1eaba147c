/*
 * Tests the pile classes directly, without the table, through one protocol: Clicked(null) picks
 * cards up and returns the new selection, while Clicked with a held selection returns null when
 * the pile takes the cards and the same selection when it refuses them. Held and Tableau build
 * piles in place, with each card pushed in order so the last is on top. Start must run first
 * because of Card's image loading.
 */
package de.pelvodex.jsol.logic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import de.pelvodex.jsol.gui.TableTest;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules that picking up and dropping cards rest on, pile by pile.
 */
public class PileRulesTest {

	@BeforeClass
	public static void Start() throws Exception {
		// Card loads its suit images through the host, so the MIDlet runs first.
		TableTest.Started();
	}

	private static Card Front(int suit, int rank) {
		return new Card(suit, rank).TurnToFront();
	}

	/**
	 * One card picked up from a waste, as a click on it does.
	 */
	private static ICardSelection Held(Card card) {
		// The position passed to the constructor plays no part in these rules.
		CardWaste waste = new CardWaste(0, 0);
		waste.push(card);
		return waste.Clicked(null);
	}

	private static CardTableau Tableau(Card[] cards) {
		CardTableau tableau = new CardTableau(0, 0, 7);
		for (int i = 0; i < cards.length; i++) {
			tableau.Push(cards[i]);
		}
		return tableau;
	}

	@Test
	public void TableauTakesTheOtherColourOneRankLower() {
		CardTableau black = Tableau(new Card[] { Front(ICard.CLUBS, ICard.TEN) });
		ICardSelection sameColour = Held(Front(ICard.SPADES, ICard.NINE));
		// A black ten refuses another black nine and a red eight, two ranks lower, but takes a red
		// nine.
		assertSame(sameColour, black.Clicked(sameColour));
		ICardSelection twoLower = Held(Front(ICard.HEARTS, ICard.EIGHT));
		assertSame(twoLower, black.Clicked(twoLower));
		assertNull(black.Clicked(Held(Front(ICard.DIAMONDS, ICard.NINE))));
		CardTableau red = Tableau(new Card[] { Front(ICard.HEARTS, ICard.TEN) });
		// A red ten takes a black nine.
		assertNull(red.Clicked(Held(Front(ICard.SPADES, ICard.NINE))));
	}

	@Test
	public void EmptyTableauTakesOnlyAKingWithItsRun() {
		CardTableau empty = Tableau(new Card[0]);
		ICardSelection queen = Held(Front(ICard.HEARTS, ICard.QUEEN));
		// An empty tableau refuses a lone queen but takes a king together with the queen on it.
		assertSame(queen, empty.Clicked(queen));
		Card king = Front(ICard.CLUBS, ICard.KING);
		ICardSelection run = Tableau(new Card[] { king, Front(ICard.HEARTS, ICard.QUEEN) }).Clicked(null);
		assertNull(empty.Clicked(run));
		ICardSelection again = empty.Clicked(null);
		// Picking up again returns both cards, with the king at index 0, the bottom of the run.
		assertEquals(2, again.SelectionSize());
		assertSame(king, again.SelectedCardAt(0));
	}

	@Test
	public void FoundationBuildsOneSuitUpFromTheAce() {
		ScoreCounter score = new ScoreCounter();
		CardFoundation foundation = new CardFoundation(0, 0, score);
		ICardSelection two = Held(Front(ICard.HEARTS, ICard.TWO));
		// An empty foundation refuses a two; once the ace is on, it refuses a two of another suit
		// and a three that skips a rank.
		assertSame(two, foundation.Clicked(two));
		assertNull(foundation.Clicked(Held(Front(ICard.HEARTS, ICard.ACE))));
		ICardSelection otherSuit = Held(Front(ICard.SPADES, ICard.TWO));
		assertSame(otherSuit, foundation.Clicked(otherSuit));
		ICardSelection three = Held(Front(ICard.HEARTS, ICard.THREE));
		assertSame(three, foundation.Clicked(three));
		ICardSelection run = Tableau(new Card[] { Front(ICard.HEARTS, ICard.TWO),
				Front(ICard.SPADES, ICard.ACE) }).Clicked(null);
		// This two-card run from a tableau is refused; the refused hearts two, still held, is then
		// taken.
		assertSame(run, foundation.Clicked(run));
		assertNull(foundation.Clicked(two));
		assertEquals(ICard.TWO, foundation.CardOnTop().Rank());
		// Two cards placed on a fresh counter's -50 give -50 + 2 * 10 = -30.
		assertEquals(-30, score.Score());
	}

	@Test
	public void UnfitDropKeepsTheRunAndItsOwnPileTakesItBack() {
		Card nine = Front(ICard.HEARTS, ICard.NINE);
		CardTableau from = Tableau(new Card[] { new Card(ICard.CLUBS, ICard.FOUR), nine,
				Front(ICard.SPADES, ICard.EIGHT) });
		// After Down, picking up takes two cards, the hearts nine and the spades eight, while the
		// face-down four stays.
		from.Down();
		ICardSelection run = from.Clicked(null);
		assertEquals(2, run.SelectionSize());
		CardTableau other = Tableau(new Card[] { Front(ICard.CLUBS, ICard.FIVE) });
		// A black five, the stock and a foundation each refuse the run, and it stays held with
		// both cards.
		assertSame(run, other.Clicked(run));
		assertSame(run, new CardStack(0, 0, new CardWaste(0, 0)).Clicked(run));
		assertSame(run, new CardFoundation(0, 0, new ScoreCounter()).Clicked(run));
		// The pile the run came from takes it back, with the nine again the first card picked up.
		assertNull(from.Clicked(run));
		assertSame(nine, from.Clicked(null).SelectedCardAt(0));
	}

	@Test
	public void CardLeftLastInATableauTurnsFaceUp() {
		Card four = new Card(ICard.CLUBS, ICard.FOUR);
		CardTableau from = Tableau(new Card[] { four, Front(ICard.HEARTS, ICard.THREE) });
		from.Down();
		// Moving the three onto a black four leaves the face-down four last in its pile, and it
		// turns face up.
		assertNull(Tableau(new Card[] { Front(ICard.SPADES, ICard.FOUR) }).Clicked(from.Clicked(null)));
		assertEquals(ICard.FRONT, four.State());
		Card ten = new Card(ICard.CLUBS, ICard.TEN);
		CardTableau single = Tableau(new Card[] { ten, Front(ICard.HEARTS, ICard.ACE) });
		single.AddSingleClickDestination(new CardFoundation(0, 0, new ScoreCounter()));
		// A single click sends the ace to the registered foundation, and the ten beneath it turns
		// face up.
		single.SingleClicked();
		assertEquals(ICard.FRONT, ten.State());
	}
}
