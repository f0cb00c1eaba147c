/*
 * Canvas that owns the running game. It builds a TestGame sized to the canvas and forwards each
 * key press with its game action. Each paint draws a white background, then the game, then a
 * 4-pixel blue square at the cursor position.
 */
package de.pelvodex.jsol.gui;

import de.pelvodex.jsol.game.Game;
import de.pelvodex.jsol.game.TestGame;
import de.pelvodex.jsol.util.Position;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class Table extends Canvas {

    private int _keyCode;

    private Game _game;

    public Table() {
        _game = new TestGame(getWidth(), getHeight());
    }

    protected void paint(Graphics g) {
        ClearCanvas(g);
        _game.Paint(g);
        PaintCursor(g);
        if (_game.isGameWon()) {
            g.drawString("Congratulations", 0, 40, 0);
        }
    }

    protected void keyPressed(int keyCode) {

        _keyCode = keyCode;

        // Once the game is won, keys are ignored and no repaint is requested, so the board stays
        // as it was last painted together with the message.
        if (!_game.isGameWon()) {
            _game.keyPressed(keyCode, getGameAction(keyCode));
            repaint();
        }
    }

    protected void PaintCursor(Graphics g) {
        Position pos = _game.CursorPosition();
        g.setColor(0, 0, 255);
        g.fillRect(pos.x, pos.y, 4, 4);
        g.setColor(0, 0, 0);
    }

    protected void ClearCanvas(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0, 0, 0);
    }
}
