/*
 * Stores the auto-fit toggle's state under the same preference key the panel's AutoFitToggle and
 * toolbar button use, then asks the panel to fit the current selection.
 */
package ui.aie.array.layout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.Preferences;

class AutoFitListener implements ActionListener {

    final ArrayViewPanel panel;

    AutoFitListener(ArrayViewPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        Preferences.getInstance().setBooleanPreference(
                "AUTO_FIT_SELECTION_AIE_ARRAY_VIEW", panel.autoFitButton.isSelected());
        panel.autoFitSelection();
    }
}
