package ui.views.cells;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;

/**
 * Edits a table cell with a combo box whose choices are set once, with setModel, or for each
 * cell by a subclass. The chosen item is the cell's new value.
 */
public class ComboCellEditor extends DefaultCellEditor {

    public ComboCellEditor() {
        super(new JComboBox<Object>());
        // A single click starts the edit. Until a subclass or setModel supplies choices, the combo
        // is empty.
        setClickCountToStart(1);
    }

    /** Sets the choices that the combo offers. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void setModel(ComboBoxModel model) {
        ((JComboBox) editorComponent).setModel(model);
    }
}
