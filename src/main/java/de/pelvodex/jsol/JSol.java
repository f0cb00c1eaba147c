/*
 * MIDlet entry point: each time the platform calls startApp it shows a newly built Table canvas,
 * which deals a fresh game.
 */
package de.pelvodex.jsol;

import de.pelvodex.jsol.gui.Table;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class JSol extends MIDlet {

    protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
    }

    protected void pauseApp() {
    }

    protected void startApp() throws MIDletStateChangeException {
        Display.getDisplay(this).setCurrent(new Table());
    }

}
