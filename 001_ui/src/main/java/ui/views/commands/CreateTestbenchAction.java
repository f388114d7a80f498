/*
 * Action that creates a testbench for each block design handed to performOnDesigns, through
 * DesignActions.createTestbench. It is offered when at least one selected block design qualifies:
 * it must be a block design source that is neither top nor a module definition, and it must be
 * available and enabled. It is enabled when hasSelectedDesigns is true.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.actions.DesignActions;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.frmwork.CommandId;
import ui.project.Project2;
import ui.views.ProjectView;
import ui.views.opensource.SourceSetNode;

public class CreateTestbenchAction extends MasterBlockRow
{
    public CreateTestbenchAction(ProjectView view)
    {
        super(view);
    }

    @Override
    public String getActionName()
    {
        return "CreateTestbench";
    }

    @Override
    protected String getBusyMessage()
    {
        return "Createing Testbench...";
    }

    @Override
    protected String getTitle()
    {
        return CommandId.CREATE_TESTBENCH.getLabel(true);
    }

    @Override
    public boolean isAvailable()
    {
        // Only offered for enabled, available block designs that are neither top nor module definitions
        for (DataObject obj : view.getDesignFlags().getSelectedObjects())
        {
            if (obj != null && obj instanceof BlockDesign)
            {
                BlockDesign bDs = (BlockDesign) obj;
                if (bDs.isBlockDesignSource() && !bDs.getSourceKind().isTop() && // not a top
                    !bDs.getSourceKind().isModuleDefinition() && // not a module definition
                    bDs.isAvailable() &&
                    bDs.isEnabled())
                {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean isEnabledState()
    {
        return hasSelectedDesigns();
    }

    @Override
    protected void performOnDesigns(Project2 project, ArrayList<BlockDesign> blockDesigns)
    {
        // Works on this.project rather than the project argument, for both the constraint set and
        // testbench creation.
        CellSelection selectedRows = view.getDesignFlags();

        // Use the constraint set of the selection source when it qualifies
        ConstraintSet cs = this.project.getActiveConstraintSet();
        // When the selection came from a source-set node whose constraint set is a simulation set,
        // that set replaces the project's active constraint set. Any other source, a null set or a
        // non-simulation set keeps the active one.
        if (selectedRows.getSource() instanceof SourceSetNode)
        {
            SourceSetNode node = (SourceSetNode) selectedRows.getSource();

            ConstraintSet sourceSet = node.getConstraintSet();
            if (sourceSet != null)
            {
                if (sourceSet.getSetType().isSimulationSet())
                    cs = sourceSet;
            }
        }

        // The same constraint set is used for every design in the list.
        for (BlockDesign bDs : blockDesigns)
        {
            DesignActions.createTestbench(this.project, bDs, cs);
        }
    }
}
