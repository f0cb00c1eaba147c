package de.pelvodex.jsol.util;

import de.pelvodex.jsol.logic.Card;

import java.util.Stack;

/**
 * A stack of Cards - just an encapsulated java.util.Stack
 */
public class CStack{

	private Stack _stack = new Stack();
	
	public Card peek(){
		// Casts back to Card; peek and pop throw EmptyStackException on an empty stack, so check
		// empty() first.
		return (Card)_stack.peek();
	}
	public Card pop(){
		return (Card)_stack.pop();
	}
	public void push(Card c){
		_stack.push(c);
	}
	public boolean empty(){
		return _stack.empty();
	}
}
