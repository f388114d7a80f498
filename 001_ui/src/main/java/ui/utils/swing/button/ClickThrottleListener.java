/*
 * Passes each action event's timestamp to the owning widget's throttle, which runs its handler
 * only after a gap over 1500 ms.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickThrottleListener implements ActionListener {
    final ParamWidget owner;

    ClickThrottleListener(ParamWidget paramWidget) {
        this.owner = paramWidget;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.fireIfElapsed(e.getWhen(), 1500L);
    }
}
