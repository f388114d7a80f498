/*
 * Notifies the listener on every key release in a FloatField's text field, whatever the key and
 * whether or not the text is a number.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ValueKeyReleaseAdapter extends KeyAdapter {
    final FloatField owner;
    final ValueListener listener;
    
    ValueKeyReleaseAdapter(final FloatField owner, final ValueListener listener) {
        this.owner = owner;
        this.listener = listener;
    }
 
    @Override
    public void keyReleased(final KeyEvent e) {
        listener.onValueCommit();
    }
}
