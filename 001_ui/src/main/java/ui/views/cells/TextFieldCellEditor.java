package ui.views.cells;

import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Edits a value cell in a text field that starts with its whole text selected, so that typing
 * replaces it; moving the focus elsewhere keeps what was typed.
 */
public class TextFieldCellEditor extends DefaultCellEditor {

    public TextFieldCellEditor() {
        super(new JTextField());
        // A single click starts the edit.
        setClickCountToStart(1);
        editorComponent.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // A temporary focus loss, such as a popup or a switch of windows, keeps the edit
                // open; a permanent loss commits the typed text.
                if (!e.isTemporary()) {
                    stopCellEditing();
                }
            }
        });
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
                                                 int column) {
        final JTextField field = (JTextField) super.getTableCellEditorComponent(table, value, isSelected, row, column);
        // The whole text is selected, so typing replaces the old value.
        field.selectAll();
        return field;
    }
}
