/*
 * Mouse listener that hides a bubble popup on the first mouse press it receives and then removes
 * itself from the labeled list, so later presses on that list no longer reach it.
 */
package ui.views.ports;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.panels.LabeledList;

class HideOnPressListener extends MouseAdapter {
    final BubblePopup popup;
    final LabeledList component;
    final SignalTreeController treeController;

    HideOnPressListener(SignalTreeController treeController, BubblePopup popup, LabeledList component) {
        this.treeController = treeController;
        this.popup = popup;
        this.component = component;
    }

    public void mousePressed(MouseEvent e) {
        popup.hide();
        component.removeMouseListener(this);
    }
}
