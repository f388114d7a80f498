/*
 * Forwards each item state change of the clock source combo to the dialog's syncDelayType.
 */
package ui.boards.reports;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ClockModeListener implements ItemListener {
    final ClockInteractionDialog dialog;

    ClockModeListener(ClockInteractionDialog clockInteractionDialog) {
        this.dialog = clockInteractionDialog;
    }

    @Override
    public void itemStateChanged(ItemEvent e) {
        dialog.syncDelayType();
    }
}
