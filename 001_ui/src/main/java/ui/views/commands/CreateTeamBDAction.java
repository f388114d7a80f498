package ui.views.commands;

import javax.swing.JOptionPane;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.data.addr.BlockContainer;
import ui.data.addr.BlockObject;
import ui.data.common.AppMode;
import ui.utils.swing.CustomOptionPane;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

/**
 * Turns the primary selected block container into a team block design using a background task.
 */
public class CreateTeamBDAction extends ViewAction
{
    DesignContext blockDesign;

    public CreateTeamBDAction(DesignContext blockDesign)
    {
        super(blockDesign);
        this.blockDesign = blockDesign;
    }

    @Override
    protected boolean isEnabledState()
    {
        return (blockDesign.getDesignFlags().getPrimaryObject() instanceof BlockContainer);
    }

    @Override
    public boolean isAvailable()
    {
        return AppMode.isTeamDesignEnabled();
    }

    @Override
    protected void run()
    {
        // before block container can be executed on a cell,
        // make sure that the block design is in 'validated' state
        if (!blockDesign.getDiagram().isValidated())
        {
            String title = "Create Team BD";
            String msg = "Block Design is not in validated state. Please run Validate Design and resolve errors before creating a partition.";
            CustomOptionPane.showTextDialog(blockDesign.getParentWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Sourcing begun here is ended in CreateTeamBDTask.doWork, so the task must start on
        // every path after this line.
        TclConsole.getInstance().beginSourcing();
        // isEnabledState enables the action only while the primary object is a BlockContainer.
        BlockObject bo = (BlockObject) blockDesign.getDesignFlags().getPrimaryObject();
        CreateTeamBDTask task = new CreateTeamBDTask(this, blockDesign, bo);
        new TaskRunner(blockDesign.getDialogParent(), task).startTask();
    }

    @Override
    public String getActionName()
    {
        return "CreateTeamBD";
    }
}
