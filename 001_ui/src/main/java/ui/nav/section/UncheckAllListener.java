/*
 * Unchecks every restore check box in the dialog's map and then disables OK.
 */
package ui.nav.section;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.utils.swing.checkbox.ResourceCheckBox;

class UncheckAllListener implements ActionListener {
	
 	final RestoreDialog dialog;
 	
	UncheckAllListener(RestoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		for (Iterator<ResourceCheckBox> iter = dialog.checkBoxes.keySet().iterator(); iter.hasNext();) {
			ResourceCheckBox cb = iter.next();
			cb.setSelected(false);
		}
		// Nothing can be selected now, so hasSelection is not consulted.
		dialog.getOkButton().setEnabled(false);
	}
}
