package ui.memcfg.panel;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.strings.ElfStrings;
import ui.utils.setup.popup.PopupPosition;

/**
 * Action to validate and change page when clicking Next
 */
class NextAction extends AbstractAction {

	final EFuseAesKeyPage page;

	NextAction(EFuseAesKeyPage page, String label) {
		super(label);
        this.page = page;
    }

	@Override
	public void actionPerformed(ActionEvent ae) {

		boolean ok = true; // Assume everything is in order

		/*
		 * First check that the key file has text.
		 */
		if (page.isKeyProgrammingEnabled()) {
			// The key file is checked only when the key is still to be programmed.
			ok = page
					.validateKeyFile(
							"Please select an AES key file (.nky or .nkz).",
							ElfStrings.EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID_AES_KEY,
							"Please select an AES key file which has valid AES key.",
							ElfStrings.EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID);
		}

		if (ok && page.wizard.aesSupported) {
			/*
			 * Enabled upper USER bits need a non-zero pattern.
			 */
			boolean programmed = page.enableUserBitsCheck.isSelected();
			boolean hasPattern = page.hasUpperPattern();
			// Bits already programmed are not checked. Newly enabled upper bits must not be all
			// zero.
			if (!page.wizard.userBitsProgrammed && programmed && !hasPattern) {

				page.wizard
						.showValidationPopup(
								"Please specify a non-zero pattern for USER[31:8].",
								ElfStrings.EFuseWizard_SPECIFY_NON_ZERO_PATTERN,
								page.upperDataField, PopupPosition.TOP_RIGHT, -1, -1);
				ok = false;
			}
		}

		/*
		 * All is in order, save the settings and continue
		 */
		if (ok) {
			// Settings are saved before the page changes. When ok is false the page stays open
			// with the popup shown.
			page.wizard.saveSettings();
			page.wizard.setCurrentPage(page.wizard.nextPage);
		}

	}
}
