package ui.constraints;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import com.jidesoft.validation.ValidationResult;

import ui.utils.swing.CustomOptionPane;

/**
 * Edits a value of a constraint table that the panel validates: the edit ends only with a valid
 * value; an invalid one is told and stays in the field.
 */
class ValidatingCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    final AbstractConstraintsPanel panel;
    private int row;
    private int column;
    private Object oldValue;

    ValidatingCellEditor(AbstractConstraintsPanel panel) {
        super(new JTextField());
        this.panel = panel;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // Remembers the cell and its value on entry, so that stopCellEditing validates the edit
        // against the cell being edited and its value before the edit.
        this.row = row;
        this.column = column;
        this.oldValue = value;
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        ValidationResult result = panel.validate(row, column, oldValue, getCellEditorValue());
        // Returning false keeps the editor open with the invalid text. Only a valid value reaches
        // the superclass and is written to the table.
        if (!result.isValid()) {
            CustomOptionPane.showTextDialog(panel, result.getMessage(), "Invalid Value", JOptionPane.ERROR_MESSAGE);
            return false;
        }
        return super.stopCellEditing();
    }
}
