/*
 * ActionListener that hides its AlertPopup at once when fired; RunNotifier gives it to the popup's
 * run link so that clicking the link closes the popup.
 */
package ui.project;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.alertpopup.AlertPopup;

class HidePopupListener implements ActionListener {

    final AlertPopup popup;
    final RunNotifier owner;

    HidePopupListener(RunNotifier owner, AlertPopup popup) {
        this.owner = owner;
        this.popup = popup;
    }

    @Override
    public void actionPerformed(ActionEvent ene) {
        popup.hidePopupImmediately();
    }
}
