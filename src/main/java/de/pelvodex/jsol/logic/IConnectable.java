/*
 * The navigation contract: each pile links to four neighbours for cursor moves, reports its cursor
 * position and handles clicks.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.util.Position;

public interface IConnectable {
	IConnectable Left();

	IConnectable Right();

	IConnectable Up();

	IConnectable Down();

	void ConnectLeft(IConnectable left);

	void ConnectRight(IConnectable right);

	void ConnectUp(IConnectable up);

	void ConnectDown(IConnectable down);

	Position GetCursorPosition();

	ICardSelection Clicked(ICardSelection selection);	

	void SingleClicked();
}
