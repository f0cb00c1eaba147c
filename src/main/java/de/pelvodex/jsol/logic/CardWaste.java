/*
 * The waste pile, fed face-up cards by the stock. Clicked with no selection pops the top card into
 * _selection and starts a new UndoCommand holding it. Clicked with that same card puts it back,
 * and any other selection is returned unchanged. RemoveSelection, called by the pile that takes
 * the card, clears the selection and passes the undo command to UndoChain.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.IGraphicsWrapper;
import de.pelvodex.jsol.util.CStack;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CardWaste extends CardContainer  implements ICardSelection {

	private CStack _waste;
	private Card _selection;
	/**
	 * Replaced each time a card is lifted; GetUndoCommand hands out the latest one.
	 */
	private UndoCommand _undoCommand;

	public CardWaste(int x, int y) {
		super(x, y);		
		this._waste = new CStack();
	}
	
	public void push(Card card) {
		this._waste.push(card);
	}
	
	public Card pop() {
		return this._waste.pop();		
	}

	public void Draw(IGraphicsWrapper g) {
		if (!this._waste.empty() && this._selection == null) {	
			this._waste.peek().Paint(g);
		} else if (this._selection != null) {
			g.setStrokeStyle(Graphics.DOTTED);
			this._selection.Paint(g);
			g.setStrokeStyle(Graphics.SOLID);
		} else {
			this.DrawEmptyContainer(g);
		}
	}
	
	public ICardSelection VisitCardGroup(ICardSelection selection) {
		// An identity test: only the card this pile lifted itself is taken back.
		if (selection.SelectionSize() == 1 && this._selection == selection.SelectedCardAt(0)) {
			this._waste.push(this._selection);
			this._selection = null;
			return null;
		}
		
		return selection;
	}
	
	public ICardSelection VisitClicked() {
		// Lifting needs a non-empty pile and no card already held; otherwise null is returned.
		if (!this._waste.empty() && this._selection == null) {
			this._selection = this._waste.pop();
			
			this._undoCommand = new UndoCommand();
			this._undoCommand.AddCard(this._selection);
			
			return this;
		}
		else {
			return null;
		}
	}
	
	//--------Selection Interface---------
	public Card SelectedCardAt(int position) {
		if (position == 0) {
			return this._selection;
		} else {
			throw new NoSuchElementException("Index out of range. Waste has only one selected Card.");
		}
	}

	public int SelectionSize() {
		if(this._selection == null) {
			return 0;
		}
		else {
			return 1;
		}
	}

	public void RemoveSelection() {
		this._selection = null;
		UndoChain.AddCommand(this._undoCommand);
	}

	public Enumeration SelectedElements() {
		Vector v = new Vector();
		v.addElement(this._selection);
		return v.elements();
	}

	public ICardSelection Clicked(ICardSelection selection) {
		if(selection == null) {
			return this.VisitClicked();
		}
		else {
			return this.VisitCardGroup(selection);
		}
	}

	public void SingleClicked() {
		if (this._waste.empty())
			return;
		
		// The top card is picked up as by a click, with a new undo entry, so destinations can check
		// it through this pile's selection interface.
		this.VisitClicked();
		
		Enumeration e = this._singleClickDestinations.elements();
		while(e.hasMoreElements()) {
			CardContainer container = (CardContainer) e.nextElement();
			// A destination that takes the card has already released the selection.
			if (null == container.Clicked(this)) {
				return;
			}			
		}
		// No destination took the card, so it goes back on top before the selection is cleared.
		this._waste.push(this._selection);
		this.RemoveSelection();
	}

	public UndoCommand GetUndoCommand() {
		return this._undoCommand;
	}
}
