/*
 * Key listener that consumes every key press from the numeric keypad except Enter, so later
 * handlers that check isConsumed skip those presses.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class RightKeyFilter extends KeyAdapter
{
    @Override
    public void keyPressed(KeyEvent e)
    {
        // consumes numeric keypad keys other than enter
        if (e.getKeyLocation() == KeyEvent.KEY_LOCATION_NUMPAD && !SwingUtils.isEnterKey(e))
        {
            e.consume();
        }
    }
}
