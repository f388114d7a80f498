/*
 * Replaces JIDE's com.jidesoft.grid.TreeLikeHierarchicalPanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Holds the child component of a hierarchical table row, indented, with a line from the parent
 * row down its left side, as a tree shows a child.
 */
public class TreeLikeHierarchicalPanel extends JPanel {

    private static final long serialVersionUID = 1L;

    private static final int INDENT = 16;

    private final Component _childComponent;

    public TreeLikeHierarchicalPanel(Component childComponent) {
        super(new BorderLayout());
        _childComponent = childComponent;
        setBorder(BorderFactory.createEmptyBorder(0, INDENT, 2, 0));
        add(childComponent, BorderLayout.CENTER);
    }

    public Component getChildComponent() {
        return _childComponent;
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        g.setColor(Color.GRAY);
        int x = INDENT / 2;
        g.drawLine(x, 0, x, getHeight() / 2);
        g.drawLine(x, getHeight() / 2, INDENT - 2, getHeight() / 2);
    }
}
