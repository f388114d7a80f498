/*
 * Calls the given KeyChangeListener on every key release in a NumericTextPanel's field, whatever
 * the key, without passing the key or the value.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyReleaseNotifier extends KeyAdapter
{
    final KeyChangeListener listener;
    final NumericTextPanel owner;

    KeyReleaseNotifier(NumericTextPanel owner, KeyChangeListener listener)
    {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        listener.valueChanged();
    }
}
