/*
 * Saves the block design of a design context while it has unsaved modifications. A SaveDesignTask
 * runs in a TaskRunner over the top-level ancestor of the context's window, and nothing happens
 * when the context can't be saved.
 */
package ui.views.commands;

import ui.boards.widgets.TaskRunner;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

public class SaveRsbDesignAction extends ViewAction {

	/**
	 * SaveDesignTask reads this field to get the design it saves.
	 */
	DesignContext designContext;

	public SaveRsbDesignAction(DesignContext designContext) {
		super(designContext);
		this.designContext = designContext;
	}

	@Override
	protected boolean canRunSelf() {
		return designContext.getBlockDesign().isModified();
	}

	@Override
	public String getHandlerName() {
		return "SaveRSBDesign";
	}

	@Override
	protected void run() {

		if (!designContext.isSaveable())
			return;

		SaveDesignTask task = new SaveDesignTask(this);
		TaskRunner taskDialog = new TaskRunner(designContext.getParentWindow().getTopLevelAncestor(),
				task);
		taskDialog.startTask();

	}

}
