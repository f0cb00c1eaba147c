/*
 * Wraps a java.util.Vector so that only Cards go in and every read comes back cast to Card;
 * elements() enumerates a snapshot copy.
 */
package de.pelvodex.jsol.util;

import de.pelvodex.jsol.logic.Card;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A vector but only deals with Cards
 */
public class CVector{

	protected Vector _vector = new Vector();

	public void insertElementAt(Card card, int position) {
		_vector.insertElementAt(card, position);
	}

	public Card elementAt(int position) {
		return (Card)_vector.elementAt(position);
	}

	public int size() {
		return _vector.size();
	}

	/**
	 * The enumeration copies the entries when built, so later changes here do not affect it.
	 */
	public Enumeration elements() {
		return new OrderedCardEnumeration(this);
	}

	public Card lastElement() {
		return (Card)_vector.lastElement();
	}

	public void addElement(Card card) {
		_vector.addElement(card);
	}

	/**
	 * Vector removes only the first matching entry.
	 */
	public void removeElement(Card card) {
		_vector.removeElement(card);
	}

	public void removeElementAt(int position) {
		_vector.removeElementAt(position);
	}
	
}
