/*
 * Replaces JIDE's com.jidesoft.grid.StringCellEditor, which no registry serves: a small working replacement in
 * plain Swing, written from the callers in 001_ui, with only what they use.
 */
package com.jidesoft.grid;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a cell as text in a text field.
 */
public class StringCellEditor extends ContextSensitiveCellEditor {

    private static final long serialVersionUID = 1L;

    private final JTextField _textField = new JTextField();

    public StringCellEditor() {
        _textField.setBorder(DEFAULT_CELL_EDITOR_BORDER);
        _textField.addActionListener(e -> stopCellEditing());
    }

    public JTextField getTextField() {
        return _textField;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        _textField.setText(value == null ? "" : value.toString());
        _textField.setFont(table.getFont());
        return _textField;
    }

    @Override
    public Object getCellEditorValue() {
        return _textField.getText();
    }
}
