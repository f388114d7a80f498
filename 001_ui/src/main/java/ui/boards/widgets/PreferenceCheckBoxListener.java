package ui.boards.widgets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

import ui.frmwork.Preferences;

/**
 * A check box of a form bound to a boolean preference: each click stores its state.
 */
class PreferenceCheckBoxListener implements ActionListener {
    final FormBuilder owner;
    final String prefKey;
    final AbstractButton box;

    PreferenceCheckBoxListener(FormBuilder owner, String prefKey, AbstractButton box) {
        this.owner = owner;
        this.prefKey = prefKey;
        this.box = box;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Stored on every click, not when the form closes; the key takes the state the box has
        // after the click.
        Preferences.getInstance().setBooleanPreference(prefKey, box.isSelected());
    }
}
