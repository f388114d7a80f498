package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.panels.LabeledList;

/**
 * The time of an error bubble of the package pins table ran out: the bubble is hidden, its
 * dismiss-on-click listener removed, and the timer stopped.
 */
class ErrorBubbleTimeout implements ActionListener {
    final PackageFlatTable table;
    final BubblePopup bubble;
    final LabeledList message;
    final ErrorBubbleMouseListener dismissOnClick;

    ErrorBubbleTimeout(PackageFlatTable table, BubblePopup bubble, LabeledList message,
            ErrorBubbleMouseListener dismissOnClick) {
        this.table = table;
        this.bubble = bubble;
        this.message = message;
        this.dismissOnClick = dismissOnClick;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        bubble.hide();
        // The click listener is removed so that a later click on the message does not act on the
        // hidden bubble.
        message.removeMouseListener(dismissOnClick);
        // Stopped here so the timer fires once; a source that is no Timer, as in a direct call,
        // has nothing to stop.
        if (e.getSource() instanceof Timer) {
            ((Timer) e.getSource()).stop();
        }
    }
}
