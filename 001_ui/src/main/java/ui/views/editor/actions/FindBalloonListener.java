/*
 * Listener that hides the balloon tip given at construction whenever it receives an action event,
 * such as the timer that FindAction starts.
 */
package ui.views.editor.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.setup.popup.BubblePopup;

class FindBalloonListener implements ActionListener
{
    final FindAction owner;
    final BubblePopup balloonTip;

    FindBalloonListener(FindAction owner, BubblePopup balloonTip)
    {
        this.owner = owner;
        this.balloonTip = balloonTip;
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        balloonTip.hide();
    }
}
