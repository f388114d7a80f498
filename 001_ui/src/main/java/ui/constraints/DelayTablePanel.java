package ui.constraints;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import ui.data.ahier.ObjectHierarchy;
import ui.data.timing.clock.constr.constraints.DelayConstraint;
import ui.views.FloorplanView;
import ui.views.cells.ComboBoxCellEditor;

/**
 * The table of the delays of a page of the timing constraints wizard whose alignments are
 * Setup/Hold and Skew (the output delays); see CenterAlignmentPanel for the input delays.
 */
public class DelayTablePanel extends ConstraintTablePanel {

    private static final long serialVersionUID = 1L;

    public DelayTablePanel(TimingConstraintsWizard wizard, FloorplanView view, DelayParameterView parameterView,
            ConstraintTableModelBase model) {
        super(wizard, view, parameterView, model);
    }

    /** The alignments that the delays of the table can have. */
    protected String[] getAlignmentChoices() {
        // These choices are for output delays. CenterAlignmentPanel serves the input delays.
        return new String[] { "Setup/Hold", "Skew" };
    }

    @Override
    protected String getFilterTitle() {
        return "Filter";
    }

    @Override
    protected TableCellEditor createCellEditor() {
        // Read once, when the editor is made, so every cell of the table offers the same list.
        final String[] choices = getAlignmentChoices();
        return new ComboBoxCellEditor() {
            private static final long serialVersionUID = 1L;

            @Override
            public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
                @SuppressWarnings("unchecked")
                JComboBox<String> combo = (JComboBox<String>) editorComponent;
                // A new model is set each time the editor opens, so the combo shows these choices
                // whatever the previous cell left in it.
                combo.setModel(new DefaultComboBoxModel<String>(choices));
                return super.getTableCellEditorComponent(table, value, isSelected, row, column);
            }
        };
    }

    @Override
    protected void showError(String message) {
        JOptionPane.showMessageDialog(this, message, "Timing Constraints Wizard", JOptionPane.ERROR_MESSAGE);
    }

    /** The schematic shows the ports of the delay. */
    @Override
    protected void addSchematicItem(DelayConstraint item, ObjectHierarchy hierarchy) {
        // The whole delay goes into the hierarchy, one item per row.
        hierarchy.add(item);
    }

    @Override
    protected String getSchematicTitle() {
        // Falls back to "Delays" while there is no waveform view or no page.
        return (waveformView != null && waveformView.getPage() != null) ? waveformView.getPage().getTitle() : "Delays";
    }
}
