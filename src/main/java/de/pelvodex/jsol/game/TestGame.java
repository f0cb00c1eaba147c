/*
 * Builds and holds one deal of a six-column solitaire. The constructor sizes cards to the screen,
 * places a stock, a waste, four foundations and six tableaux, deals a shuffled pack and wires the
 * piles into the cursor grid. Tableau n gets n cards with only the last one face up, and the rest
 * go to the stock. The top row and the tableau row each close into a left-right ring, and each
 * column links its top pile and its tableau up and down. All four foundations share one
 * ScoreCounter, which Paint prints at the bottom, and the game is won once every foundation shows
 * a king.
 */
package de.pelvodex.jsol.game;

import de.pelvodex.jsol.logic.Card;
import de.pelvodex.jsol.logic.CardFoundation;
import de.pelvodex.jsol.logic.CardStack;
import de.pelvodex.jsol.logic.CardTableau;
import de.pelvodex.jsol.logic.CardWaste;
import de.pelvodex.jsol.logic.ICard;
import de.pelvodex.jsol.logic.PackOfCards;
import de.pelvodex.jsol.logic.ScoreCounter;
import de.pelvodex.jsol.util.Position;

import javax.microedition.lcdui.Graphics;

public class TestGame extends Game {

    private CardStack _stack;
    private CardWaste _waste;

    private CardFoundation _f1;
    private CardFoundation _f2;

    private CardFoundation _f3;

    private CardFoundation _f4;

    private CardTableau _t1;

    private CardTableau _t2;

    private CardTableau _t3;

    private CardTableau _t4;

    private CardTableau _t5;

    private CardTableau _t6;

    private ScoreCounter _scoreCounter = new ScoreCounter();

    /**
     * Extra pixels between columns on top of Card.width. CalculateCardSizeAndDistances sets it
     * before any pile is placed.
     */
    private int _horizontalCardDistance = 0;
    /**
     * Gap between the top row and the tableaux, also passed to each tableau as its card offset.
     * The constructor overwrites this initial value.
     */
    private int _verticalCardDistance = 2;

    private int _screenHeight;

    private int _screenWidth;

    public TestGame(int screenWidth, int screenHeight) {
        // Must run first: it sets the static Card.width and Card.height, and every pile position
        // below is derived from them.
        CalculateCardSizeAndDistances(screenWidth, screenHeight);
        _screenHeight = screenHeight;
        _screenWidth = screenWidth;
        // Each column step is Card.width plus the horizontal gap. On a 120-pixel-wide screen that
        // is 14 + 6 = 20, so the columns sit at x = 0, 20, 40, 60, 80, 100.
        _waste = new CardWaste(Card.width + _horizontalCardDistance, 0);
        _stack = new CardStack(0, 0, _waste);

        _f1 = new CardFoundation((Card.width + _horizontalCardDistance) * 2, 0, _scoreCounter);
        _f2 = new CardFoundation((Card.width + _horizontalCardDistance) * 3, 0, _scoreCounter);
        _f3 = new CardFoundation((Card.width + _horizontalCardDistance) * 4, 0, _scoreCounter);
        _f4 = new CardFoundation((Card.width + _horizontalCardDistance) * 5, 0, _scoreCounter);

        // Tableaux start one card height plus the vertical gap below the top row, for example 20 +
        // 7 = 27 on a screen taller than 100 pixels.
        _t1 = new CardTableau(0, Card.height + _verticalCardDistance, _verticalCardDistance);
        _t2 = new CardTableau(Card.width + _horizontalCardDistance, Card.height + _verticalCardDistance, _verticalCardDistance);
        _t3 = new CardTableau((Card.width + _horizontalCardDistance) * 2, Card.height + _verticalCardDistance, _verticalCardDistance);
        _t4 = new CardTableau((Card.width + _horizontalCardDistance) * 3, Card.height + _verticalCardDistance, _verticalCardDistance);
        _t5 = new CardTableau((Card.width + _horizontalCardDistance) * 4, Card.height + _verticalCardDistance, _verticalCardDistance);
        _t6 = new CardTableau((Card.width + _horizontalCardDistance) * 5, Card.height + _verticalCardDistance, _verticalCardDistance);

        // 1 + 2 + ... + 6 = 21 cards are dealt to the tableaux first, and the loop below then
        // moves everything still left in the pack onto the stock.
        PackOfCards cards = new PackOfCards();
        cards.Shuffle();

        // Only the last card pushed onto each tableau is turned face up.
        _t1.Push(cards.GetCard().TurnToFront());

        _t2.Push(cards.GetCard());
        _t2.Push(cards.GetCard().TurnToFront());

        _t3.Push(cards.GetCard());
        _t3.Push(cards.GetCard());
        _t3.Push(cards.GetCard().TurnToFront());

        _t4.Push(cards.GetCard());
        _t4.Push(cards.GetCard());
        _t4.Push(cards.GetCard());
        _t4.Push(cards.GetCard().TurnToFront());

        _t5.Push(cards.GetCard());
        _t5.Push(cards.GetCard());
        _t5.Push(cards.GetCard());
        _t5.Push(cards.GetCard());
        _t5.Push(cards.GetCard().TurnToFront());

        _t6.Push(cards.GetCard());
        _t6.Push(cards.GetCard());
        _t6.Push(cards.GetCard());
        _t6.Push(cards.GetCard());
        _t6.Push(cards.GetCard());
        _t6.Push(cards.GetCard().TurnToFront());

        while (cards.HasMoreCards()) {
            _stack.push(cards.GetCard());
        }

        // The cursor starts on the stock, and the links below must be in place before the first
        // key press moves it.
        _cursorPosition = _stack;

        ConnectLeftRight(_stack, _waste);
        ConnectLeftRight(_waste, _f1);
        ConnectLeftRight(_f1, _f2);
        ConnectLeftRight(_f2, _f3);
        ConnectLeftRight(_f3, _f4);
        // Closes the top row into a ring: the stock's left neighbour is _f4 and _f4's right
        // neighbour is the stock. The tableau row is closed the same way through _t6 and _t1.
        ConnectLeftRight(_f4, _stack);

        ConnectLeftRight(_t1, _t2);
        ConnectLeftRight(_t2, _t3);
        ConnectLeftRight(_t3, _t4);
        ConnectLeftRight(_t4, _t5);
        ConnectLeftRight(_t5, _t6);
        ConnectLeftRight(_t6, _t1);

        // Each column is linked in both orders, so both the up and the down neighbour of the stock
        // are _t1, and both neighbours of _t1 are the stock. The other five columns pair up the
        // same way.
        ConnectUpDown(_stack, _t1);
        ConnectUpDown(_t1, _stack);

        ConnectUpDown(_waste, _t2);
        ConnectUpDown(_t2, _waste);

        ConnectUpDown(_f1, _t3);
        ConnectUpDown(_t3, _f1);

        ConnectUpDown(_f2, _t4);
        ConnectUpDown(_t4, _f2);

        ConnectUpDown(_f3, _t5);
        ConnectUpDown(_t5, _f3);

        ConnectUpDown(_f4, _t6);
        ConnectUpDown(_t6, _f4);

        // Only the waste and the tableaux get the four foundations as single-click destinations.
        // The stock and the foundations get none.
        _waste.AddSingleClickDestination(_f1);
        _waste.AddSingleClickDestination(_f2);
        _waste.AddSingleClickDestination(_f3);
        _waste.AddSingleClickDestination(_f4);

        _t1.AddSingleClickDestination(_f1);
        _t1.AddSingleClickDestination(_f2);
        _t1.AddSingleClickDestination(_f3);
        _t1.AddSingleClickDestination(_f4);

        _t2.AddSingleClickDestination(_f1);
        _t2.AddSingleClickDestination(_f2);
        _t2.AddSingleClickDestination(_f3);
        _t2.AddSingleClickDestination(_f4);

        _t3.AddSingleClickDestination(_f1);
        _t3.AddSingleClickDestination(_f2);
        _t3.AddSingleClickDestination(_f3);
        _t3.AddSingleClickDestination(_f4);

        _t4.AddSingleClickDestination(_f1);
        _t4.AddSingleClickDestination(_f2);
        _t4.AddSingleClickDestination(_f3);
        _t4.AddSingleClickDestination(_f4);

        _t5.AddSingleClickDestination(_f1);
        _t5.AddSingleClickDestination(_f2);
        _t5.AddSingleClickDestination(_f3);
        _t5.AddSingleClickDestination(_f4);

        _t6.AddSingleClickDestination(_f1);
        _t6.AddSingleClickDestination(_f2);
        _t6.AddSingleClickDestination(_f3);
        _t6.AddSingleClickDestination(_f4);

    }

    /**
     * Draws the top row, then the tableaux, then the score in black, one font height above the
     * bottom of the screen.
     */
    public void Paint(Graphics g) {
        _stack.Paint(g);
        _waste.Paint(g);

        _f1.Paint(g);
        _f2.Paint(g);
        _f3.Paint(g);
        _f4.Paint(g);

        _t1.Paint(g);
        _t2.Paint(g);
        _t3.Paint(g);
        _t4.Paint(g);
        _t5.Paint(g);
        _t6.Paint(g);

        g.setColor(0, 0, 0);
        g.drawString("Score: " + _scoreCounter.Score(), 0, _screenHeight - g.getFont().getHeight(), Card.textLocation);
    }

    public boolean isGameWon() {
        Card c1 = _f1.CardOnTop();
        Card c2 = _f2.CardOnTop();
        Card c3 = _f3.CardOnTop();
        Card c4 = _f4.CardOnTop();
        // Won only when every foundation is non-empty with a king on top.
        if (c1 != null && c1.Rank() == ICard.KING && c2 != null && c2.Rank() == ICard.KING && c3 != null && c3.Rank() == ICard.KING && c4 != null && c4.Rank() == ICard.KING) {
            return true;
        }
        return false;
    }

    public Position CursorPosition() {
        return _cursorPosition.GetCursorPosition();
    }

    /**
     * Cards are at most 14 pixels wide. When screenWidth / 6 exceeds 14, which needs a width of at
     * least 90, the rest of each sixth becomes the gap (128 / 6 = 21 gives a gap of 7). Narrower
     * screens give each card a full sixth and no gap. Height picks one of three fixed card heights
     * and gaps: above 100, 76 to 100, or 75 and below.
     */
    private void CalculateCardSizeAndDistances(int screenWidth, int screenHeight) {
        if (screenWidth / 6 > 14) {
            Card.width = 14;
            _horizontalCardDistance = screenWidth / 6 - Card.width;
        } else {
            Card.width = screenWidth / 6;
            _horizontalCardDistance = 0;
        }

        if (screenHeight > 100) {
            _verticalCardDistance = 7;
            Card.height = 20;
        } else if (screenHeight > 75) {
            _verticalCardDistance = 5;
            Card.height = 10;
        } else {
            _verticalCardDistance = 2;
            Card.height = 7;
        }
    }
}
