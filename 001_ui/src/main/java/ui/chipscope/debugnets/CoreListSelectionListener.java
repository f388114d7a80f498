/*
 * Keeps the core dialog's selectedCore equal to the list's selected value, then refreshes the
 * shared selection and the OK button in that order.
 */
package ui.chipscope.debugnets;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.chipscope.DebugCore;

class CoreListSelectionListener implements ListSelectionListener {
    final DebugCoreSelectDialog dialog;

    CoreListSelectionListener(DebugCoreSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void valueChanged(ListSelectionEvent arg0) {
        this.dialog.selectedCore = (DebugCore)this.dialog.coreList.getSelectedValue();
        this.dialog.updateSelection();
        this.dialog.updateButtons();
    }
}
