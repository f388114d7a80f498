/*
 * Replaces JIDE's com.jidesoft.grid.TreeExpandablePanel, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.UIManager;

/**
 * The component that renders the tree column of a tree table: the row's indentation, its expand
 * or collapse icon, then the actual renderer's component.
 */
public class TreeExpandablePanel extends JPanel {

    private static final long serialVersionUID = 1L;

    protected JTable _table;
    protected Row _node;
    protected Component _actualRenderer;
    protected boolean _isSelected;
    protected boolean _hasFocus;
    protected int _row = -1;
    protected int _column = -1;

    public TreeExpandablePanel() {
        this(null);
    }

    public TreeExpandablePanel(JTable table) {
        super(null);
        _table = table;
        setOpaque(true);
    }

    /** Sets the panel up for a cell: the row object, and the actual renderer's component for it. */
    public void setTableCellRendererComponent(JTable table, Row node, Component actualRenderer, boolean isSelected,
                                              boolean hasFocus, int row, int column) {
        _table = table;
        _node = node;
        _isSelected = isSelected;
        _hasFocus = hasFocus;
        _row = row;
        _column = column;
        if (_actualRenderer != actualRenderer) {
            removeAll();
            _actualRenderer = actualRenderer;
            if (actualRenderer != null) {
                add(actualRenderer);
            }
        }
        if (actualRenderer != null) {
            setBackground(actualRenderer.getBackground());
        }
        doLayout();
    }

    public Component getActualRenderer() {
        return _actualRenderer;
    }

    public Row getNode() {
        return _node;
    }

    public boolean isSelected() {
        return _isSelected;
    }

    public boolean isHasFocus() {
        return _hasFocus;
    }

    /** The width of one level of indentation, which is also the width of the icon's slot. */
    public int getLeftMargin() {
        return getSlotWidth();
    }

    /** The width of one level of indentation of the tree tables. */
    static int getSlotWidth() {
        Icon icon = UIManager.getIcon("Tree.expandedIcon");
        return Math.max(16, icon == null ? 0 : icon.getIconWidth() + 4);
    }

    /** The x where the actual renderer starts: after the indentation and the icon's slot. */
    public int getIndent() {
        int level = _node == null ? 0 : Math.max(0, _node.getLevel());
        return (level + 1) * getLeftMargin();
    }

    protected Icon getExpandedIcon() {
        return UIManager.getIcon("Tree.expandedIcon");
    }

    protected Icon getCollapsedIcon() {
        return UIManager.getIcon("Tree.collapsedIcon");
    }

    /** The icon shown before the row: expanded or collapsed, or none for a row without children. */
    protected Icon getIcon(Object node) {
        if (node instanceof Expandable && ((Expandable) node).hasChildren() && ((Expandable) node).isExpandable()) {
            return ((Expandable) node).isExpanded() ? getExpandedIcon() : getCollapsedIcon();
        }
        return null;
    }

    @Override
    public void doLayout() {
        if (_actualRenderer != null) {
            int indent = getIndent();
            _actualRenderer.setBounds(indent, 0, Math.max(0, getWidth() - indent), getHeight());
        }
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = _actualRenderer == null ? new Dimension(0, 16) : _actualRenderer.getPreferredSize();
        return new Dimension(size.width + getIndent(), size.height);
    }

    @Override
    protected void paintComponent(Graphics g) {
        Color background = _actualRenderer != null ? _actualRenderer.getBackground() : getBackground();
        if (_isSelected && _table != null) {
            background = _table.getSelectionBackground();
        }
        g.setColor(background != null ? background : getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
        Icon icon = getIcon(_node);
        if (icon != null) {
            int slot = getIndent() - getLeftMargin();
            icon.paintIcon(this, g, slot + (getLeftMargin() - icon.getIconWidth()) / 2,
                    (getHeight() - icon.getIconHeight()) / 2);
        }
    }
}
