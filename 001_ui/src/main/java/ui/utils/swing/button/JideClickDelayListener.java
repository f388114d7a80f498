/*
 * Tries a ResourceJideButton2's deferred callback on each action event, but only when more than
 * 1500 ms have passed since the time it last recorded.
 */
package ui.utils.swing.button;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JideClickDelayListener implements ActionListener {

    final ResourceJideButton2 button;

    JideClickDelayListener(ResourceJideButton2 button) {
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        button.runIfIntervalPassed(e.getWhen(),1500);
    }
}
