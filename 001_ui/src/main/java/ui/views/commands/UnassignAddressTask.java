/*
 * Runs in the background to remove every address assignment in the owner's block design. execute
 * sorts the address spaces using the view's selection, gathers the master segment of each assigned
 * connection and deletes them all in one call. onFinished then expands every canvas controller
 * bound to the same design view.
 */
package ui.views.commands;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import ui.actions.BlockDesignCommands;
import ui.data.addr.AddressGroup;
import ui.data.addr.AddressMap;
import ui.data.addr.Connection2;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;
import ui.views.schematic.DesignContext;
import ui.views.schematic.ViewController;

class UnassignAddressTask extends BackgroundTask {
    final UnassignAddressAction owner;

    UnassignAddressTask(UnassignAddressAction owner, DialogOwner dlg) {
        super(dlg);
        this.owner = owner;
    }

    @Override
    public String getTitle() {
        return "Unasssign Address";
    }

    @Override
    public String getMessage() {
        return "Unassign address...";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        setShowDetails(false);
        AddressMap addressMap = ((DesignContext) owner.viewPanel).getBlockDesign().getAddressMap();
        Collection target = new ArrayList<>();
        // collect the master segments of all assigned connections
        ArrayList spaces = addressMap.getAddressSpaces();
        // Sorting the list in place fixes the order in which master segments are collected and
        // passed to the delete.
        owner.viewPanel.getSelection().sortObjects(spaces);
        Iterator iterator = spaces.iterator();
        while (iterator.hasNext()) {
            for (Connection2 connection : ((AddressGroup) iterator.next()).getConnections()) {
                if (connection.isAssigned()) {
                    target.add(connection.getMasterSegment());
                }
            }
        }
        // When no connection is assigned, nothing is deleted and the design is left untouched.
        if (target.size() > 0) {
            BlockDesignCommands.deleteObjects(((DesignContext) owner.viewPanel).getProject(),
                    ((DesignContext) owner.viewPanel).getBlockDesign(), target);
        }
    }

    @Override
    public void onFinished(int status) {
        // The status is not consulted, so controllers are expanded whether or not the delete ran.
        // Only controllers whose design context equals this view are expanded.
        for (ViewController controller : ((DesignContext) owner.viewPanel).getCanvasManager().getControllers()) {
            if (controller.getDesignContext().equals((DesignContext) owner.viewPanel)) {
                controller.expandAll();
            }
        }
    }
}
