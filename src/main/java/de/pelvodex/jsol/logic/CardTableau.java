/*
 * One tableau column, kept bottom to top in _tableau and painted as cards stepped down by
 * _cardDistance pixels. _position is a cursor index: Up and Down move it across face-up cards
 * before handing off to the linked neighbour. Clicked without a selection either flips the top
 * card or lifts every card from the cursor upward into _selection. Clicked with a selection
 * accepts this column's own run back, a king-led run on an empty column, or a run led by the other
 * colour one rank lower.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.GraphicsWrapperWrapper;
import de.pelvodex.jsol.gui.IGraphicsWrapper;
import de.pelvodex.jsol.util.CVector;
import de.pelvodex.jsol.util.Position;

import java.util.Enumeration;

import javax.microedition.lcdui.Graphics;

public class CardTableau extends CardContainer implements ICardSelection {
	private CVector _tableau;
	int _position = 0;
	int _cardDistance = 8;
	/**
	 * Null when nothing is lifted; while held, the lifted cards are out of _tableau and are drawn
	 * dotted after it.
	 */
	CVector _selection;

	public CardTableau(int x, int y, int verticalCardDistance) {
		super(x, y);
		this._tableau = new CVector();
		this._cardDistance = verticalCardDistance;
	}

	protected void Draw(IGraphicsWrapper gw) {
		// Each card is painted at an offset that grows by _cardDistance. Example: at distance 8,
		// three cards land at 0, 8 and 16, and a selection then continues at 24.
		IGraphicsWrapper g = new GraphicsWrapperWrapper(gw, 0, 0);
		int distance = 0;
		if (this._tableau.size() == 0 && this._selection == null) {
			this.DrawEmptyContainer(gw);
		} else if (this._tableau.size() != 0) {
			Enumeration e = this._tableau.elements();
			while (e.hasMoreElements()) {
				distance += this._cardDistance;
				Card c = (Card) e.nextElement();
				c.Paint(g);
				g = new GraphicsWrapperWrapper(gw, 0, distance);
			}
		}
		if (this._selection != null) {
			Enumeration e = this._selection.elements();
			while (e.hasMoreElements()) {
				g = new GraphicsWrapperWrapper(gw, 0, distance);
				g.setStrokeStyle(Graphics.DOTTED);
				Card c = (Card) e.nextElement();
				c.Paint(g);
				distance += this._cardDistance;
			}
			g.setStrokeStyle(Graphics.SOLID);
		}
	}

	public void Push(Card card) {
		this._tableau.addElement(card);
	}

	public IConnectable Down() {
		if (this._position < this._tableau.size() - 1) {
			this._position++;
			return this;
		} else {
			return super.Down();
		}
	}

	public IConnectable Up() {
		if (this._position == this.BottomCard()) {
			return super.Up();
		} else {
			this._position--;
			return this;
		}
	}

	public Position GetCursorPosition() {
		// The cursor is pulled up to the first face-up card. Example: two face-down cards below it
		// give index 2 and a y offset of 16 at distance 8.
		if (this._position < this.BottomCard()) {
			this._position = this.BottomCard();
		}
		return new Position(this.XPosition(), this.YPosition()
				+ this._position * this._cardDistance);
	}

	private ICardSelection VisitCardGroup(ICardSelection selection) {

		// A run whose first card is this column's own lifted card goes back without any rule
		// check.
		if (this._selection != null && this._selection.elementAt(0) == selection.SelectedCardAt(0)) {
			for (int i = 0; selection.SelectionSize() > i; i++) {
				this._tableau.addElement(selection.SelectedCardAt(i));
			}
			selection.RemoveSelection();
			return null;
		}
		
		if (this._tableau.size() == 0) {
			if (selection.SelectedCardAt(0).Rank() == ICard.KING) {
				for (int i = 0; selection.SelectionSize() > i; i++) {
					this._tableau.addElement(selection.SelectedCardAt(i));
				}
				selection.RemoveSelection();
				return null;
			}
			return selection;
		}

		if (this.CheckMatch(this._tableau.lastElement(), selection
				.SelectedCardAt(0))) {
			for (int i = 0; selection.SelectionSize() > i; i++) {
				this._tableau.addElement(selection.SelectedCardAt(i));
			}
			selection.RemoveSelection();
			return null;
		}

		return selection;
	}

	private ICardSelection VisitClicked() {
		if (this._tableau.size() <= 0) {
			return null;
		}
		if (this._position >= this._tableau.size()) {
			this._position = this._tableau.size() - 1;
		}

		// A face-down card under the cursor means the click only flips the top card, and nothing
		// is selected.
		if (this._tableau.elementAt(this._position).State() == ICard.BACK) {
			this._tableau.lastElement().TurnToFront();
			return null;
						
		} else {
			this._selection = new CVector();			
			
			// Each removal shrinks the column, so the loop stops once every card from the cursor
			// to the top has moved. Example: with five cards and the cursor at 3, cards 3 and 4
			// are lifted in that order.
			while (this._position < this._tableau.size()) {
				Card card = this._tableau.elementAt(this._position);
				this._selection.addElement(card);
				this._tableau.removeElement(card);
			} 

			return this;
		}
	}

	/**
	 * True for a red card on a black one or a black card on a red one, one rank lower. Example:
	 * the nine of spades (13) takes the eight of hearts (12).
	 */
	private boolean CheckMatch(Card tableauCard, Card otherCard) {
		if ((otherCard.Suit() == ICard.HEARTS || otherCard.Suit() == ICard.DIAMONDS)
				&& (tableauCard.Suit() == ICard.SPADES || tableauCard.Suit() == ICard.CLUBS)
				|| (tableauCard.Suit() == ICard.HEARTS || tableauCard.Suit() == ICard.DIAMONDS)
				&& (otherCard.Suit() == ICard.SPADES || otherCard.Suit() == ICard.CLUBS)) {
			if ((tableauCard.Rank() - 1) == otherCard.Rank()) {
				return true;
			}
		}

		return false;
	}

	// ---- Selection Interface ----
	public void RemoveSelection() {
		this._selection = null;
		if (this._tableau.size() > 0) {
			this._tableau.lastElement().TurnToFront();
		}
	}

	public ICardSelection Clicked(ICardSelection selection) {
		//Wenn der Aufruf das erste mal von Selection kam
		if (selection == null) {
			return this.VisitClicked();
		} else {
			return VisitCardGroup(selection);
		}

	}

	public void SingleClicked() {
		if (this._tableau.size() == 0)
			return;
		
		this._selection = new CVector();
		this._selection.addElement(this._tableau.lastElement());
		this._tableau.removeElement(this._selection.lastElement());
		
		Enumeration e = this._singleClickDestinations.elements();
		while(e.hasMoreElements()) {
			CardContainer container = (CardContainer) e.nextElement();
			// A null result means that destination took the card and released it, so the remaining
			// destinations are skipped.
			if (null == container.Clicked(this)) {
				this.RemoveSelection();
				return;
			}			
		}
		this._tableau.addElement(this._selection.lastElement());
		this.RemoveSelection();
	}

	public Card SelectedCardAt(int position) {
		return this._selection.elementAt(position);
	}

	public int SelectionSize() {
		return this._selection.size();
	}

	public Enumeration SelectedElements() {
		return this._selection.elements();
	}

	/**
	 * Index of the lowest face-up card; it is the column size if all cards are face down, and 0
	 * for an empty column.
	 */
	private int BottomCard() {
		int pos = 0;
		Enumeration e = this._tableau.elements();
		while (e.hasMoreElements()) {
			Card c = (Card) e.nextElement();
			if (c.State() != ICard.BACK) {
				return pos;
			}
			pos++;
		}
		return pos;
	}
}
