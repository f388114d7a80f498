/*
 * Replaces JIDE's com.jidesoft.grid.StyledTableCellRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import com.jidesoft.swing.StyledLabel;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell as a styled label: the text of the value with the style ranges that are added.
 */
public class StyledTableCellRenderer extends StyledLabel implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    public StyledTableCellRenderer() {
        setOpaque(true);
        setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 2));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        setFont(table.getFont());
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
                : BorderFactory.createEmptyBorder(1, 2, 1, 2));
        customizeStyledLabel(table, value, isSelected, hasFocus, row, column);
        return this;
    }

    /** Sets the text (and the style ranges) for the value; here the value's text. */
    protected void customizeStyledLabel(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
                                        int column) {
        clearStyleRanges();
        setText(value == null ? "" : value.toString());
    }
}
