/*
 * Keeps the AES key controls of an EFuseAesKeyPage in step with its enable check box: the
 * selection goes to the key loader, the key file label and field and, when AES is supported, the
 * lower USER bits controls.
 */
package ui.memcfg.panel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.strings.ElfStrings;
import ui.utils.StringUtils2;

class AesEnableListener implements ActionListener {

	final EFuseAesKeyPage page;

	AesEnableListener(EFuseAesKeyPage page) {
        this.page = page;
    }

    @Override
	public void actionPerformed(ActionEvent e) {
		boolean enabled = page.enableKeyCheck.isSelected();
		page.keyFileLoader.setKeyEnabled(enabled);

		// The validation result is not used here; a failure only shows a popup at the browse
		// button or the loader.
		if (enabled) {
			// Attempt to validate a key file immediately
			page.validateKeyFile("Please select an AES key file (.nky or .nkz).",
					ElfStrings.EFuseWizard_SELECT_AES_KEY_FILE_NKY,
					"Please select an AES key file which has valid AES key.",
					ElfStrings.EFuseWizard_SELECT_AES_KEY_FILE);
		} else {
			/*
			 * Clear the key data when no key file is given.
			 */
			if (!StringUtils2.isValid(page.keyFileField.getTextField().getText())) {
				// Loaded key data is kept while a path is still entered.
				page.keyFileLoader.setKeyData("");
			}
		}
		page.keyFileLabel.setEnabled(enabled);
		page.keyFileField.setEnabled(enabled);
		page.keyFileField.setEditable(enabled);

		// The lower data field is affected
		if (page.wizard.aesSupported) {
			if (enabled) {
				page.lowerDataField.showDefault();
			}
			page.lowerBitsLabel.setEnabled(enabled);
			page.lowerDataField.setEnabled(enabled);
			page.lowerDataField.setEditable(enabled);
		}

	}
}
