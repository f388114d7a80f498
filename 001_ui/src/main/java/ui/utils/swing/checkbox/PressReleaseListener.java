/*
 * Calls the box's press and release hooks and stores the latest press or release event in
 * pressEvent; a press also runs the pending action unless another press came within 100 ms.
 */
package ui.utils.swing.checkbox;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressReleaseListener extends MouseAdapter {
    final ResourceCheckBox checkBox;

    PressReleaseListener(ResourceCheckBox checkBox) { this.checkBox = checkBox; }

    @Override
    public void mousePressed(MouseEvent e) {
        checkBox.onPress(e);
        checkBox.pressEvent = e;

        checkBox.runIfHeld(e.getWhen(), 100L);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        checkBox.pressEvent = e;
        checkBox.onRelease(e);
    }
}
