/*
 * Builds a 52-card deck, all face down, added suit by suit (hearts, spades, diamonds, clubs) and
 * ace to king within each suit. Shuffle rebuilds the order several times by drawing cards at
 * random, and GetCard deals from the top of the stack. Callers check HasMoreCards before dealing,
 * because popping an empty Stack throws EmptyStackException.
 */
package de.pelvodex.jsol.logic;

import java.util.Random;
import java.util.Stack;

public class PackOfCards {
	private Stack _cards;
	private Stack _distributedCards;

	public PackOfCards() {
		this._cards = new Stack();
		this._distributedCards = new Stack();
		// addElement appends and GetCard pops the last element, so an unshuffled pack deals the
		// king of clubs first.
		this._cards.addElement(new Card(ICard.HEARTS, ICard.ACE));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.TWO));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.THREE));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.FOUR));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.FIVE));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.SIX));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.SEVEN));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.EIGHT));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.NINE));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.TEN));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.JACK));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.QUEEN));
		this._cards.addElement(new Card(ICard.HEARTS, ICard.KING));

		this._cards.addElement(new Card(ICard.SPADES, ICard.ACE));
		this._cards.addElement(new Card(ICard.SPADES, ICard.TWO));
		this._cards.addElement(new Card(ICard.SPADES, ICard.THREE));
		this._cards.addElement(new Card(ICard.SPADES, ICard.FOUR));
		this._cards.addElement(new Card(ICard.SPADES, ICard.FIVE));
		this._cards.addElement(new Card(ICard.SPADES, ICard.SIX));
		this._cards.addElement(new Card(ICard.SPADES, ICard.SEVEN));
		this._cards.addElement(new Card(ICard.SPADES, ICard.EIGHT));
		this._cards.addElement(new Card(ICard.SPADES, ICard.NINE));
		this._cards.addElement(new Card(ICard.SPADES, ICard.TEN));
		this._cards.addElement(new Card(ICard.SPADES, ICard.JACK));
		this._cards.addElement(new Card(ICard.SPADES, ICard.QUEEN));
		this._cards.addElement(new Card(ICard.SPADES, ICard.KING));

		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.ACE));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.TWO));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.THREE));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.FOUR));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.FIVE));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.SIX));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.SEVEN));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.EIGHT));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.NINE));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.TEN));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.JACK));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.QUEEN));
		this._cards.addElement(new Card(ICard.DIAMONDS, ICard.KING));

		this._cards.addElement(new Card(ICard.CLUBS, ICard.ACE));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.TWO));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.THREE));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.FOUR));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.FIVE));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.SIX));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.SEVEN));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.EIGHT));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.NINE));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.TEN));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.JACK));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.QUEEN));
		this._cards.addElement(new Card(ICard.CLUBS, ICard.KING));
	}

	public void Shuffle() {
		// Five full passes.
		this.Shuffle(5);
	}

	protected void Shuffle(int shuffleTimes) {
		for (int n = 0; n < shuffleTimes; n++) {
			// Each pass moves every card from _cards into a new stack in random order, then swaps
			// that stack in, using a fresh Random each pass.
			Stack order = new Stack();
			Random r = new Random();
			while (this._cards.size() > 0) {
				// Negative draws are discarded and drawn again; the others are reduced modulo the
				// number of cards left. Example: 52 left and a draw of 1000 give 1000 % 52 = 12,
				// the thirteenth card.
				int rand = r.nextInt();

				if (rand < 0) {
					continue;
				} else {
					rand = rand % this._cards.size();
					Object o = this._cards.elementAt(rand);
					// Card does not override equals, so removeElement removes exactly this card
					// object.
					this._cards.removeElement(o);
					order.push(o);
				}
			}
			this._cards = order;
		}
	}
	
	public boolean HasMoreCards() {
		return !this._cards.empty();
	}
	
	public Card GetCard(){
		// Pops the card at the top, the last one added or shuffled into place.
		return (Card)this._cards.pop();
	}
}
