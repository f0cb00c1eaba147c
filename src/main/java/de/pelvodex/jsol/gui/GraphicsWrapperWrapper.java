/*
 * Adds a further origin shift on top of another IGraphicsWrapper, so wrappers can be nested and
 * their offsets add up. Wrapping a GraphicsWrapper offset by (10, 20) with offsets (3, 4) puts a
 * call at (0, 0) at screen point (13, 24).
 */
package de.pelvodex.jsol.gui;

import javax.microedition.lcdui.Image;

public class GraphicsWrapperWrapper implements IGraphicsWrapper {
    
    private IGraphicsWrapper _g;
    
    private int _xOffset;
    
    private int _yOffset;
    
    /**
     * This overload takes the concrete class and stores it exactly as the interface constructor
     * below does.
     */
    public GraphicsWrapperWrapper (GraphicsWrapper g, int xOffset, int yOffset) {
        _g = g;
        _xOffset= xOffset;
        _yOffset=yOffset;
    }

    public GraphicsWrapperWrapper(IGraphicsWrapper g, int xOffset, int yOffset) {
        _g = g;
        _xOffset= xOffset;
        _yOffset=yOffset;
    }

    public void drawRect(int x, int y, int w, int h) {
        _g.drawRect(_xOffset+x, _yOffset+y, w, h);
    }

    public void drawString(String text, int x, int y, int anchor) {
        _g.drawString(text,_xOffset+x,_yOffset+y,anchor);
    }

    public void setColor(int r, int g, int b) {
        _g.setColor(r,g,b);
    }

    /**
     * Built from the inner setColor and fillRect, so it ends with black as the current colour.
     */
    public void clearRect(int x, int y, int w, int h) {
        _g.setColor(255,255,255);
        _g.fillRect(_xOffset+x,_yOffset+y,w,h);
        _g.setColor(0,0,0);
    }

    public void fillRect(int x, int y, int w, int h) {
        _g.fillRect(_xOffset+x, _yOffset+y, w, h);
    }

    public void setStrokeStyle(int style) {
        _g.setStrokeStyle(style);
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        _g.drawImage(image,_xOffset+x,_yOffset+y,anchor);
    }

}
