/*
 * Replaces JIDE's com.jidesoft.grid.BooleanCheckBoxCellRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a Boolean cell as a check box (a null value as an unselected, disabled one).
 */
public class BooleanCheckBoxCellRenderer extends JCheckBox implements TableCellRenderer {

    private static final long serialVersionUID = 1L;

    public BooleanCheckBoxCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorderPainted(true);
        setOpaque(true);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
                                                   int row, int column) {
        setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
        setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
        setSelected(Boolean.TRUE.equals(value));
        setEnabled(value != null && table.isEnabled() && table.isCellEditable(row, column));
        setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder")
                : javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));
        return this;
    }
}
