package ui.views.assignrouting;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.SelectionMenu;
import ui.frmwork.resources.Resource;
import ui.views.FloorplanView;

/**
 * Neighbor node table: its popup menu assigns the selected neighbor to the route.
 */
class NeighborNodeTable extends ValueCache {

    final AssignRoutingPanel owner;
    final MenuItem assignNodeItem;

    NeighborNodeTable(final AssignRoutingPanel panel,
                      final FloorplanView viewer,
                      final boolean multiSelect,
                      final Resource title,
                      final MenuItem assignNode) {
        super(viewer, multiSelect, title);
        owner = panel;
        assignNodeItem = assignNode;
    }

    /**
     * One selected neighbor can be assigned; the selection items follow.
     */
    @Override
    protected void buildPopupMenu(JPopupMenu menu) {
        // With no selection the menu stays empty, and the popup listener then shows nothing.
        if (!hasSelection()) {
            return;
        }
        // The same assign item is reused in every menu.
        menu.add(assignNodeItem);
        // Assigning needs exactly one selected neighbor, even when the table allows several.
        assignNodeItem.setEnabled(getSelectionCount() == 1);
        // The selection menu gets only the selected nodes that are design objects.
        SelectionMenu selectionMenu = new SelectionMenu(view, getSelection());
        menu.addSeparator();
        menu.add(selectionMenu.createMenuItem());
    }
}
