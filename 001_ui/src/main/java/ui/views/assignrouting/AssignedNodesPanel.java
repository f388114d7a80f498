/*
 * Wraps the owner's assigned table in a list panel and exposes its table model as the filterable
 * list. The owner must build assignedTable before it constructs this panel.
 */
package ui.views.assignrouting;

import ui.utils.swing.filterlist.FilterableList;
import ui.panel.selection.ListPanelBase;
import ui.frmwork.resources.Resource;

@SuppressWarnings("LeakingThisInConstructor")
class AssignedNodesPanel extends ListPanelBase {

    final AssignRoutingPanel owner;

    AssignedNodesPanel(final AssignRoutingPanel panel, Resource title) {
        super(title);
        owner = panel;
        this.add(owner.assignedTable);
    }

    @Override
    public FilterableList getFilterableList() {
        return owner.assignedTable.getTableModel();
    }

}
