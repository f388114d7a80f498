package ui.chooser.helpers;

import javax.swing.JTextField;

import com.jidesoft.popup.JidePopup;

import ui.utils.widgets.NameFieldWatcher;

/**
 * The name field completion of the file chooser: its popup is the one FileChooserToolbar hides
 * and watches.
 */
class NameFieldWatcherImpl extends NameFieldWatcher {

    NameFieldWatcherImpl(JTextField nameField) {
        super(nameField);
    }

    @Override
    protected JidePopup createPopup() {
        JidePopup popup = super.createPopup();
        // Each new popup replaces the one recorded, so FileChooserToolbar always holds the latest.
        FileChooserToolbar.autoCompletePopup = popup;
        return popup;
    }
}
