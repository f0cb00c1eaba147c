/*
 * Wraps an LCDUI Graphics so that callers draw relative to a fixed origin. Every positional call
 * adds the x and y offsets given at construction, while sizes, colour, stroke style and anchors
 * pass through unchanged.
 */
package de.pelvodex.jsol.gui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GraphicsWrapper implements IGraphicsWrapper {

    private Graphics _g;

    private int _xOffset;

    private int _yOffset;

    public GraphicsWrapper(Graphics g, int xOffset, int yOffset) {
        _g = g;
        _xOffset = xOffset;
        _yOffset = yOffset;
    }

    public void drawRect(int x, int y, int w, int h) {
        _g.drawRect(_xOffset + x, _yOffset + y, w, h);
    }

    public void drawString(String text, int x, int y, int anchor) {
        _g.drawString(text, _xOffset + x, _yOffset + y, anchor);
    }

    public void setColor(int r, int g, int b) {
        _g.setColor(r, g, b);
    }

    /**
     * Fills with white and then sets black, whatever colour was active before the call.
     */
    public void clearRect(int x, int y, int w, int h) {
        _g.setColor(255, 255, 255);
        _g.fillRect(_xOffset + x, _yOffset + y, w, h);
        _g.setColor(0, 0, 0);
    }

    public void fillRect(int x, int y, int w, int h) {
        _g.fillRect(_xOffset + x, _yOffset + y, w, h);
    }

    public void setStrokeStyle(int style) {
        _g.setStrokeStyle(style);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        _g.drawImage(image, _xOffset + x, _yOffset + y, anchor);
    }
}
