/*
 * Models one playing card with a suit, a rank and a face-up or face-down state, and paints it into
 * a width-by-height box through an IGraphicsWrapper. The four suit images load once, in the static
 * block; if a load throws, that image and every one loaded after it stay null, and PaintFront then
 * spells the suit as a letter instead. Paint clears the box and dispatches on state. TurnToFront
 * and TurnToBack return the card itself, so a flip can be chained into a push.
 */
package de.pelvodex.jsol.logic;

import de.pelvodex.jsol.gui.IGraphicsWrapper;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Card implements ICard {
	private int _suit;
	private int _rank;
	private int _state;
	/**
	 * Shared by every card and by the empty-pile marker in CardContainer, as the anchor for each
	 * string and image drawn.
	 */
	public static int textLocation = Graphics.TOP | Graphics.LEFT;
	/**
	 * Shared box size for all cards, also used for the empty-pile outline.
	 */
	public static int width = 10;
	public static int height = 15;
	private static Image _HeartsImage;
	private static Image _DiamondsImage;
	private static Image _ClubsImage;
	private static Image _SpadesImage;

	static {
		try {
			_HeartsImage = Image.createImage("/Hearts.png");
			_DiamondsImage = Image.createImage("/Diamonds.png");
			_ClubsImage = Image.createImage("/Clubs.png");
			_SpadesImage = Image.createImage("/Spades.png");
		} catch (IOException ex) {
		}
	}
	
	public Card(int suit, int rank) {
		// Every new card starts face down.
		this._state = BACK;
		_suit = suit;
		_rank = rank;
	}
	
	public int Suit() {
		return _suit;
	}

	public int Rank() {
		return _rank;
	}

	public void Paint(IGraphicsWrapper g) {
		
		g.clearRect(0, 0, width, height);
		
		switch(this._state) {
		case FRONT:				
			this.PaintFront(g);
			break;
		case BACK:
			this.PaintBack(g);
			break;
		default:
			// Only FRONT and BACK are handled; any other state throws.
			throw new RuntimeException("kein Status in Karte gesetzt.");			
		}
	}

	private void PaintFront(IGraphicsWrapper g) {
		// The text gets a suit letter only when that suit's image is missing. Example: the ten of
		// hearts with no image gives "H10" drawn at x 1; with the image, "10" is drawn at x 8
		// beside it.
		String cardText = "";
		Image suit = null;
		switch (this._suit) {
		case HEARTS:
			if (Card._HeartsImage == null) {
				cardText = "H";
			} else {
				suit = Card._HeartsImage;
			}
			break;
		case SPADES:
			if (Card._SpadesImage == null) {
				cardText = "S";
			} else {
				suit = Card._SpadesImage;
			}
			break;
		case DIAMONDS:
			if (Card._DiamondsImage == null) {
				cardText = "D";
			} else {
				suit = Card._DiamondsImage;
			}
			break;
		case CLUBS:
			if (Card._ClubsImage == null) {
				cardText = "C";
			} else {
				suit = Card._ClubsImage;
			}
			break;

		default:
			break;
		}

		switch (this._rank) {
		case ACE:
			cardText += "A";
			break;
		case TWO:
			cardText += "2";
			break;
		case THREE:
			cardText += "3";
			break;
		case FOUR:
			cardText += "4";
			break;
		case FIVE:
			cardText += "5";
			break;
		case SIX:
			cardText += "6";
			break;
		case SEVEN:
			cardText += "7";
			break;
		case EIGHT:
			cardText += "8";
			break;
		case NINE:
			cardText += "9";
			break;
		case TEN:
			cardText += "10";
			break;
		case JACK:
			cardText += "J";
			break;
		case QUEEN:
			cardText += "Q";
			break;
		case KING:
			cardText += "K";
			break;
		default:
			break;		
		}

		//Text auf Rot setzen, falls Herz oder Karo
		if (this._suit == ICard.HEARTS || this._suit == ICard.DIAMONDS) {

			g.setColor(255, 0, 0);
		}
		
		// The outline is drawn after the colour change, so red suits get a red frame too.
		g.drawRect(0, 0, width, height);
		if (suit == null) {
			g.drawString(cardText, 1, 1, textLocation);
		} else {
			g.drawImage(suit, 1, 1, textLocation);
			g.drawString(cardText, 8, 0, textLocation);
		}
		
		//Textfarbe wieder auf weiß setzen
		g.setColor(255, 255, 255);
	}

	/**
	 * The back shows only an outline and "XX"; Paint has already cleared the box.
	 */
	private void PaintBack(IGraphicsWrapper g) {
		g.drawRect(0, 0, width, height);
		g.drawString("XX", 0, 0, textLocation);
	}

	public Card TurnToFront() {
		this._state = FRONT;
		return this;
	}

	public Card TurnToBack() {
		this._state = BACK;
		return this;
	}
	
	public int State() {
		return _state;
	}
}
