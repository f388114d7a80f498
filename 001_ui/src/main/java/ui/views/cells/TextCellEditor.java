package ui.views.cells;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Edits a cell of free text in a text field; a double click starts the edit.
 */
public class TextCellEditor extends DefaultCellEditor {

    public TextCellEditor() {
        super(new JTextField());
        // A double click starts the edit, so a single click only selects the row.
        setClickCountToStart(2);
    }
}
