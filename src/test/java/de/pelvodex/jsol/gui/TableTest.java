/*
 * Runs the JSol MIDlet once inside MicroEmulator's headless host, then checks a Table by pressing
 * keys on it and reading back either the game's private fields or an offscreen paint. Started
 * launches the host and caches the Table it shows, and the BeforeClass hook calls it so the host
 * is running before any test. Most tests build a fresh Table of their own so the shown one keeps
 * its deal. Get reaches private state by reflection, Press hands a key to the table and repaints,
 * and Shows compares text against a painted shot pixel by pixel.
 */
package de.pelvodex.jsol.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.pelvodex.jsol.game.Game;
import de.pelvodex.jsol.logic.Card;
import de.pelvodex.jsol.logic.CardFoundation;
import de.pelvodex.jsol.logic.CardStack;
import de.pelvodex.jsol.logic.CardTableau;
import de.pelvodex.jsol.logic.ICard;
import de.pelvodex.jsol.logic.UndoChain;
import de.pelvodex.jsol.util.CStack;
import de.pelvodex.jsol.util.CVector;
import de.pelvodex.jsol.util.Position;

import java.lang.reflect.Field;
import java.util.Stack;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * One test a job, played through the Table that JSol shows, in MicroEmulator's headless host.
 */
public class TableTest {

    /**
     * Stays null until the first Started call finds a Table on the display; later calls return it
     * without starting the host again.
     */
    private static Table _started;

    /**
     * Starts the MIDlet once in this JVM, as the phone would, and returns the Table it shows.
     */
    public static synchronized Table Started() throws Exception {
        if (_started == null) {
            // Starts the emulator on the JSol MIDlet class; the display may not be set when this
            // returns, hence the polling below.
            Headless.main(new String[] { "--appclassloader", "system", "de.pelvodex.jsol.JSol" });
            // Polls every 10 ms for up to 500 tries, about 5 seconds, and returns null if no
            // displayable appears by then; a current displayable that is not a Table fails the
            // cast.
            for (int i = 0; i < 500 && _started == null; i++) {
                Thread.sleep(10);
                _started = (Table) Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
            }
        }
        return _started;
    }

    @BeforeClass
    public static void Start() throws Exception {
        Started();
    }

    /**
     * getDeclaredField sees only one class's own fields, so the loop climbs the superclass chain
     * and rethrows NoSuchFieldException once it reaches a class with no superclass.
     */
    private static Object Get(Object o, String name) throws Exception {
        for (Class c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }

    /**
     * Painting into a new image of the table's size gives a shot that does not depend on what the
     * host last drew.
     */
    private static Image Paint(Table table) {
        Image shot = Image.createImage(table.getWidth(), table.getHeight());
        table.paint(shot.getGraphics());
        return shot;
    }

    /**
     * Keys reach the table as the host hands them on, and the host repaints after each.
     */
    private static Image Press(Table table, int keyCode) {
        table.keyPressed(keyCode);
        return Paint(table);
    }

    /**
     * The mask drops the alpha byte, so callers can compare against plain RGB values such as 0 for
     * black.
     */
    private static int Pixel(Image shot, int x, int y) {
        int[] rgb = new int[1];
        shot.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * True when every pixel that the text fully covers, drawn alone in black, is black in the shot
     * too.
     */
    private static boolean Shows(Image shot, String text, int x, int y) {
        // A new mutable image starts white and draws in black, so the only black pixels in it are
        // the text's; covered > 0 makes an empty string or text drawn off the image count as not
        // shown.
        Image alone = Image.createImage(shot.getWidth(), shot.getHeight());
        Graphics g = alone.getGraphics();
        g.drawString(text, x, y, Card.textLocation);
        int covered = 0;
        for (int i = 0; i < shot.getWidth(); i++) {
            for (int j = 0; j < shot.getHeight(); j++) {
                if (Pixel(alone, i, j) == 0) {
                    covered++;
                    if (Pixel(shot, i, j) != 0) {
                        return false;
                    }
                }
            }
        }
        return covered > 0;
    }

    private static Card Front(int suit, int rank) {
        return new Card(suit, rank).TurnToFront();
    }

    /**
     * Reads the cursor from the table's Game rather than the screen, in pixels as Position holds
     * them.
     */
    private static void AssertCursor(Table table, int x, int y) throws Exception {
        Position pos = ((Game) Get(table, "_game")).CursorPosition();
        assertEquals(x, pos.x);
        assertEquals(y, pos.y);
    }

    @Test
    public void StartShowsFreshDeal() throws Exception {
        Table table = Started();
        Object game = Get(table, "_game");
        // Six tableaus hold 1 + 2 + ... + 6 = 21 cards, leaving 52 - 21 = 31 in the stock.
        assertEquals(31, ((Stack) Get(Get(game, "_stack"), "_stack")).size());
        assertTrue(((CStack) Get(Get(game, "_waste"), "_waste")).empty());
        for (int i = 1; i <= 4; i++) {
            assertNull(((CardFoundation) Get(game, "_f" + i)).CardOnTop());
        }
        for (int i = 1; i <= 6; i++) {
            CVector tableau = (CVector) Get(Get(game, "_t" + i), "_tableau");
            assertEquals(i, tableau.size());
            for (int j = 0; j < i; j++) {
                // Only the last card of each tableau is face up.
                assertEquals(j == i - 1 ? ICard.FRONT : ICard.BACK, tableau.elementAt(j).State());
            }
        }
        Image shot = Paint(table);
        int fontHeight = shot.getGraphics().getFont().getHeight();
        // The score line sits one font height above the bottom edge.
        assertTrue(Shows(shot, "Score: -50", 0, table.getHeight() - fontHeight));
        assertEquals(0x0000FF, Pixel(shot, 1, 1));
    }

    @Test
    public void KeysAndGameActionsMoveTheCursor() throws Exception {
        Table table = new Table();
        // Column and row are the cursor's step sizes in pixels; the pushed two of hearts gives t1
        // a second card for DOWN to step onto, 7 pixels lower.
        int column = Card.width + 15;
        int row = Card.height + 7;
        ((CardTableau) Get(Get(table, "_game"), "_t1")).Push(Front(ICard.HEARTS, ICard.TWO));
        Press(table, Canvas.KEY_NUM6);
        AssertCursor(table, column, 0);
        // Each game action is paired with a number key: LEFT back to 0, then NUM4 wraps to the
        // sixth column at 5 * column; RIGHT wraps back to 0, and NUM2 goes up from the top row to
        // the tableau row.
        Press(table, table.getKeyCode(Canvas.LEFT));
        Press(table, Canvas.KEY_NUM4);
        AssertCursor(table, 5 * column, 0);
        Press(table, table.getKeyCode(Canvas.RIGHT));
        Press(table, Canvas.KEY_NUM2);
        AssertCursor(table, 0, row);
        Press(table, table.getKeyCode(Canvas.UP));
        Press(table, Canvas.KEY_NUM8);
        AssertCursor(table, 0, row);
        Press(table, table.getKeyCode(Canvas.DOWN));
        AssertCursor(table, 0, row + 7);
        // From the lowest card of t1, NUM8 wraps the cursor to the top of the table.
        Press(table, Canvas.KEY_NUM8);
        AssertCursor(table, 0, 0);
    }

    @Test
    public void StockTurnsItsTopCardOntoTheWaste() throws Exception {
        Table table = new Table();
        CardStack stack = (CardStack) Get(Get(table, "_game"), "_stack");
        CStack waste = (CStack) Get(Get(Get(table, "_game"), "_waste"), "_waste");
        Stack cards = (Stack) Get(stack, "_stack");
        Card top = (Card) cards.peek();
        // The cursor starts on the stock at (0, 0), so NUM5 turns the stock's top card face up
        // onto the waste.
        Press(table, Canvas.KEY_NUM5);
        assertSame(top, waste.peek());
        assertEquals(ICard.FRONT, top.State());
        Press(table, table.getKeyCode(Canvas.FIRE));
        // FIRE turns a second card, so 31 - 2 = 29 remain.
        assertEquals(29, cards.size());
        Card second = waste.peek();
        // With the stock emptied, a press leaves the waste's top card where it was.
        cards.clear();
        Press(table, Canvas.KEY_NUM5);
        assertSame(second, waste.peek());
    }

    @Test
    public void HeldCardsDropWhereTheyFit() throws Exception {
        Table table = new Table();
        Object game = Get(table, "_game");
        CardTableau t1 = (CardTableau) Get(game, "_t1");
        CardTableau t2 = (CardTableau) Get(game, "_t2");
        Card queen = Front(ICard.SPADES, ICard.QUEEN);
        t1.Push(queen);
        t2.Push(Front(ICard.HEARTS, ICard.KING));
        Press(table, Canvas.KEY_NUM8);
        Press(table, Canvas.KEY_NUM8);
        // Picking up the queen takes it off t1 while it is held, so t1 drops from two cards to
        // one.
        Press(table, Canvas.KEY_NUM5);
        assertEquals(1, ((CVector) Get(t1, "_tableau")).size());
        Press(table, Canvas.KEY_NUM6);
        Press(table, Canvas.KEY_NUM2);
        Press(table, Canvas.KEY_NUM5);
        // This drop is refused: the queen stays held and the selection is t1 itself; one more NUM8
        // and FIRE then land it on the hearts king.
        assertSame(t1, Get(game, "_cardSelection"));
        Press(table, Canvas.KEY_NUM8);
        Press(table, table.getKeyCode(Canvas.FIRE));
        assertNull(Get(game, "_cardSelection"));
        assertSame(queen, ((CVector) Get(t2, "_tableau")).lastElement());
    }

    @Test
    public void SingleClickSendsTheTopCardToAFoundation() throws Exception {
        Table table = new Table();
        Object game = Get(table, "_game");
        CStack waste = (CStack) Get(Get(game, "_waste"), "_waste");
        Card ace = Front(ICard.SPADES, ICard.ACE);
        waste.push(ace);
        // The chain is read through a fresh UndoChain yet grows with the game's moves, so the test
        // relies on every instance sharing one list.
        Vector chain = (Vector) Get(new UndoChain(), "_chain");
        int commands = chain.size();
        Press(table, Canvas.KEY_NUM6);
        Press(table, Canvas.KEY_NUM1);
        assertSame(ace, ((CardFoundation) Get(game, "_f1")).CardOnTop());
        // The move is recorded once, as a new command that holds the card that moved.
        assertEquals(commands + 1, chain.size());
        assertSame(ace, ((CVector) Get(chain.lastElement(), "_cards")).elementAt(0));
        Card three = Front(ICard.HEARTS, ICard.THREE);
        waste.push(three);
        // With no foundation taking a three, a single click leaves it on the waste.
        Press(table, Canvas.KEY_NUM1);
        assertSame(three, waste.peek());
        Press(table, Canvas.KEY_NUM5);
        // Clicking once while holding the three ends the hold and the card stays on the waste.
        Press(table, Canvas.KEY_NUM1);
        assertNull(Get(game, "_cardSelection"));
        assertSame(three, waste.peek());
        Card heartsAce = Front(ICard.HEARTS, ICard.ACE);
        ((CardTableau) Get(game, "_t2")).Push(heartsAce);
        Press(table, Canvas.KEY_NUM8);
        // f1 already holds the spade ace, so the hearts ace single-clicked from t2 goes to f2.
        Press(table, table.getKeyCode(Canvas.GAME_A));
        assertSame(heartsAce, ((CardFoundation) Get(game, "_f2")).CardOnTop());
    }

    @Test
    public void FoundationCardsCountTenEach() throws Exception {
        Table table = new Table();
        Object game = Get(table, "_game");
        ((CStack) Get(Get(game, "_waste"), "_waste")).push(Front(ICard.HEARTS, ICard.ACE));
        // A new table scores -50; one card onto a foundation adds 10, giving -40.
        Press(table, Canvas.KEY_NUM6);
        Image shot = Press(table, Canvas.KEY_NUM1);
        int scoreY = table.getHeight() - shot.getGraphics().getFont().getHeight();
        assertTrue(Shows(shot, "Score: -40", 0, scoreY));
        // Picking the ace back up from the third top column takes the 10 off again, and dropping
        // it back restores it.
        Press(table, Canvas.KEY_NUM6);
        shot = Press(table, Canvas.KEY_NUM5);
        assertTrue(Shows(shot, "Score: -50", 0, scoreY));
        shot = Press(table, Canvas.KEY_NUM5);
        assertTrue(Shows(shot, "Score: -40", 0, scoreY));
    }

    @Test
    public void FourKingsOnTheFoundationsWin() throws Exception {
        Table table = new Table();
        Object game = Get(table, "_game");
        for (int suit = 1; suit <= 4; suit++) {
            CardFoundation foundation = (CardFoundation) Get(game, "_f" + suit);
            for (int rank = ICard.ACE; rank <= ICard.KING; rank++) {
                // Checked before every push, so the game never counts as won while any foundation
                // lacks its king.
                assertFalse(((Game) game).isGameWon());
                foundation.Push(Front(suit, rank));
            }
        }
        // Any key repaints; the winning screen shows its text at y = 40 and the cursor is back at
        // (0, 0) even though NUM6 would move it right.
        Image shot = Press(table, Canvas.KEY_NUM6);
        assertTrue(Shows(shot, "Congratulations", 0, 40));
        AssertCursor(table, 0, 0);
    }
}
