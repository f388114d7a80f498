/*
 * Moves focus on from AddIpPopup's tree table when Tab is typed.
 */
package ui.compatibility.popup;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class PopupKeyListener extends KeyAdapter {

    final AddIpPopup popup;

    PopupKeyListener(AddIpPopup popup) {
        this.popup = popup;
    }

    @Override
    public void keyTyped(KeyEvent e) {
        // VK_TAB equals the tab character, so comparing it with getKeyChar works in keyTyped.
        if (e.getKeyChar() == KeyEvent.VK_TAB) popup.tree.switchFocus(true);
    }
}
