/*
 * On each mouse press, calls the ResourceJXButton's onPress hook, then its runIfIntervalElapsed
 * with the press time and a 100 ms interval; releases are not handled.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressTimingMouseAdapter extends MouseAdapter {
    final ResourceJXButton button;

    PressTimingMouseAdapter(ResourceJXButton button) {
        this.button = button;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        button.onPress(e);
        button.runIfIntervalElapsed(e.getWhen(), 100L);
    }
}
