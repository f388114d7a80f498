/*
 * When fired, hides a bubble popup and detaches a given mouse listener from a labeled list, doing
 * both in a single action.
 */
package ui.views.configmode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import ui.utils.swing.panels.LabeledList;
import ui.utils.setup.popup.BubblePopup;
import ui.utils.alertpopup.PopupOwner;

/**
 * Hides the popup and removes the mouse listener from the list.
 */
class PopupHideListener implements ActionListener {

    final BubblePopup popup;
    final LabeledList target;
    /**
     * Must be the same instance that was added to target; otherwise removeMouseListener has no
     * effect.
     */
    final MouseListener listener;
    final PopupOwner outer;

    PopupHideListener(PopupOwner outer, BubblePopup popup, LabeledList target, MouseListener listener) {
        this.outer = outer;
        this.popup = popup;
        this.target = target;
        this.listener = listener;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        popup.hide();
        target.removeMouseListener(listener);
    }

}
