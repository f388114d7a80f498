/*
 * Background task that creates a block container for one block of the action's diagram through
 * BlockDesignCommands.createBlockContainer, naming it after the block. It also closes the Tcl
 * console sourcing state paired with CreateTeamBDAction.run.
 */
package ui.views.commands;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.BlockObject;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

class CreateTeamBDTask extends BackgroundTask
{
    final BlockObject block;
    final CreateTeamBDAction action;

    CreateTeamBDTask(CreateTeamBDAction action, ProjectView view, BlockObject block)
    {
        super(view);
        this.action = action;
        this.block = block;
    }

    @Override
    public String getTitle()
    {
        return "Create Team BD";
    }

    @Override
    public String getProgressText()
    {
        return "Creating team BD ...";
    }

    @Override
    public boolean isCancellable()
    {
        return false;
    }

    @Override
    public void doWork()
    {
        try
        {
            // The base doWork runs first; if it throws, the container is not created, but the
            // finally block below still ends sourcing.
            super.doWork();
            BlockDesignCommands.createBlockContainer(action.project, action.blockDesign.getDiagram(), block, block.getName());
        }
        finally
        {
            // Ends the sourcing begun by CreateTeamBDAction.run, once, whether or not the work succeeds.
            TclConsole.getInstance().endSourcing();
        }
    }

    @Override
    public void onProgress(int progress)
    {
        super.onProgress(progress);
    }
}
