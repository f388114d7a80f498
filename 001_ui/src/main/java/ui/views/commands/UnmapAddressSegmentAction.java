/*
 * Enables and launches removal of address mappings from the selected items in a block design view.
 * AppEnvironment.isAddressEditorNew decides which items count: assigned address paths when it is
 * set, address segments otherwise. run hands both selections to UnmapAddressSegmentTask, which
 * checks the same flag to choose what to delete, and runs it through a TaskRunner.
 */
package ui.views.commands;

import java.util.Collection;
import java.util.Iterator;

import ui.boards.widgets.TaskRunner;
import ui.data.prefs.BlockKind;
import ui.data.prefs.BlockKinds;
import ui.data.addr.Connection2;
import ui.utils.AppEnvironment;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

/**
 * An action to unmap the selected address segments.
 * 
 */
public class UnmapAddressSegmentAction extends ViewAction {

    /**
     * Same object as the inherited view panel, kept with its DesignContext type so the task can
     * reach the project and block design.
     */
    DesignContext designView;

    /**
     * Constructs an UnmapAddressSegmentAction.
     * 
     * @param panel
     *            the associated <code>DesignContext</code>
     */
    public UnmapAddressSegmentAction(DesignContext panel) {
        super(panel);
        designView = panel;
    }

    /**
     * Returns whether this action should be available.
     * 
     * @return always <code>true</code>
     * 
     * @see ui.frmwork.ActionHandler#isApplicable()
     */
    @Override
    public boolean isApplicable() {
        return true;
    }

    @Override
    protected boolean canRun() {
        // With the flag set, the command is enabled only if some selected address path is
        // assigned. For example, three selected paths with none assigned give false.
        if (AppEnvironment.isAddressEditorNew()) {
            BlockKind type = designView.getSelection().getSelectedType();
            if (type != null) {
                Collection c = designView.getSelection().getSelectedOfType(BlockKinds.RSB_ADDR_PATH);
                for (Iterator it = c.iterator(); it.hasNext();) {
                    Connection2 concat = (Connection2) it.next();
                    if (concat.isAssigned()) {
                        return true;
                    }
                }
            }
            return false;
        } else {
            // Otherwise the selection's type must be the segment kind, so a null type disables the
            // command.
            BlockKind type = designView.getSelection().getSelectedType();
            return (type != null) && type.equals(BlockKinds.RSB_ADDR_SEGMENT);
        }
    }

    /**
     * Returns the identifier for unmapping address segments.
     * 
     * @return the identifier "UnmapAddressSegment"
     * 
     * @see ui.frmwork.ActionHandler#getId()
     */
    @Override
    public String getId() {
        return "UnmapAddressSegment";
    }

    /**
     * Performs the unmap address segments action.
     * 
     * @see ui.frmwork.ActionHandler#run()
     */
    @Override
    protected void run() {
        // Nothing is gathered or deleted unless the view confirms that the design can be edited.
        if (!designView.confirmEditable()) {
            return;
        }

        Collection nodes = designView.getSelection().getSelectedOfType(BlockKinds.RSB_ADDR_SEGMENT);
        Collection paths = designView.getSelection().getSelectedOfType(BlockKinds.RSB_ADDR_PATH);
        UnmapAddressSegmentTask addressTask = new UnmapAddressSegmentTask(this, paths, nodes);
        TaskRunner taskRunner = new TaskRunner(viewPanel.getDialogParent(), addressTask);
        taskRunner.startTask();
    }
}
