package com.yworks.yfiles.view.input;

import com.yworks.yfiles.geometry.PointD;
import com.yworks.yfiles.utils.D;

import javax.swing.JPopupMenu;

/**
 * Stand-in for yFiles (graph drawing library, not served): asks the listeners to fill the context
 * menu for a place of the canvas.
 */
public class gZ extends D {

    private final dM context;
    private final PointD location;
    private final JPopupMenu menu;
    private boolean handled;

    public gZ(dM context, PointD location, JPopupMenu menu) {
        this.context = context;
        this.location = location;
        this.menu = menu;
    }

    public dM getContext() {
        return context;
    }

    /** The place, in world coordinates. */
    public PointD getQueryLocation() {
        return location;
    }

    /** The menu to fill. */
    public Object aoK() {
        return menu;
    }

    public boolean isHandled() {
        return handled;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
