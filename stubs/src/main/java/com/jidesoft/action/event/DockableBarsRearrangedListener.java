/*
 * Replaces JIDE's com.jidesoft.action.event.DockableBarsRearrangedListener, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action.event;

import java.util.EventListener;

/**
 * Hears the command bars of a holder being moved, shown or hidden.
 */
public interface DockableBarsRearrangedListener extends EventListener {

    void dockableBarsRearranged(DockableBarsRearrangedEvent event);
}
