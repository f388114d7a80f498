/*
 * Opens the dialog for saving the block design of a design context under a new name; the action
 * can always run.
 */
package ui.views.commands;

import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;
import ui.views.schematic.SaveRsbDesignAsDialog;

public class SaveRsbDesignAsAction extends ViewAction {

	/**
	 * Handed to a new dialog on each run.
	 */
	private DesignContext designContext;

	public SaveRsbDesignAsAction(DesignContext designContext) {
		super(designContext);
		this.designContext = designContext;
	}

	@Override
	protected boolean canRunSelf() {
		return true;
	}

	@Override
	public String getHandlerName() {
		return "SaveRSBDesignAs";
	}

	@Override
	protected void run() {
		new SaveRsbDesignAsDialog(designContext).showDialog();

	}

}
