package de.pelvodex.jsol.util;

import de.pelvodex.jsol.logic.Card;

import java.util.Enumeration;

/**
 * A class that outputs a CVector as an Enumeration
 */

public class OrderedCardEnumeration implements Enumeration{

	//our own copy of the CVector
	CVector _vector = new CVector();
	
	//to Create the enumeration we copy the CVector
	public OrderedCardEnumeration(CVector vector){
		// Copies references, not cards, so the source vector can change while enumerating.
		for(int i=0;i<vector.size();i++)
			_vector.addElement(vector.elementAt(i));	
	}
	
	public boolean hasMoreElements() {
		return _vector.size()>0;
	}

	//this gets the element and removes it from our copy of the vector
	public Object nextElement() {
		// Throws when the copy is empty; call hasMoreElements() first.
		Card card = _vector.elementAt(0);
		// removeElement drops the first equal card, which is the one just read at index 0, so
		// order is kept even with duplicates.
		_vector.removeElement(card);
		return card;
	}
}
