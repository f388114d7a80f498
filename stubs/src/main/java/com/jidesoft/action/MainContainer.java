/*
 * Replaces JIDE's com.jidesoft.action.MainContainer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The container of a window's content, inside its command bars.
 */
public class MainContainer extends JPanel {

    private static final long serialVersionUID = 1L;

    public MainContainer() {
        super(new BorderLayout());
    }
}
