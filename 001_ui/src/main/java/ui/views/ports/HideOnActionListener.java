/*
 * Action listener that, on any action it receives, hides a bubble popup and removes a given mouse
 * listener from a labeled list, so that listener no longer fires after the popup is closed this
 * way.
 */
package ui.views.ports;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.setup.popup.BubblePopup;
import ui.utils.swing.panels.LabeledList;

class HideOnActionListener implements ActionListener {
    final BubblePopup popup;
    final LabeledList component;
    final MouseListener listener;
    final SignalTreeController treeController;

    HideOnActionListener(SignalTreeController treeController, BubblePopup popup, LabeledList component, MouseListener listener) {
        this.treeController = treeController;
        this.popup = popup;
        this.component = component;
        this.listener = listener;
    }

    public void actionPerformed(ActionEvent e) {
        popup.hide();
        component.removeMouseListener(listener);
    }
}
