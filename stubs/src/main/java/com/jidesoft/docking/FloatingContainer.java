/*
 * Replaces JIDE's com.jidesoft.docking.FloatingContainer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import java.awt.Container;

/**
 * A window that holds floating dockable frames.
 */
public interface FloatingContainer {

    /** Hears a floating container being closed by the user. */
    interface FloatingContainerManager {
        void floatingContainerClosing(FloatingContainer container);
    }

    DockingManager getDockingManager();

    Container getContentPane();

    void setVisible(boolean visible);

    void dispose();
}
