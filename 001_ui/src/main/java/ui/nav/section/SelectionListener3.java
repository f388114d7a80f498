/*
 * Attached to each restore check box. After every toggle it enables OK exactly when some box is
 * checked.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SelectionListener3 implements ActionListener {
	 
 	final RestoreDialog dialog;
 	
	SelectionListener3(RestoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		dialog.getOkButton().setEnabled(dialog.hasSelection());
	}
}
