/*
 * A stack of cards that acts as one ICard by passing suit, rank and painting to its most recently
 * pushed card.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.IGraphicsWrapper;

import java.util.Stack;

public class CardGroup implements ICard {

	Stack _group;

	public CardGroup() {
		this._group = new Stack();
	}

	/**
	 * Throws on an empty group, as lastElement does; check Empty first.
	 */
	public int Suit() {
		return ((Card) this._group.lastElement()).Suit();
	}

	public int Rank() {
		return ((Card) this._group.lastElement()).Rank();
	}

	public void Paint(IGraphicsWrapper g) {
		((Card) this._group.lastElement()).Paint(g);
	}
	
	public void PaintSelected(IGraphicsWrapper g) {
	
	}

	public void Push(Card card) {
		this._group.push(card);
	}

	public Card Pop() {
		return (Card) this._group.pop();
	}

	public Card Peek() {
		return (Card) this._group.peek();
	}

	public boolean Empty() {
		return this._group.empty();
	}
}
