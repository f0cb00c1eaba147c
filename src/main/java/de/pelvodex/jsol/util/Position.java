package de.pelvodex.jsol.util;

/**
 * A point on the screen, in pixels
 */
public class Position{

	/**
	 * Public and mutable: whoever holds this point can move it.
	 */
	public int x;
	public int y;

	public Position(int x, int y){
		this.x = x;
		this.y = y;
	}
}
