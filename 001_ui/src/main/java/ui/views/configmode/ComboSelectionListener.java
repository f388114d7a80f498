/*
 * Whenever the selection state of an item changes in the column combo box, refreshes the dialog's
 * value field from the design for the currently selected column name.
 */
package ui.views.configmode;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Update the field when the column selection changes
 */
class ComboSelectionListener implements ItemListener {

    final SetColumnValuesDialog owner;

    ComboSelectionListener(SetColumnValuesDialog owner) {
        this.owner = owner;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        owner.valueField.updateValue(owner.views.getDesign(), owner.getSelectedColumnName());
    }

}
