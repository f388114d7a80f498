/*
 * Recomputes the owner's toggle-all caption each time one of its filter items fires an action.
 */
package ui.utils.swing.toolbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToggleAllRefreshListener implements ActionListener {
	final ToggleAllToolBar owner;

	ToggleAllRefreshListener(ToggleAllToolBar owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.updateToggleAll();
	}
}
