package ui.constraints;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.timing.model.constraints.types.PortConstraint;
import ui.views.cells.ComboBoxCellEditor;

/**
 * Combo-box cell editor that offers the port constraint's primary choices.
 */
class PrimaryChoiceCellEditor extends ComboBoxCellEditor {
    /**
     * The choices are read once, when the editor is created, and every model built by this editor
     * reuses this array.
     */
    private final String[] primaryChoices = PortConstraint.getPrimaryChoices();
    final ConstraintTablePanel owner; // instantiator

    PrimaryChoiceCellEditor(ConstraintTablePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
        // The combo gets a fresh model on every edit and is preselected with the first choice, so
        // the array must not be empty. The superclass call then receives the cell's current value.
        JComboBox<String> combo = (JComboBox<String>) this.editorComponent;
        combo.setModel(new DefaultComboBoxModel<String>(primaryChoices));
        combo.setSelectedItem(primaryChoices[0]);
        return super.getTableCellEditorComponent(table, value, isSelected, row, column);
    }
}
