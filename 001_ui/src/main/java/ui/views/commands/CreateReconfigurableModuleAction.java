/*
 * Action on a project view that opens one of two dialogs for creating a reconfigurable module. It
 * is enabled only when exactly one design node, block or hierarchical block is selected. In a
 * DesignContext view with a selected block or hierarchical block, it first checks the partition
 * setup, then opens CreateReconfigModuleDialog. Hierarchy objects are checked for a module
 * reference, and block containers for a validated diagram. Otherwise it derives a default name,
 * and possibly a parent partition, from the selected design node and source file, and opens
 * ReconfigurableModuleDialog.
 */
package ui.views.commands;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.addr.BlockContainer;
import ui.data.addr.HierarchyObject;
import ui.data.common.collections.StringList;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.design.DesignElement;
import ui.data.design.DesignScope;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.CreateReconfigModuleDialog;
import ui.views.schematic.DesignContext;

public class CreateReconfigurableModuleAction extends ViewAction
{
    public CreateReconfigurableModuleAction(ProjectView view)
    {
        super(view);
    }

    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    protected boolean isEnabledState()
    {
        // Enable only if exactly one design node, block or hierarchical block is selected.
        DataKind[] primarySelectionKinds = { DataType.DESIGN_GRAPH_NODE, BlockKinds.RSB_BLOCK, BlockKinds.RSB_HIERBLOCK };
        ArrayList selectedObjects = view.getDesignFlags().getAllSelected(primarySelectionKinds);
        if (selectedObjects != null)
        {
            // Two or more selected items disable the action just as none do; for example, a block
            // plus a graph node gives size 2 and false.
            return selectedObjects.size() == 1;
        }
        else
        {
            return false;
        }
    }

    @Override
    public String getActionName()
    {
        return "CreateReconfigurableModule";
    }

    /**
     * Checks two things in order: that the block names a module reference, and that the project's
     * partition manager knows a partition by that name. Each failure shows its own warning to the
     * user and returns false. The reference is read with length() directly, so getModuleReference
     * must not return null here.
     */
    public static boolean validateModuleReference(ProjectView view, HierarchyObject pds)
    {
        String partitionName = pds.getModuleReference();

        if (partitionName.length() == 0)
        {
            String title = "Missing Module Reference"; 
            String msg = "Unable to find module reference for block '" + pds.getName() + "'";
            CustomOptionPane.showTextDialog(view.getParentWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }
        else if (view.getProject().getPartitionMgr().getPartition(partitionName) == null)
        {
            String title = "Missing Partition Definition"; 
            String msg = "Unable to find partition definition for module reference '" + partitionName + "'";
            CustomOptionPane.showTextDialog(view.getParentWindow(), msg, title, JOptionPane.WARNING_MESSAGE);
            return false;
        }
        return true;
    }

    @Override
    protected void run()
    {
        // Both stay empty unless the design-node path below fills them, and both are used only by
        // ReconfigurableModuleDialog.
        String defaultName = "";
        String parentPartitionName = "";

        // Look in the primary selection buffer for block container or block
        DataObject primarySelection = view.getDesignFlags().getFirstSelected(BlockKinds.RSB_BLOCK);
        // A plain block takes precedence; the hierarchical block is looked up only when no block
        // is selected.
        if (primarySelection == null)
        {
            primarySelection = view.getDesignFlags().getFirstSelected(BlockKinds.RSB_HIERBLOCK);
        }
        // A selected block outside a DesignContext view, or no selected block at all, falls
        // through to the design-node path below.
        if (view instanceof DesignContext && primarySelection != null)
        {
            // Hierarchy objects that are partition definitions must pass validateModuleReference
            // first. A selection that matches neither this branch nor the block-container branch
            // opens no dialog.
            if (primarySelection instanceof HierarchyObject && ((HierarchyObject) primarySelection).getDesignKind().isPartitionDefinition())
            {
                if (validateModuleReference(view, (HierarchyObject) primarySelection))
                {
                    new CreateReconfigModuleDialog(view.getParentWindow(), (DesignContext) view).showDialog();
                }
            }
            else if (primarySelection instanceof BlockContainer && ((BlockContainer) primarySelection).isPartitionDefinition())
            {
                // before block defn can be created from Block container in the BD,
                // make sure that the block design is in 'validated' state
                if (!((DesignContext) view).getDiagram().isValidated())
                {
                    String title = "Create Reconfigurable Module";
                    String msg = "Block Design is not in validated state. Please run Validate Design and resolve errors before creating a new Reconfigurable Module";
                    CustomOptionPane.showTextDialog(((DesignContext) view).getParentWindow(), msg, title, JOptionPane.ERROR_MESSAGE);
                    return;
                }

                new CreateReconfigModuleDialog(view.getParentWindow(), (DesignContext) view).showDialog();
            }
        }
        else
        {
            DataObject obj = view.getDesignFlags().getFirstSelected(DataType.DESIGN_GRAPH_NODE);

            StringList reason = new StringList();
            // When a design node is selected but canCreateDefinition returns false, the reasons it
            // collected are shown and no dialog opens. With no node selected, the dialog still
            // opens with an empty default name.
            if (obj != null && !((DesignElement) obj).canCreateDefinition(reason))
            {
                CustomOptionPane.showTextDialog(view.getDialogParent(), reason.toString(), "Create Reconfigurable Definition", JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (obj != null)
                defaultName = ((DesignElement) obj).getDefinitionName();

            DataObject srcSel = view.getDesignFlags().getFirstSelected(DataType.SRC_FILE);
            // The parent partition is looked up only when a default name exists and a source file
            // is selected. The source selection is cast to BlockDesign without a check, so it must
            // be one.
            if (!defaultName.isEmpty() && srcSel != null)
            {
                BlockDesign bDs = (BlockDesign) srcSel;
                ConstraintSet cs = project.getDesignMgr().findConstraintSet(bDs.getFile());

                // updateState runs before getScope, so the scope is read after the project state
                // is refreshed; a null scope leaves the parent partition empty.
                project.updateState();
                DesignScope ds = project.getDesignMgr().getScope(cs);
                if (ds != null)
                {
                    // The block design's partition name is taken only when the scope has no module
                    // by the default name. For example, a default name 'rm_a' that is absent from
                    // the scope gives the block design's partition name; if it is present, the
                    // name stays empty.
                    if (!ds.containsModule(defaultName))
                    {
                        parentPartitionName = bDs.getPartitionName();
                    }
                }
            }

            // Passes this action so the dialog can reach its view and project and set the project
            // field.
            new ReconfigurableModuleDialog(this, getView(), defaultName, parentPartitionName).showDialog();
        }
    }
}
