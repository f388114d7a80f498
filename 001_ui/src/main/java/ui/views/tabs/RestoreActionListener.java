/*
 * Menu listener that tells the customizer's workspace to restore.
 */
package ui.views.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The workspace is reached through the customizer that created this listener.
 */
class RestoreActionListener implements ActionListener {
	final DocumentPopupCustomizer owner;

	RestoreActionListener(DocumentPopupCustomizer owner) {
		this.owner=owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.workspace.restore();
	}
}
