/*
 * Replaces JIDE's com.jidesoft.grid.TableCellEditorRenderer, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * One object that renders and edits a cell with components that it makes and configures itself.
 */
public interface TableCellEditorRenderer extends TableCellRenderer, TableCellEditor {

    /** Makes the component that renders or edits the cell. */
    Component createTableCellEditorRendererComponent(JTable table, int row, int column);

    /** Sets the component up for the value of the cell; forEditor tells whether it edits. */
    void configureTableCellEditorRendererComponent(JTable table, Component component, boolean forEditor,
                                                   Object value, boolean isSelected, boolean hasFocus, int row,
                                                   int column);
}
