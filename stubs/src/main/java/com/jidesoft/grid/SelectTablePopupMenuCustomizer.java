/*
 * Replaces JIDE's com.jidesoft.grid.SelectTablePopupMenuCustomizer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Adds "Select Column" and "Select All" to a table header's popup menu.
 */
public class SelectTablePopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {

    public static final String CONTEXT_MENU_SELECT_COLUMN = "SelectTablePopupMenuCustomizer.selectColumn";
    public static final String CONTEXT_MENU_SELECT_ALL = "SelectTablePopupMenuCustomizer.selectAll";

    @Override
    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int column) {
        JTable table = header.getTable();
        if (table == null) {
            return;
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        if (column >= 0 && table.getRowCount() > 0) {
            JMenuItem selectColumn = new JMenuItem("Select Column");
            selectColumn.setName(CONTEXT_MENU_SELECT_COLUMN);
            selectColumn.addActionListener(e -> {
                table.setColumnSelectionAllowed(true);
                table.setRowSelectionInterval(0, table.getRowCount() - 1);
                table.setColumnSelectionInterval(column, column);
            });
            popup.add(selectColumn);
        }
        JMenuItem selectAll = new JMenuItem("Select All");
        selectAll.setName(CONTEXT_MENU_SELECT_ALL);
        selectAll.addActionListener(e -> table.selectAll());
        popup.add(selectAll);
    }
}
