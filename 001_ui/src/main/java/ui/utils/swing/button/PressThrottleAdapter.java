/*
 * On each mouse press, calls the widget's press hook, then its throttle with a 100 ms limit,
 * sharing the last-click time with action events.
 */
package ui.utils.swing.button;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PressThrottleAdapter extends MouseAdapter {
    final ParamWidget owner;

    PressThrottleAdapter(ParamWidget owner) {
        this.owner = owner;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        owner.onMousePressed(e);
        owner.fireIfElapsed(e.getWhen(), 100L);
    }
}
