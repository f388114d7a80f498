/*
 * Drives a ResourceJideButton2 from the mouse: each press calls onPress, then tries the deferred
 * callback with a 100 ms gap, and each release calls onRelease.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class JideButtonMouseAdapter extends MouseAdapter {

    final ResourceJideButton2 button;

    JideButtonMouseAdapter(ResourceJideButton2 button) {
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        button.onPress(e);
        button.runIfIntervalPassed(e.getWhen(), 100L);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        button.onRelease(e);
    }
}
