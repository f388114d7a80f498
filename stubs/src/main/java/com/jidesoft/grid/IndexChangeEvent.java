/*
 * Replaces JIDE's com.jidesoft.grid.IndexChangeEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.util.EventObject;

/**
 * Tells that a wrapper model (sorting, filtering) is about to change (start) or has changed (end)
 * the order of the rows it shows.
 */
public class IndexChangeEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public static final int INDEX_CHANGE_START = 0;
    public static final int INDEX_CHANGE_END = 1;

    private final int _type;

    public IndexChangeEvent(Object source, int type) {
        super(source);
        _type = type;
    }

    public int getType() {
        return _type;
    }
}
