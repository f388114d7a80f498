/*
 * Reacts to the "All" row of FamilyOptionsDialog. State 1 checks every item box and state 0 clears
 * them all. Any other state toggles: if every item is checked they are cleared, if none is checked
 * all are checked, and a mixed selection is left as is. Every pass reads itemBoxes[0], so the
 * family must hold at least one item.
 */
package ui.simulation.compile;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class AllCheckListener implements ChangeListener {
    final FamilyOptionsDialog dialog;

    AllCheckListener(FamilyOptionsDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean anySelected, allBoxSelected;
        if (dialog.allBox.getState() == 1) {
            dialog.allBox.setState(1);
            selectAllItems();
        } else if (dialog.allBox.getState() == 0) {
            dialog.allBox.setState(0);
            clearAllItems();
        } else {
            // Scans the item boxes. For example, with checks [true, false, true], anySelected ends
            // true and allBoxSelected ends false, so nothing changes.
            anySelected = dialog.itemBoxes[0].isSelected();
            allBoxSelected = dialog.itemBoxes[0].isSelected();
            int count = dialog.family.size();
            for (int i = 1; i < count; i++) {
                anySelected = anySelected
                        || dialog.itemBoxes[i].isSelected();
                allBoxSelected = allBoxSelected
                        && dialog.itemBoxes[i].isSelected();
            }
            if (allBoxSelected) {
                clearAllItems();
                dialog.allBox.setState(0);
            } else if (!anySelected) {
                selectAllItems();
                dialog.allBox.setState(1);
            }
        }
    }

    private void selectAllItems() {
        int count = dialog.family.size();
        for (int i = 0; i < count; i++) {
            // The item listener is detached while each box changes so ItemCheckListener does not
            // recompute the All state once per box; it is reattached right after.
            dialog.itemBoxes[i].removeChangeListener(dialog.itemListener);
            dialog.itemBoxes[i].setSelected(true);
            dialog.itemBoxes[i].addChangeListener(dialog.itemListener);
        }
    }

    private void clearAllItems() {
        int count = dialog.family.size();
        for (int i = 0; i < count; i++) {
            dialog.itemBoxes[i].removeChangeListener(dialog.itemListener);
            dialog.itemBoxes[i].setSelected(false);
            dialog.itemBoxes[i].addChangeListener(dialog.itemListener);
        }
    }
}
