/*
 * Base for every pile on the board: it keeps a screen origin, four neighbour links for cursor
 * moves and an ordered list of single-click destinations. Paint wraps the Graphics in a
 * GraphicsWrapper offset by that origin, so each subclass's Draw works in local coordinates.
 * Subclasses answer Clicked with the selection still held afterwards, which is null once it has
 * been placed or when nothing was picked up.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.GraphicsWrapper;
import de.pelvodex.jsol.gui.IGraphicsWrapper;
import de.pelvodex.jsol.util.Position;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public abstract class CardContainer implements IConnectable {
	private int _x;
	private int _y;
	protected int xPos = 0;
	protected int yPos = 0;
	protected Vector _singleClickDestinations;
	/**
	 * Each link is null until its Connect method is called, and until then its getter returns
	 * null.
	 */
	private IConnectable _up;
	private IConnectable _down;
	private IConnectable _left;
	private IConnectable _right;

	public CardContainer(int x, int y) {
		this._x = x;
		this._y = y;
		this._singleClickDestinations = new Vector();
	}	
	
	public final void Paint (Graphics g) {
		
		this.Draw(new GraphicsWrapper(g, this._x, this._y));
	}
	
	protected abstract void Draw(IGraphicsWrapper g);



	public IConnectable Down() {
		return this._down;
	}

	public IConnectable Left() {
		return this._left;
	}

	public IConnectable Right() {
		return this._right;
	}

	public IConnectable Up() {
		return this._up;
	}

	public void ConnectDown(IConnectable down) {
		this._down = down;
	}

	public void ConnectLeft(IConnectable left) {
		this._left = left;
	}

	public void ConnectRight(IConnectable right) {
		this._right = right;
	}

	public void ConnectUp(IConnectable up) {
		this._up = up;
	}

	public Position GetCursorPosition() {
		return new Position(this._x, this._y);
	}

	protected int XPosition() {
		return this._x;
	}

	protected int YPosition() {
		return this._y;
	}
	
	// Wird aufgerufen, wenn keine Karte in diesem Container liegt.
	protected void DrawEmptyContainer(IGraphicsWrapper g) {
		g.setColor(0, 255, 0);
		g.drawRect(this.xPos, this.yPos, Card.width, Card.height);
		// With xPos and yPos at their starting 0, the marker letter lands at local 0,0.
		g.drawString("O", this.xPos / 2, this.yPos / 2, Card.textLocation);
	}

	/**
	 * Subclasses try destinations in the order they were added.
	 */
	public void AddSingleClickDestination(CardContainer singleClickDestination) {
		this._singleClickDestinations.addElement(singleClickDestination);		
	}


	public abstract ICardSelection Clicked(ICardSelection selection);
	public abstract void SingleClicked();
}
