package ui.views.assignrouting;

import ui.utils.swing.filterlist.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;

/**
 * Adds owner.neighborTable in its constructor, so the table must be built before this panel.
 */
@SuppressWarnings("LeakingThisInConstructor")
class NeighborNodesPanel extends ListPanelBase {

    final AssignRoutingPanel owner;

    NeighborNodesPanel(final AssignRoutingPanel panel, Resource title) {
        super(title);
        owner = panel;
        // owner.neighborTable must be built before this panel, or null is added.
        this.add(owner.neighborTable);
    }

    /**
     * Filtering works on the neighbor table's own model.
     */
    @Override
    public FilterableList getFilterableList() {
        // The filter field works on the rows of the neighbor table.
        return owner.neighborTable.getTableModel();
    }

}
