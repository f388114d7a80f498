/*
 * Replaces JIDE's com.jidesoft.grid.AutoResizePopupMenuCustomizer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

/**
 * Adds "Autofit Column" and "Autofit All Columns" to a table header's popup menu: they fit the
 * width of the columns to their content.
 */
public class AutoResizePopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {

    public static final String CONTEXT_MENU_AUTO_RESIZE = "TableColumnChooser.autoResize";
    public static final String CONTEXT_MENU_AUTO_RESIZE_ALL = "TableColumnChooser.autoResizeAll";

    @Override
    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int column) {
        JTable table = header.getTable();
        if (table == null) {
            return;
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        if (column >= 0) {
            JMenuItem one = new JMenuItem("Autofit Column");
            one.setName(CONTEXT_MENU_AUTO_RESIZE);
            one.addActionListener(e -> TableUtils.autoResizeColumn(table, column, true));
            popup.add(one);
        }
        JMenuItem all = new JMenuItem("Autofit All Columns");
        all.setName(CONTEXT_MENU_AUTO_RESIZE_ALL);
        all.addActionListener(e -> TableUtils.autoResizeAllColumns(table));
        popup.add(all);
    }
}
