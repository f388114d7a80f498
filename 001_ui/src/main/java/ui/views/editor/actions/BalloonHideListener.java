/*
 * Hides a bubble popup when its action fires; FindProgressListener hands one to an AnimationTimer
 * so the oversized-files balloon closes after five seconds.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.setup.popup.BubblePopup;

class BalloonHideListener implements ActionListener {
    final BubblePopup balloon;
    final FindProgressListener owner;

    BalloonHideListener(FindProgressListener owner, BubblePopup balloon) {
        this.owner = owner;
        this.balloon = balloon;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        balloon.hide();
    }
}
