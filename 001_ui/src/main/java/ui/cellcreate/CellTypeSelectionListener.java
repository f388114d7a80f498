/*
 * Reacts to a cell type selection by updating the apply button, the LUT field and its button, and
 * then rechecking the OK button state.
 */
package ui.cellcreate;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class CellTypeSelectionListener implements ListSelectionListener {
    final CreateCellDialog dialog;

    @Override
    public void valueChanged(ListSelectionEvent e) {
        dialog.getApplyButton().setEnabled(
            (!dialog.cellNameField.getText().isEmpty()) &&
            (dialog.cellTypeList.getSelectedIndex() >= 0));
        // LUT input is enabled only for a LUT type, and only when a native cell rather than a
        // hierarchical one is being made.
        dialog.lutField.setEnabled(
            !dialog.hierarchicalCheckBox.isSelected() && dialog.isLutEnabled());
        dialog.lutButton.setEnabled(
            !dialog.hierarchicalCheckBox.isSelected() && dialog.isLutEnabled());
        dialog.updateOkState();
    }

    CellTypeSelectionListener(CreateCellDialog dialog) {
        this.dialog = dialog;
    }
}
