package ui.views.cells;

import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Edits a table cell with a combo box. A subclass fills the combo's model for the cell being
 * edited (in getTableCellEditorComponent) before it hands on to this editor, which selects the
 * cell's value; the chosen item is the cell's new value, and choosing one ends the edit.
 */
public class ComboBoxCellEditor extends DefaultCellEditor {

    public ComboBoxCellEditor() {
        super(new JComboBox<Object>());
        // A single click starts the edit, so the combo opens on the first click rather than after
        // a double click.
        setClickCountToStart(1);
    }
}
