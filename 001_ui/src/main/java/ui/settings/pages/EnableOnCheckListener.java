/*
 * Action listener that marks the owning page changed, then enables owner.specifyDirField only
 * while owner.specifyDirRadio is selected and disables it otherwise.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables the dependent field only while its option is selected
 */
class EnableOnCheckListener implements ActionListener {
	
	final ProjectSettingsPage owner;
	
	EnableOnCheckListener(ProjectSettingsPage owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
      owner.notifyChanged();
	  if (owner.specifyDirRadio.isSelected()) {
		  owner.specifyDirField.setEnabled(true);
	  } else {
		  owner.specifyDirField.setEnabled(false);
	  }
	}
}
