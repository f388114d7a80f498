package ui.views.schematic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Passes the checks of the pin tree to the connection dialog.
 */
class CheckChangeListener implements PropertyChangeListener {
    final PinConnectionDialog dialog;

    CheckChangeListener(PinConnectionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        // Every property change is passed on unfiltered; the dialog decides which ones matter.
        dialog.onCheckChanged(event);
    }
}
