/*
 * On any item box change, recomputes the All row: state 1 when every item is checked, 2 when some
 * are, and 0 when none are. The All listener is detached while the state is set so
 * AllCheckListener does not react and toggle the items back. Reading itemBoxes[0] requires at
 * least one item.
 */
package ui.simulation.compile;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ItemCheckListener implements ChangeListener {
    final FamilyOptionsDialog dialog;

    ItemCheckListener(FamilyOptionsDialog dialog_) {
        dialog = dialog_;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        boolean anySelected;
        boolean allBoxSelected;
        anySelected = dialog.itemBoxes[0].isSelected();
        allBoxSelected = dialog.itemBoxes[0].isSelected();
        int count = dialog.family.size();
        for (int i = 1; i < count; i++) {
            anySelected = anySelected || dialog.itemBoxes[i].isSelected();
            allBoxSelected = allBoxSelected && dialog.itemBoxes[i].isSelected();
        }
        dialog.allBox.removeChangeListener(dialog.allListener);
        // state 0 = none, 1 = all, 2 = some selected
        if (allBoxSelected)
            dialog.allBox.setState(1);
        else if (anySelected)
            dialog.allBox.setState(2);
        else
            dialog.allBox.setState(0);
        dialog.allBox.addChangeListener(dialog.allListener);
    }
}
