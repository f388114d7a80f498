/*
 * Replaces JIDE's com.jidesoft.grid.MarginExpandablePanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;

import javax.swing.CellRendererPane;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * The tree column renderer of a property table: like {@link TreeExpandablePanel}, with a margin
 * before each row that a subclass may paint, and the property of the row at hand.
 */
public class MarginExpandablePanel extends TreeExpandablePanel {

    private static final long serialVersionUID = 1L;

    /** The property of the row, when the row is one. */
    protected Property _expandableCell;

    private final CellRendererPane _rendererPane = new CellRendererPane();
    private boolean _paintBackground = true;
    private boolean _paintMarginBackground = true;
    private Color _marginBackground;

    public MarginExpandablePanel(JTable table) {
        super(table);
        add(_rendererPane);
    }

    @Override
    public void setTableCellRendererComponent(JTable table, Row node, Component actualRenderer, boolean isSelected,
                                              boolean hasFocus, int row, int column) {
        super.setTableCellRendererComponent(table, node, actualRenderer, isSelected, hasFocus, row, column);
        _expandableCell = node instanceof Property ? (Property) node : null;
        if (_rendererPane.getParent() != this) {
            add(_rendererPane);
        }
    }

    public boolean isPaintBackground() {
        return _paintBackground;
    }

    public void setPaintBackground(boolean paintBackground) {
        _paintBackground = paintBackground;
    }

    public boolean isPaintMarginBackground() {
        return _paintMarginBackground;
    }

    public void setPaintMarginBackground(boolean paintMarginBackground) {
        _paintMarginBackground = paintMarginBackground;
    }

    public Color getMarginBackground() {
        if (_marginBackground != null) {
            return _marginBackground;
        }
        Color color = UIManager.getColor("Table.gridColor");
        return color != null ? color : Color.LIGHT_GRAY;
    }

    public void setMarginBackground(Color marginBackground) {
        _marginBackground = marginBackground;
    }

    /** Whether the margin is shown for the property: for every row that is not a category. */
    protected boolean shouldShowMargin(Property property) {
        return property == null || !property.isCategoryRow();
    }

    /** Whether the table shows expand icons. */
    protected boolean isExpandIconVisible(JTable table) {
        return !(table instanceof TreeTable) || ((TreeTable) table).isExpandIconVisible();
    }

    /** Paints a component into this panel, as a renderer pane does. */
    protected void paintComponent(Graphics g, Component component, Container container, int x, int y, int width,
                                  int height, boolean shouldValidate) {
        _rendererPane.paintComponent(g, component, container == null ? this : container, x, y, width, height,
                shouldValidate);
    }

    @Override
    public void doLayout() {
        // the actual renderer is painted through the renderer pane, at the place paint chooses
    }
}
