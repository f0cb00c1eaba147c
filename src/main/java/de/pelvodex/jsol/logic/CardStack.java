package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.IGraphicsWrapper;

import java.util.Stack;

/**
 * Draw pile: a click turns its top card face up onto the waste; it never accepts a selection.
 */
public class CardStack extends CardContainer {
	private Stack _stack;
	private CardWaste _waste;

	public CardStack(int x, int y, CardWaste waste) {
		super(x, y);
		this._stack = new Stack();
		this._waste = waste;
	}
	
	public void push(Card card) {
		this._stack.push(card);
	}
	
	public Card pop() {
		return (Card) this._stack.pop();
	}

	public void Draw(IGraphicsWrapper g) {
		if (!this._stack.empty()) {
			((Card) this._stack.peek()).Paint(g);
		} else {
			this.DrawEmptyContainer(g);			
		}
	}

	public ICardSelection Clicked(ICardSelection selection) {
		//Wenn der Aufruf das erste mal war
		if (selection == null) {
			//oberste Karte aufgedeckt auf den Ablagestapel legen
			if (!this._stack.empty()) {
				this._waste.push(((Card) this._stack.pop()).TurnToFront());
			}
		} else {
			// A pending selection is returned so it stays held; nothing can be dropped here.
			return selection;
		}		
		return null;
	}

	public void SingleClicked() {
		//this function is intentionally left blank
		
	}
}
