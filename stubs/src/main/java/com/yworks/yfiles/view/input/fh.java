package com.yworks.yfiles.view.input;

import com.yworks.yfiles.utils.D;

import java.awt.event.KeyEvent;

/**
 * Stand-in for yFiles (graph drawing library, not served): a key event on a canvas.
 */
public class fh extends D {

    private final KeyEvent event;

    public fh(KeyEvent event) {
        this.event = event;
    }

    public KeyEvent getKeyEvent() {
        return event;
    }
}
