package de.pelvodex.jsol.logic;

import java.util.Vector;

/**
 * A chain of commands
 * Commands are appended to the chain in the order they are added
 */
public class UndoChain {
	
	//the chain (Vector) of commands
	protected static Vector _chain = new Vector();
	
	/**
	 * Add an executable command to the chain
	 * Commands that do not change anything, should not be added
	 */
	public static void AddCommand(UndoCommand command){
		// The chain is static, so every command from every game shares one list, kept in the order
		// added and never trimmed here.
		_chain.addElement(command);
	}
	
}
