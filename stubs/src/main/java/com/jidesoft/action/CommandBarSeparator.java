/*
 * Replaces JIDE's com.jidesoft.action.CommandBarSeparator, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.action;

import java.awt.Dimension;

import javax.swing.JToolBar;
import javax.swing.SwingConstants;

/**
 * The separator between the commands of a command bar: a thin line across the bar.
 */
public class CommandBarSeparator extends JToolBar.Separator {

    private static final long serialVersionUID = 1L;

    public CommandBarSeparator() {
        this(SwingConstants.VERTICAL);
    }

    public CommandBarSeparator(int orientation) {
        super(new Dimension(7, 7));
        setOrientation(orientation);
    }

    @Override
    protected void paintComponent(java.awt.Graphics g) {
        g.setColor(java.awt.Color.GRAY);
        if (getOrientation() == SwingConstants.VERTICAL) {
            int x = getWidth() / 2;
            g.drawLine(x, 2, x, getHeight() - 3);
        }
        else {
            int y = getHeight() / 2;
            g.drawLine(2, y, getWidth() - 3, y);
        }
    }
}
