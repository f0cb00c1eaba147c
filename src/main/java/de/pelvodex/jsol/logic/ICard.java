/*
 * The shared card contract plus integer codes: suits 1 to 4, ranks ascending from ace 5 to king 17
 * so rank steps are ±1, and face states.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.IGraphicsWrapper;

public interface ICard {
	int HEARTS = 1;
	int SPADES = 2;
	int DIAMONDS = 3;
	int CLUBS = 4;

	int ACE = 5;
	int TWO = 6;
	int THREE = 7;
	int FOUR = 8;
	int FIVE = 9;
	int SIX = 10;
	int SEVEN = 11;
	int EIGHT = 12;
	int NINE = 13;
	int TEN = 14;
	int JACK = 15;
	int QUEEN = 16;
	int KING = 17;
	
	int FRONT = 18;	
	
	int BACK = 19;

	int Suit();

	int Rank();

	void Paint(IGraphicsWrapper g);
}
