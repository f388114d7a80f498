/*
 * Menu listener that tells the customizer's workspace to maximize.
 */
package ui.views.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The workspace is reached through the customizer that created this listener.
 */
class MaximizeActionListener implements ActionListener {
	final DocumentPopupCustomizer owner;

	MaximizeActionListener(DocumentPopupCustomizer owner) {
		this.owner=owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.workspace.maximize();
	}
}
