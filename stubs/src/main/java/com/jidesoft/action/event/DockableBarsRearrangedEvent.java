/*
 * Replaces JIDE's com.jidesoft.action.event.DockableBarsRearrangedEvent, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action.event;

import java.util.EventObject;

/**
 * Tells that the command bars of a holder were moved, shown or hidden.
 */
public class DockableBarsRearrangedEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    public DockableBarsRearrangedEvent(Object source) {
        super(source);
    }
}
