package ui.views.schematic;

import com.jidesoft.grid.SortableTable;

import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;

/**
 * The table of the address paths view: sortable by any column, one or more rows selected;
 * the resource names it to help and the recorder.
 */
class IpStatusPanel extends SortableTable {
    private static final long serialVersionUID = 1L;

    final ViewCommands owner;
    final Resource resource;

    IpStatusPanel(ViewCommands owner, Resource resource) {
        this.owner = owner;
        this.resource = resource;
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setFillsViewportHeight(true);
        if (resource != null) {
            setName(resource.toString());
        }
    }

    public Resource getResource() {
        return resource;
    }
}
