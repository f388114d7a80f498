/*
 * Dialog with only a close button, showing a table of system environment variables; each content
 * panel it creates loads a fresh snapshot of the environment.
 */
package ui.runconfig.dialog;

import java.awt.Component;

import ui.boards.widgets.BaseDialog;
import ui.boards.widgets.DialogOption;
import ui.frmwork.resources.Resource;

public class SystemEnvDialog extends BaseDialog {

	private static final String TITLE = "System Environment";


	   SystemEnvDialog(Component owner) {
		super(owner, TITLE, true, DialogOption.CLOSE_OPTION );
		init();
	}

	@Override
	protected String getDescription() {
		return "Here's a list of your system environment variables.";
	}

	@Override
	protected Resource getResource() {
		return null;
	}


	@Override
	protected Component createContentPanel() {
		return new SystemEnvPanel();
	}
}
