/*
 * Replaces JIDE's com.jidesoft.margin.MarginArea, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.margin;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The strip beside a text that holds its margins (line numbers, folds, breakpoints) side by side.
 */
public class MarginArea extends JPanel {

    private static final long serialVersionUID = 1L;

    public MarginArea() {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        Color background = UIManager.getColor("Panel.background");
        setBackground(background != null ? background : Color.LIGHT_GRAY);
    }

    /** Adds a margin after the others. */
    public void addMarginComponent(Component margin) {
        add(margin);
        revalidate();
    }

    public void removeMarginComponent(Component margin) {
        remove(margin);
        revalidate();
    }
}
