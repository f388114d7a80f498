/*
 * On focus loss, reparses numeric text and sets it back through setValue, which reformats it;
 * otherwise rewrites the text from the owner's last recorded value, discarding the invalid entry.
 */
package ui.utils.swing.fields;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import ui.utils.Formats;

class FloatFocusLostAdapter extends FocusAdapter {
    final FloatField owner;
    
    FloatFocusLostAdapter(final FloatField owner) {
        this.owner = owner;
    }
    
    @Override
    public void focusLost(final FocusEvent e) {
        if(Formats.isNumber(owner.textField.getText())) {
            owner.setValue(Float.valueOf(owner.textField.getText()));
        }
        else {
            owner.setValue(owner.value);
        }
    }
}
