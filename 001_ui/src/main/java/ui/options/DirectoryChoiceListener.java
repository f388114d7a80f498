/*
 * Whenever a default-directory radio fires an action, calls the page's reloadHost, then enables
 * the custom path field only while the specify radio is selected.
 */
package ui.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DirectoryChoiceListener implements ActionListener {
	final GeneralSettings owner;
	DirectoryChoiceListener(GeneralSettings host) {
		owner = host;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		owner.reloadHost();
		if (owner.specifyDirRadio.isSelected()){
			 owner.specifyDirField.setEnabled(true);
		} else {
			 owner.specifyDirField.setEnabled(false);
		}
	}
}
