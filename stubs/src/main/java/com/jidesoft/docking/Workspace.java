/*
 * Replaces JIDE's com.jidesoft.docking.Workspace, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.docking;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The place in the middle of the docking layout that holds the documents; the frames dock around
 * it.
 */
public class Workspace extends JPanel {

    private static final long serialVersionUID = 1L;

    public Workspace() {
        super(new BorderLayout());
    }
}
