package ui.utils.table;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards Enter, Up and Down key presses to the owner's key target.
 */
class NavigationKeyAdapter extends KeyAdapter {

    final TableHost owner;

    NavigationKeyAdapter(TableHost owner) {
        this.owner = owner;
    }


    @Override
    public void keyPressed(KeyEvent ev) {
        int code = ev.getKeyCode();
        // Only Enter, Up and Down are forwarded; other keys are left to the component.
        if (code == KeyEvent.VK_ENTER || code == KeyEvent.VK_UP || code == KeyEvent.VK_DOWN) {
            // Forwarded without consuming, so the source component still handles the event too.
            owner.getKeyTarget().processKeyEvent(ev);
        }
    }
}
