/*
 * Replaces JIDE's com.jidesoft.action.DockableBarContext, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

/**
 * Where a command bar goes in its holder when first shown: the side (see
 * {@link DockableBarManager}) and the index among the bars of that side.
 */
public class DockableBarContext {

    public static final int DOCK_SIDE_NORTH = 1;
    public static final int DOCK_SIDE_SOUTH = 2;
    public static final int DOCK_SIDE_EAST = 4;
    public static final int DOCK_SIDE_WEST = 8;

    private int _initSide = DOCK_SIDE_NORTH;
    private int _initIndex;
    private boolean _hidden;

    public int getInitSide() {
        return _initSide;
    }

    public void setInitSide(int initSide) {
        _initSide = initSide;
    }

    public int getInitIndex() {
        return _initIndex;
    }

    public void setInitIndex(int initIndex) {
        _initIndex = initIndex;
    }

    public boolean isHidden() {
        return _hidden;
    }

    public void setHidden(boolean hidden) {
        _hidden = hidden;
    }
}
