/*
 * An assigned-node table whose right-click menu is rebuilt from the owner panel's selection every
 * time it opens. The four popup items are created by the owner and only added here, and their
 * listeners call back into the owner.
 */
package ui.views.assignrouting;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.data.device.wire.Node2;
import ui.data.physdb.PhysNode;
import ui.frmwork.resources.Resource;
import ui.views.FloorplanView;

class AssignedNodeTable extends ValueCache {

    final MenuItem removeItem;
    final MenuItem addGapBeforeItem;
    final MenuItem addGapAfterItem;
    final MenuItem autoRouteItem;
    final AssignRoutingPanel owner;

    AssignedNodeTable(final AssignRoutingPanel panel, 
                        final FloorplanView viewer, 
                        final boolean multiSelect, 
                        final Resource title, 
                        final MenuItem gap_before_after, 
                        final MenuItem gap_after, 
                        final MenuItem route, 
                        final MenuItem remove) {
        super(viewer, multiSelect, title);
        owner = panel;
        removeItem = remove;
        addGapBeforeItem = gap_before_after;
        addGapAfterItem = gap_after;
        autoRouteItem = route;
    }

    /**
     * For one selected node, the node is passed to the controller's selectNode, and the position
     * it returns is used to look at the nodes above and below. A gap item is offered only where
     * that neighbor is absent or not a gap. A selected gap instead gets auto-route, enabled when
     * the model allows it, and hides the selection submenu entries. Remove is added whenever the
     * selection is removable.
     */
    @Override
    protected void buildPopupMenu(JPopupMenu menu) {
        SelectionMenu selectionMenu = new SelectionMenu(view, this.getSelection());
        boolean isPipSelected = true;
        if (owner.assignedTable.hasSelection()) {
            if (owner.assignedTable.getSelectionCount() == 1) {
                Node2 node = (Node2)owner.assignedTable.getSelectedValue();
                int pipIndex = owner.getAssignedTableView().getSelectedRow();
                // When the table holds no value, falls back to the controller's node at the
                // selected row. If that is also null, the menu stays empty.
                if (node == null) {
                    node = owner.routingController.getNode(pipIndex).getDeviceNode();
                }
                if (node == null) {
                    return;
                }
                int pipLocation = owner.routingController.selectNode(node, pipIndex);
                boolean droppedNode = node.isGap();
                if (!droppedNode) {
                    PhysNode upperUnit = owner.routingController.getNode(pipLocation - 1);
                    PhysNode lowerUnit = owner.routingController.getNode(pipLocation + 1);
                    if (upperUnit == null || !upperUnit.isGap()) {
                        menu.add(addGapBeforeItem);
                    }
                    if (lowerUnit == null || !lowerUnit.isGap()) {
                        menu.add(addGapAfterItem);
                    }
                } else {
                    isPipSelected = false;
                    menu.add(autoRouteItem);
                    autoRouteItem.setEnabled(owner.routingContext.routingModel.canAutoRoute(owner.getSelectedRow2(), owner.getNodeList()));
                }
            }
            if (owner.isSelectionRemovable()) {
                menu.add(removeItem);
            }
        }
        menu.addSeparator();
        menu.add(selectionMenu.createMenuItem());
        if (isPipSelected) {
            menu.addSeparator();
            selectionMenu.populateMenu(menu);
        }
    }

}
