/*
 * Keeps the array range controls in step with the array check box: the from and to labels and
 * spinners are enabled exactly while the box is selected.
 */
package ui.cellcreate;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ArrayToggleListener implements ActionListener {
    final CreateCellDialog dialog;

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean arraySelected = dialog.arrayCheckBox.isSelected();
        dialog.fromLabel.setEnabled(arraySelected);
        dialog.fromSpinner.setEnabled(arraySelected);
        dialog.toLabel.setEnabled(arraySelected);
        dialog.toSpinner.setEnabled(arraySelected);
    }

    ArrayToggleListener(CreateCellDialog dialog) {
        this.dialog = dialog;
    }
}
