/*
 * Stand-in for the Nokia UI API's FullCanvas, which no package registry serves: an abstract
 * Canvas whose constructor sets full-screen mode, nothing more.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Canvas;

/**
 * Unlike Nokia's FullCanvas, addCommand does not throw.
 */
public abstract class FullCanvas extends Canvas {

    protected FullCanvas() {
        setFullScreenMode(true);
    }
}
