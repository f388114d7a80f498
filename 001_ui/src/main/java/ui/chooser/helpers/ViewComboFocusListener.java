package ui.chooser.helpers;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import ui.filechooser.FileDialogs;

/**
 * Closes the popup of the file chooser's "Look in" combo when the combo loses the focus.
 */
class ViewComboFocusListener implements FocusListener {

    private final JComboBox comboBox;

    ViewComboFocusListener(JComboBox comboBox) {
        this.comboBox = comboBox;
    }

    @Override
    public void focusGained(FocusEvent e) {
    }

    @Override
    public void focusLost(FocusEvent e) {
        // Deferred until the focus change has been handled; nothing is done once the dialog is
        // disposed.
        SwingUtilities.invokeLater(() ->
        {
            if (FileDialogs.disposed) {
                return;
            }
            // The popup is hidden only when the combo is on screen and its popup is open.
            if (comboBox.isShowing() && comboBox.isPopupVisible()) {
                comboBox.hidePopup();
            }
        });
    }
}
