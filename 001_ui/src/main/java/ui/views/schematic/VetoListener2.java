/*
 * Hands each vetoable property change event unchanged to the dialog's onCheckChanged, so all
 * handling, including which property changed, lives in the dialog.
 */
package ui.views.schematic;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

/**
 * Forwards vetoable check box changes to the PinConnectionDialog.
 */
class VetoListener2 implements VetoableChangeListener {

    final PinConnectionDialog dialog;

    VetoListener2(final PinConnectionDialog box) {
        dialog = box;
    }
    
    @Override
    public void vetoableChange(PropertyChangeEvent event) {
    	dialog.onCheckChanged(event);
	}
}
