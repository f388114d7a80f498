/*
 * Replaces JIDE's com.jidesoft.grid.TableColumnChooserPopupMenuCustomizer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;

/**
 * Adds to a table header's popup menu "Hide Column" and a check item for each column of the
 * model, which shows or hides it; "More Columns..." shows all of them in a dialog.
 */
public class TableColumnChooserPopupMenuCustomizer implements TableHeaderPopupMenuCustomizer {

    public static final String CONTEXT_MENU_HIDE_COLUMN = "TableColumnChooser.hideColumn";
    public static final String CONTEXT_MENU_MORE = "TableColumnChooser.more";

    private static final int MAXIMUM_ITEMS = 15;

    @Override
    public void customizePopupMenu(JTableHeader header, JPopupMenu popup, int column) {
        JTable table = header.getTable();
        if (table == null) {
            return;
        }
        if (popup.getComponentCount() > 0) {
            popup.addSeparator();
        }
        if (column >= 0 && table.getColumnCount() > 1) {
            int modelIndex = table.convertColumnIndexToModel(column);
            JMenuItem hide = new JMenuItem("Hide Column");
            hide.setName(CONTEXT_MENU_HIDE_COLUMN);
            hide.addActionListener(e -> TableColumnChooser.hideColumn(table, modelIndex));
            popup.add(hide);
            popup.addSeparator();
        }
        TableModel model = table.getModel();
        int count = model.getColumnCount();
        for (int i = 0; i < Math.min(count, MAXIMUM_ITEMS); i++) {
            popup.add(createColumnItem(table, i));
        }
        if (count > MAXIMUM_ITEMS) {
            JMenuItem more = new JMenuItem("More Columns...");
            more.setName(CONTEXT_MENU_MORE);
            more.addActionListener(e -> showAllColumnsDialog(table));
            popup.add(more);
        }
    }

    private JCheckBoxMenuItem createColumnItem(JTable table, int modelIndex) {
        String name = table.getModel().getColumnName(modelIndex);
        JCheckBoxMenuItem item = new JCheckBoxMenuItem(name, TableColumnChooser.isVisibleColumn(table, modelIndex));
        item.addActionListener(e -> {
            if (item.isSelected()) {
                TableColumnChooser.showColumn(table, modelIndex, -1);
            }
            else if (table.getColumnCount() > 1) {
                TableColumnChooser.hideColumn(table, modelIndex);
            }
        });
        return item;
    }

    private void showAllColumnsDialog(JTable table) {
        JPopupMenu all = new JPopupMenu();
        for (int i = 0; i < table.getModel().getColumnCount(); i++) {
            all.add(createColumnItem(table, i));
        }
        javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.GridLayout(0, 1));
        for (java.awt.Component c : all.getComponents()) {
            JCheckBoxMenuItem item = (JCheckBoxMenuItem) c;
            javax.swing.JCheckBox box = new javax.swing.JCheckBox(item.getText(), item.isSelected());
            box.addActionListener(e -> item.doClick());
            panel.add(box);
        }
        JOptionPane.showMessageDialog(table, new javax.swing.JScrollPane(panel), "Columns", JOptionPane.PLAIN_MESSAGE);
    }
}
