/*
 * Task that creates a block design from values collected by CreateBlockDesignDialog. When a new
 * simulation set name was given, it first creates that set and makes it the design's source set.
 */
package ui.views.schematic;

import ui.actions.BlockDesignCommands;
import ui.actions.DesignActions;
import ui.frmwork.Task;

class CreateBlockDesignTask implements Task {
	final String simSetName;
	final String directory;
	final String designName;
	final CreateBlockDesignDialog dialog;

	CreateBlockDesignTask(CreateBlockDesignDialog dialog, String simSetName, String directory, String designName) {
		this.dialog = dialog;
		this.simSetName = simSetName;
		this.directory = directory;
		this.designName = designName;
	}

	@Override
	public String getTitle() {
		return "Create Block Design";
	}

	@Override
	public String getMessage() {
		return "Creating block design...";
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {

		// The new set is looked up by name after creation and overwrites dialog.blockDesign, so
		// the design is attached to it.
		if (simSetName != null) {
			DesignActions.createSimFileSet(dialog.project, simSetName);
			dialog.blockDesign = dialog.project.getDesignMgr().findSet(simSetName);
		}

		// The sentinel maps to an empty directory string; any other text is passed through as the
		// directory.
		if (directory.equals(CreateBlockDesignDialog.LOCAL_TO_PROJECT)) {
			BlockDesignCommands.createDesign(dialog.view.getProject(), designName, "", dialog.blockDesign);
		} else {
			BlockDesignCommands.createDesign(dialog.view.getProject(), designName, directory, dialog.blockDesign);
		}
	}

	// Nothing to do here
	@Override
	public void setProgress(int progress) {
	}

	@Override
	public boolean isIndeterminate() {
		// We do not know how long this will take
		return true;
	}

	/**
	 * Always false; the task reports no finished state itself.
	 */
	@Override
	public boolean isFinished() {
		return false;
	}

}
