/*
 * Refreshes selected blocks of a block design by running a RefreshBlockTask in a TaskRunner over
 * the design context's parent window. The action is always available, but it can run only when the
 * primary selection is a block object that is a platform leaf or unbundled. run does nothing when
 * the design context can't be saved.
 */
package ui.views.commands;

import static ui.data.prefs.RsbDataType.RSB_BLOCK;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.DataObject;
import ui.data.rsb.BlockDesign;
import ui.data.addr.BlockObject;
import ui.project.Project2;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

public class RefreshRsbBlockAction extends ViewAction {

	DesignContext designContext;

	public RefreshRsbBlockAction(DesignContext designContext) {
		super(designContext);
		this.designContext = designContext;
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	protected boolean canRunSelf() {
		DataObject item = designContext.getSelection().getPrimaryItem();

		if (item instanceof BlockObject) {
			return ((BlockObject) item).isPlatformLeaf()
					|| ((BlockObject) item).isUnbundled();
		}

		return false;
	}

	@Override
	public String getHandlerName() {
		return "RefreshRSBBlock";
	}

	@Override
	protected void run() {
		if (!designContext.isSaveable())
			return;
		// Passes every selected RSB_BLOCK item, not only the primary item that canRunSelf checked.
		refreshBlock(designContext.getParentWindow(), designContext.getProject(),
				designContext.getBlockDesign(),
				designContext.getSelection().getAllOfKind(RSB_BLOCK));

	}

	private void refreshBlock(Component parent, Project2 project,
			BlockDesign design, Collection<DataObject> selectedItems) {

		// The empty list and message builder are handed to the task, and nothing here reads them
		// after startTask.
		ArrayList<BlockObject> blocksToRefresh = new ArrayList<BlockObject>();

		StringBuilder messageStringBuilder = new StringBuilder();
		RefreshBlockTask task = new RefreshBlockTask(this,designContext,selectedItems, blocksToRefresh,
				messageStringBuilder, project, design);
		TaskRunner taskDialog = new TaskRunner(parent, task);
		taskDialog.startTask();

	}

}
