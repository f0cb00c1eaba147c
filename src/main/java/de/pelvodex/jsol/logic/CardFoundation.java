/*
 * A foundation pile that builds one suit upward from the ace, scoring through a shared
 * ScoreCounter. Clicked with no selection lifts the top card into _selection, costing 10, and
 * returns this pile as the selection. Clicked with another pile's selection takes a single card if
 * it is an ace on an empty pile or the next rank of the top card's suit; that earns 10 and makes
 * the source release the card. While a card is lifted, Draw shows it dotted in place of the pile.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.IGraphicsWrapper;
import de.pelvodex.jsol.util.CStack;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CardFoundation extends CardContainer implements ICardSelection {
	CStack _foundation = new CStack();
	Card _selection;
	ScoreCounter _scoreCounter;

	public CardFoundation(int x, int y, ScoreCounter scoreCounter) {
		super(x, y);
		this._scoreCounter = scoreCounter;
	}

	protected void Draw(IGraphicsWrapper g) {
		// The lifted card was already popped, so painting it stands in for the top card.
		if (!this._foundation.empty() && this._selection == null) {		
			this._foundation.peek().Paint(g);
		} else if (this._selection != null) {
			g.setStrokeStyle(Graphics.DOTTED);
			this._selection.Paint(g);
			g.setStrokeStyle(Graphics.SOLID);
		} else {
			this.DrawEmptyContainer(g);
		}
	}

	public void Push(Card card) {
		this._foundation.push(card);
	}

	public Card Pop() {
		return this._foundation.pop();
	}

	public void SingleClicked() {
		
	}
	
	public ICardSelection Clicked(ICardSelection selection) {
		if (selection == null) {
			return this.VisitClicked();
		} else {
			return this.VisitCardGroup(selection);
		}
	}

	private ICardSelection VisitCardGroup(ICardSelection selection) {
		//wenn die Anzahl der selektierten Karten nicht "1" ist wird Selection einfach zurückgegeben
		if (selection.SelectionSize() != 1) {
			return selection;
		}
		//wenn der Stapel leer ist und das Ass verschoben wird
		if (this._foundation.empty()) {
			// Ranks are consecutive codes, so a four of hearts on top accepts the five of hearts,
			// whose code is one higher.
			if (selection.SelectedCardAt(0).Rank() == ICard.ACE) {
				this._foundation.push(selection.SelectedCardAt(0));
				this._scoreCounter.AddScore(10);
				// The card is pushed before RemoveSelection, because after that call the source no
				// longer holds it.
				selection.RemoveSelection();
				return null;
			}
			return selection;
		}
		//wenn die Karte passt
		if (selection.SelectedCardAt(0).Suit() == this._foundation.peek().Suit()
				&& selection.SelectedCardAt(0).Rank() == this._foundation
				.peek().Rank() + 1) {
			this._foundation.push(selection.SelectedCardAt(0));
			this._scoreCounter.AddScore(10);
			selection.RemoveSelection();
			return null;
		} else {
			return selection;
		}
	}

	/**
	 * Putting the lifted card straight back on this pile passes the match test and adds the 10
	 * again, so the score nets to zero.
	 */
	private ICardSelection VisitClicked() {
		if (!this._foundation.empty()) {
			this._selection = this._foundation.pop();					
			this._scoreCounter.SubtractScore(10);
			return this;
		} else {
			return null;
		}
	}
	
	//--------Selection Interface---------
	public Card SelectedBottomCard() {
		return this._selection;
	}
	public Card SelectedCardAt(int position) {
		if (position == 0) {
			return this._selection;
		} else {
			throw new NoSuchElementException("Index out of range. Waste has only one selected Card.");
		}
	}

	public Card SelectedTopCard() {
		return this._selection;
	}

	public int SelectionSize() {
		if (this._selection == null) {
			return 0;
		}
		else {
			return 1;
		}
	}

	public void RemoveSelection() {
		this._selection = null;
	}

	public Enumeration SelectedElements() {
		Vector v = new Vector();
		v.addElement(this._selection);
		return v.elements();
	}
	
	public Card CardOnTop() {
		if(this._foundation.empty()) {
			return null;
		}
		else {
			return this._foundation.peek();
		}
	}
}
