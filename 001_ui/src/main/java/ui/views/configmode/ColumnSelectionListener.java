package ui.views.configmode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Another user column was chosen in the set column values dialog: the value field shows the
 * value of that column.
 */
class ColumnSelectionListener implements ItemListener {

    final SetColumnValuesDialog dialog;

    ColumnSelectionListener(SetColumnValuesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        // A change of choice fires DESELECTED for the old item and SELECTED for the new one; only
        // the latter updates, so the field is filled once.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            dialog.valueField.updateValue(dialog.views.getFloorplan(), dialog.getSelectedColumnName());
        }
    }
}
