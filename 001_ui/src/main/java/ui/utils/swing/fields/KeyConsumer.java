/*
 * Key listener that consumes both the press and the release of Enter, so later handlers that check
 * isConsumed skip that key.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class KeyConsumer extends KeyAdapter
{
    final ResourceTextField textField;

    KeyConsumer(ResourceTextField textField)
    {
        this.textField = textField;
    }

    @Override
    public void keyPressed(KeyEvent e)
    {
        if (SwingUtils.isEnterKey(e))
        {
            e.consume();
        }
    }

    @Override
    public void keyReleased(KeyEvent e)
    {
        if (SwingUtils.isEnterKey(e))
        {
            e.consume();
        }
    }
}
