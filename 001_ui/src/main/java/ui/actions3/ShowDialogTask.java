package ui.actions3;

import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;

/**
 * Run by the IP upgrade dialog once the selected products are upgraded: generates their output
 * products again.
 */
class ShowDialogTask implements Runnable
{
	final RunContextMenu owner;
	final ArrayList<BlockDesign> products;

	ShowDialogTask(RunContextMenu owner, ArrayList<BlockDesign> products)
	{
		this.owner = owner;
		// The caller's list is kept, not copied, so changes made to it before run reach the
		// generation.
		this.products = products;
	}

	@Override
	public void run()
	{
		// The project is read from the owner when the task runs, not when it is built.
		DesignActions.generateSubDesignTargets(owner.getProject(), products);
	}
}
