/*
 * Replaces JIDE's com.jidesoft.docking.DockContext, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

/**
 * The states and sides of a dockable frame.
 */
public class DockContext {

    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;
    public static final int DOCK_SIDE_CENTER = 16;

    public static final int STATE_HIDDEN = 0;
    public static final int STATE_FRAMEDOCKED = 1;
    public static final int STATE_FLOATING = 2;
    public static final int STATE_AUTOHIDE = 3;

    private DockContext() {
    }
}
