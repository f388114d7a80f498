/*
 * Placeholder action listener for the store search field. It keeps a dialog reference and ignores
 * every event.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EmptyActionListener implements ActionListener {
	final StoreDialog owner;
	
	EmptyActionListener(StoreDialog storeDialog) {
		this.owner = storeDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		// Intentionally does nothing.
	}
}
