/*
 * Key listener that consumes only the press of Enter; unlike KeyConsumer, it lets the release
 * through.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class TextKeyConsumer extends KeyAdapter
{
    @Override
    public void keyPressed(KeyEvent e)
    {
        if (SwingUtils.isEnterKey(e))
        {
            e.consume();
        }
    }
}
