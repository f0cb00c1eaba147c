/*
 * A running score that starts at −50 and changes only by the amounts passed to AddScore and
 * SubtractScore.
 */
package de.pelvodex.jsol.logic;

public class ScoreCounter {
	private int _score = -50;

	public void AddScore(int score) {
		this._score = this._score + score;
	}
	
	public void SubtractScore(int score) {
		this._score = this._score - score;
	} 
	
	public int Score() {
		return this._score;
	}
}
