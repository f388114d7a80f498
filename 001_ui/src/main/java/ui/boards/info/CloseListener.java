/*
 * Action listener that passes every button press to the owning StoreDialog's onClose method.
 */
package ui.boards.info;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

@SuppressWarnings("serial")
class CloseListener implements ActionListener {
	final StoreDialog owner;
	
	CloseListener(StoreDialog storeDialog) {
		this.owner = storeDialog;
	}
	
	@Override
	public void actionPerformed(ActionEvent ev) {
		owner.onClose();
	}
}
