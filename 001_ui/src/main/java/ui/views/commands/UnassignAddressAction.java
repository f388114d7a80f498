package ui.views.commands;

import java.util.Iterator;

import ui.boards.widgets.TaskRunner;
import ui.data.addr.AddressGroup;
import ui.data.addr.AddressMap;
import ui.data.addr.Connection2;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.schematic.DesignContext;

/**
 * An action to unassign all assigned address segments of the block design.
 */
public class UnassignAddressAction extends ViewAction {

    /**
     * Constructs an <code>UnassignAddressAction</code>.
     * 
     * @param panel
     *            the associated <code>ProjectView</code>
     */
    public UnassignAddressAction(ProjectView panel) {
        super(panel);
    }

    /**
     * Returns whether this <code>UnassignAddressAction</code> should be available.
     * 
     * @return always <code>true</code>
     * 
     * @see ui.frmwork.ActionHandler#isApplicable()
     */
    @Override
    public boolean isApplicable() {
        return true;
    }

    /**
     * Enabled only while at least one connection in the block design's address map is assigned.
     */
    @Override
    protected boolean canRun() {
        return hasUnassignableAddress();
    }

    /**
     * Stops at the first assigned connection, and a map with no address spaces gives false. The
     * view panel must be a DesignContext, or the cast fails.
     */
    private boolean hasUnassignableAddress() {
        AddressMap addressMap = ((DesignContext) viewPanel).getBlockDesign().getAddressMap();

        if (addressMap.hasAddressSpaces()) {
            Iterator iterator = addressMap.getAddressSpaces().iterator();
            while (iterator.hasNext()) {
                for (Connection2 connection : ((AddressGroup) iterator.next()).getConnections()) {
                    if (connection.isAssigned()) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Returns the identifier for unassigning address segments.
     * 
     * @return the identifier "UnassignAddress"
     * 
     * @see ui.frmwork.ActionHandler#getId()
     */
    @Override
    public String getId() {
        return "UnassignAddress";
    }

    /**
     * Performs the unassign address action.
     * 
     * @see ui.frmwork.ActionHandler#run()
     */
    @Override
    protected void run() {
        // A design that cannot be made editable is left untouched.
        if (!((DesignContext) viewPanel).confirmEditable()) {
            return;
        }
        // The removal runs as a background task through TaskRunner, parented to the view's dialog
        // parent.
        UnassignAddressTask addressTask = new UnassignAddressTask(this, viewPanel.getDialogOwner());
        TaskRunner taskRunner = new TaskRunner(viewPanel.getDialogParent(), addressTask);
        taskRunner.startTask();
    }
}
