package ui.utils.swing.checkbox;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears {@link ResourceCheckBox#pressEvent} when an action is performed on the shown checkbox
 * and runs its press action if enough time passed since the last press.
 */
class ResetClickListener implements ActionListener {
    /**
     * Runs on action events for the checkbox.
     */
    final ResourceCheckBox checkBox;

    ResetClickListener(ResourceCheckBox checkBox) { this.checkBox = checkBox; }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Action events on a hidden checkbox are ignored.
        if (!checkBox.isShowing()) {
            return;
        }

        checkBox.pressEvent = null;

        // The 1500 ms window keeps the action event that follows a mouse press from running the
        // action again.
        checkBox.runIfHeld(e.getWhen(), 1500L);
    }
}
