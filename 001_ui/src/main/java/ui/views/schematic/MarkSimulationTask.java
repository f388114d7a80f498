/*
 * Background task that, after the base execute, sets the simulation attribute to true on the given
 * blocks in the session's design, using the editor's project reference.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.actions.BlockDesignCommands;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

class MarkSimulationTask extends BackgroundTask {
	final ArrayList blocks;
	final BlockEditor helper;

	MarkSimulationTask(BlockEditor h, DialogOwner o, ArrayList l) {
		super(o);
		helper = h;
		blocks = l;
	}

	@Override
	public String getTitle() {
		return "Mark Simulation";
	}

	@Override
	public String getMessage() {
		return "Setting property";
	}

	@Override
	public void execute() {
		super.execute();
		BlockDesignCommands.setSimAttribute(helper.projectRef.getProject(), helper.session.getDesign(), blocks, true);
	}
}
