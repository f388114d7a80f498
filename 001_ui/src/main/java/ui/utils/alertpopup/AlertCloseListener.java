/*
 * Action listener, given to the popup's title bar, that hides its owning AlertPopup immediately
 * when fired.
 */
package ui.utils.alertpopup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AlertCloseListener implements ActionListener {
	final AlertPopup owner;
	AlertCloseListener(AlertPopup owner) {
		this.owner = owner;
	}
	public void actionPerformed(final ActionEvent event) {
		owner.hidePopupImmediately();
	}}
