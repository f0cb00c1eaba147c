/*
 * Drawing calls the game can paint through, named after the LCDUI Graphics methods they forward
 * to. Implementations may shift x and y onto their own origin before drawing.
 */
package de.pelvodex.jsol.gui;

import javax.microedition.lcdui.Image;

public interface IGraphicsWrapper {

    public abstract void drawRect(int x, int y, int w, int h);

    public abstract void drawString(String text, int x, int y, int anchor);

    public abstract void setColor(int r, int g, int b);

    public abstract void clearRect(int x, int y, int w, int h);

    public abstract void fillRect(int x, int y, int w, int h);
    
    public abstract void setStrokeStyle (int style);
    
    public abstract void drawImage(Image image, int x, int y, int anchor);

}
