/*
 * Confirmation prompt, keyed CONFIRM_DISABLE_OOC_DIALOG, that OutOfContextSettingsDialog shows
 * before it turns off synthesized checkpoint generation for some designs; the caller checks
 * isCancelled() afterwards.
 */
package ui.compatibility.popup;

import ui.boards.widgets.PromptDialog;
import ui.resources.MainMenuMgr;

class DisableOocConfirmDialog extends PromptDialog {

  private static final String DESCRIPTION = 
      "Disabling this option will not generate a synthesized checkpoint for the IP for use in " 
	    + "implementation." + " The IP RTL source files will be synthesized and simulated with " 
	    + "the top-level design." + " The port stub files for third party synthesis black box "
	    + "support will not be generated."
			+ " Structural simulation models for third party simulators will also not be generated." ;
  final OutOfContextSettingsDialog owner;

	DisableOocConfirmDialog(OutOfContextSettingsDialog owner) {
		// The owner is passed to the base prompt as its parent and is also stored.
		super(owner, 2, DESCRIPTION, "CONFIRM_DISABLE_OOC_DIALOG",
		    "Generate Synthesized Checkpoint", false, MainMenuMgr.IPConfigureContextDialog_DISABLING_THIS_OPTION_WILL_NOT_GENERATE);
		this.owner = owner;
	}
}
