/*
 * Closes an error bubble on the first mouse press on its message list and then detaches itself
 * from that list. After that, later presses on the list no longer reach this listener.
 */
package ui.views.configmode;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.panels.LabeledList;
import ui.utils.setup.popup.BubblePopup;

class ErrorBubbleMouseListener extends MouseAdapter {
    final PackageFlatTable table;
    final BubblePopup bubble;
    final LabeledList message;

    ErrorBubbleMouseListener(PackageFlatTable table, BubblePopup bubble, LabeledList message) {
        this.table = table;
        this.bubble = bubble;
        this.message = message;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        bubble.hide();
        message.removeMouseListener(this);
    }
}
