/*
 * Cards lifted from a pile, read by index from 0, and released through RemoveSelection once taken.
 */
package de.pelvodex.jsol.logic;

import java.util.Enumeration;

public interface ICardSelection {	
	
	
	int SelectionSize();
	Card SelectedCardAt(int position);	
    public Enumeration SelectedElements();
	void RemoveSelection();

}
