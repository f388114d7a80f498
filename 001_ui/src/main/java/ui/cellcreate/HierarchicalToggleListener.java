/*
 * Switches the dialog between native and hierarchical cell creation whenever the hierarchical box
 * changes. Selecting the box enables the reference field and disables the cell type list and the
 * three given panels. Clearing it reverses that, with the LUT controls enabled only for a LUT
 * type.
 */
package ui.cellcreate;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JPanel;

class HierarchicalToggleListener implements ItemListener {
    final JPanel leftPanel;
    final JPanel middlePanel;
    final JPanel rightPanel;
    final CreateCellDialog dialog;

    @Override
    public void itemStateChanged(ItemEvent e) {
        boolean isSelected = dialog.hierarchicalCheckBox.isSelected();
        dialog.cellReferenceField.setEnabled(isSelected);
        leftPanel.setEnabled(!isSelected);
        dialog.cellTypeList.setEnabled(!isSelected);
        middlePanel.setEnabled(!isSelected);
        dialog.lutField.setEnabled(!isSelected && dialog.isLutEnabled());
        dialog.lutButton.setEnabled(!isSelected && dialog.isLutEnabled());
        rightPanel.setEnabled(!isSelected);
        // The OK rule differs between the two modes, so it is rechecked after each switch.
        dialog.updateOkState();
    }

    HierarchicalToggleListener(CreateCellDialog dialog, JPanel leftPanel, JPanel middlePanel, JPanel rightPanel) {
        this.dialog = dialog;
        this.leftPanel = leftPanel;
        this.middlePanel = middlePanel;
        this.rightPanel = rightPanel;
    }
}
