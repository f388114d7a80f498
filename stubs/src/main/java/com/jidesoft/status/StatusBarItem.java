/*
 * Replaces JIDE's com.jidesoft.status.StatusBarItem, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * A part of a status bar, with a name.
 */
public class StatusBarItem extends JPanel {

    private static final long serialVersionUID = 1L;

    public StatusBarItem() {
        this(null);
    }

    public StatusBarItem(String name) {
        super(new BorderLayout());
        setName(name);
        setOpaque(false);
    }

    /** The text shown for the item, or null. */
    public String getItemName() {
        return getName();
    }
}
