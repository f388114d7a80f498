/*
 * Background task, not cancelable, that imports the platform file of the block design selected in
 * the dialog's platform selector by evaluating a Tcl command.
 */
package ui.views.schematic;

import ui.TclConsole;
import ui.data.design.BlockDesign;
import ui.frmwork.BackgroundTask;

/**
 * Import the selected platform.
 */
class ImportPlatformAction extends BackgroundTask {

	final ImportPlatformDialog owner;

	ImportPlatformAction(ImportPlatformDialog owner) {
		super();
		this.owner = owner;
	}

	@Override
	public String getTitle() {
		return "Import Platform";
	}

	@Override
	public String getProgressText() {
		return "Importing platform...";
	}

	@Override
	public boolean isCancelable() {
		return false;
	}

	/**
	 * Import the platform file of the selected item.
	 */
	@Override
	public void execute() {
		super.execute();
		// The path is wrapped in Tcl braces so that a path with spaces stays one argument, e.g.
		// "vsi_import_platform {/a b/p}".
		String cmd = "vsi_import_platform {"
				+ ((BlockDesign) owner.platformSelector.getSelectedItem()).getFile().getAbsolutePath() + "}";
		TclConsole.getInstance().evalTclCommand(cmd);
	}
}
