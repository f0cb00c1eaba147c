package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.util.CVector;

/**
 * A command that can be undone
 *
 */
public class UndoCommand{

	//Undo and Do can be overridden by subclasses
	public void Do(){
	}
	
	public void Undo(){
	}

	//all needed Cards are put into a CVector
	private CVector _cards = new CVector();

	
	/**
	 * Cards are kept in the order added; a card may appear more than once.
	 */
	public void AddCard(Card card){_cards.addElement(card);}
}
