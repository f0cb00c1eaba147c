/*
 * Base class for a keypad-driven solitaire game. keyPressed maps number keys, or for any other key
 * code the canvas game action, to cursor moves and clicks. The cursor is an IConnectable node, and
 * each move replaces it with the neighbour that the subclass linked through ConnectLeftRight and
 * ConnectUpDown, so those links must exist before the first key press. A click passes the current
 * selection to the node under the cursor and keeps whatever that node returns as the new
 * selection.
 */
package de.pelvodex.jsol.game;

import de.pelvodex.jsol.logic.ICardSelection;
import de.pelvodex.jsol.logic.IConnectable;
import de.pelvodex.jsol.util.Position;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class Game {
    protected IConnectable _cursorPosition;
    public int height;
    public int width;
    protected ICardSelection _cardSelection;

    public abstract void Paint(Graphics g);

    public abstract Position CursorPosition();

    public abstract boolean isGameWon();

    /**
     * Number keys are checked first, and the game action is read only for key codes that match
     * none of them, so KEY_NUM4 moves left whatever its game action is. Keys that match nothing do
     * nothing.
     */
    public void keyPressed(int keyCode, int gameAction) {
        switch (keyCode) {
        case Canvas.KEY_NUM4: {
            MoveCursorLeft();
            break;
        }
        case Canvas.KEY_NUM2: {
            MoveCursorUp();
            break;
        }
        case Canvas.KEY_NUM6: {
            MoveCursorRight();
            break;
        }
        case Canvas.KEY_NUM8: {
            MoveCursorDown();
            break;
        }
        case Canvas.KEY_NUM5: {
            Clicked();
            break;
        }
        case Canvas.KEY_NUM1: {
            SingleClicked();
            break;
        }
        default: {
            switch (gameAction) {
            case Canvas.LEFT: {
                MoveCursorLeft();
                break;
            }
            case Canvas.UP: {
                MoveCursorUp();
                break;
            }
            case Canvas.RIGHT: {
                MoveCursorRight();
                break;
            }
            case Canvas.DOWN: {
                MoveCursorDown();
                break;
            }
            case Canvas.GAME_A: {
                SingleClicked();
                break;
            }
            case Canvas.FIRE: {
                Clicked();
                break;
            }
            }
            break;
        }
        }
    }

    /**
     * Sets the link on both nodes, so each neighbouring pair needs only one call.
     */
    protected void ConnectLeftRight(IConnectable left, IConnectable right) {
        left.ConnectRight(right);
        right.ConnectLeft(left);
    }

    protected void ConnectUpDown(IConnectable up, IConnectable down) {
        up.ConnectDown(down);
        down.ConnectUp(up);
    }

    public void MoveCursorLeft() {
        _cursorPosition = _cursorPosition.Left();
    }

    public void MoveCursorUp() {
        _cursorPosition = _cursorPosition.Up();
    }

    public void MoveCursorDown() {
        _cursorPosition = _cursorPosition.Down();
    }

    public void MoveCursorRight() {
        _cursorPosition = _cursorPosition.Right();
    }

    protected void Clicked() {
        _cardSelection = _cursorPosition.Clicked(_cardSelection);
    }

    /**
     * While a selection is pending, key 1 or GAME_A acts as an ordinary click so the pending move
     * can finish. Otherwise the node under the cursor handles the single click itself.
     */
    protected void SingleClicked() {
        if (_cardSelection != null) {
            Clicked();
        } else
            _cursorPosition.SingleClicked();
    }
}
