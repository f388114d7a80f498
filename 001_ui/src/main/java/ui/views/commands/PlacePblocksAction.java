/*
 * Opens the pblock placement dialog for a floorplan view after the user accepts any stale-design
 * prompt. The action is available for an open project that is neither elaborated nor empty, and it
 * can run once the design has at least one block.
 */
package ui.views.commands;

import ui.boards.pblocks.PlacePblocksDialog;
import ui.views.FloorplanView;

public class PlacePblocksAction extends AbstractViewCommand {
    public PlacePblocksAction(FloorplanView floorplanView) {
	super(floorplanView);
    }

    @Override
    public boolean canRunSelf() {
	return getDesign().getBlocks().blockCount() > 0;
    }

    @Override
    public boolean isAvailable() {
       return project.isOpen() &&
               !projectView.getProjectHolder().isElaborated() &&
               !projectView.getProjectHolder().isEmpty();

    }

    @Override
    public void run() {
	if (floorplanView.confirmStaleBeforeAction()) {
	    PlacePblocksDialog dlg = new PlacePblocksDialog(floorplanView);
	    dlg.showDialog();
	}
    }

    @Override
    public String getHandlerName() {
	return "PlacePblocks";
    }
}
