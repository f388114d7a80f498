package ui.boards.widgets;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Enter in a text input of a form moves on to the next field of the form, as Tab does.
 */
class KeyHandler extends KeyAdapter {
    final FormBuilder owner;

    KeyHandler(FormBuilder owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent e) {
        // Only plain Enter moves on, so Ctrl or Shift with Enter keeps its usual meaning.
        if (e.getKeyCode() == KeyEvent.VK_ENTER && e.getModifiersEx() == 0) {
            ((Component) e.getSource()).transferFocus();
            // Consumed so that the field's own Enter binding does not also run.
            e.consume();
        }
    }
}
