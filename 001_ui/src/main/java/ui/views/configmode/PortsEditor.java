/*
 * Table cell editor that lets the user pick a signal for a pin row, or a signal group for a
 * byte-group row, from a HintComboBox. For each edit, getTableCellEditorComponent finds the row's
 * object through the enclosing CellRenderContext, builds a new model of valid choices from the
 * signal tree, preselects the cell value and installs that model. The HintComboBoxUI set in init
 * adds type-ahead hints, stopCellEditing returns the box to non-editable, and PopupCancelListener
 * cancels the edit when the list closes.
 */
package ui.views.configmode;

import java.awt.Component;
import java.util.Collection;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

import ui.data.prefs.DataObject;
import ui.data.Design;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packagepin.PinByteGroup;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalTree;
import ui.panel.selection.CellRenderContext;
import ui.views.FloorplanView;

public class PortsEditor extends DefaultCellEditor {

    private FloorplanView floorplan;

    public PortsEditor(FloorplanView floorplan) {
        // Uses a subclass of JComboBox to add some hint capabilities
        super(new HintComboBox());
        // Fails at construction when the view has no design, because every choice model is built
        // from it.
        if (floorplan.getDesign() == null) {
            throw new IllegalStateException("PortsEditor needs a Floorplan");
        }
        this.floorplan = floorplan;
        init();
    }

    @Override
    public Component getTableCellEditorComponent(JTable table,
            Object value, boolean isSelected, int row, int column) {
        // A row that is neither a pin nor a byte group gives a null model; the combo box then
        // keeps whatever model it had from the previous edit.
        ComboBoxModel model = createModel(getPortAt(table, row));
        if (model != null) {
            // Sets the selection in the model before installing it, so the box shows the cell's
            // current value.
            model.setSelectedItem(value);
            ((JComboBox) editorComponent).setModel(model);
        }
        return super.getTableCellEditorComponent(table,
                value, isSelected, row, column);
    }

    @Override
    public boolean stopCellEditing() {
        JComboBox field = (JComboBox) editorComponent;
        // Turns off the editable mode that HintComboBox switches on when a letter or digit is
        // typed, so the next edit starts as a plain drop-down.
        field.setEditable(false);
        return super.stopCellEditing();
    }

    private DataObject getPortAt(JTable table, int row) {
        // Converts the view row to the model row, so sorting or filtering in the table does not
        // select the wrong object.
        int modelRow = table.convertRowIndexToModel(row);
        CellRenderContext context =
                (CellRenderContext) SwingUtilities.getAncestorOfClass(CellRenderContext.class, table);
        return context.getObjectAt(modelRow);
    }


    @SuppressWarnings("unchecked")
    private ComboBoxModel createModel(DataObject dataObject) {
        Design design = floorplan.getDesign();
        SignalTree tree = design.getNetlist().getSignalTree();
        List items = null;
        if (dataObject instanceof DeviceConstraint) {
            items = tree.getValidSignalsForPin(design, (DeviceConstraint) dataObject);
        } else if (dataObject instanceof PinByteGroup) {
            items = tree.getValidSignalGroupsForByte(design, (PinByteGroup) dataObject);
        }
        // Allow unplacing if necessary
        Collection<PortSignal> sig = tree.getSignalsFor(design, dataObject);
        if (items != null && !sig.isEmpty()) {
            items.add(0, "<Unplace>");
        }
        // An empty list still yields an empty model; only a missing list yields null.
        Object[] array = items != null ? items.toArray() : null;
        return (array != null) ? new DefaultComboBoxModel(array) : null;
    }

    private void init() {
        JComboBox field = (JComboBox) editorComponent;
        // Replaces the default UI with HintComboBoxUI, which supplies ArrowButton and the
        // hint-aware editor.
        field.setUI(HintComboBoxUI.createComboUI(field));
        field.addPopupMenuListener(new PopupCancelListener(this));
    }

}
