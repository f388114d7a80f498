package ui.views.schematic;

import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.DataTable;

/**
 * The tree table of the address paths view (its folders hold the paths): sortable by any column,
 * one or more rows selected; the resource names it to help and the recorder.
 */
class IpStatusPanel extends DataTable {
    private static final long serialVersionUID = 1L;

    final ViewCommands owner;
    final Resource resource;

    IpStatusPanel(ViewCommands owner, Resource resource) {
        super(resource);
        this.owner = owner;
        this.resource = resource;
        // Several rows, contiguous or not, can be selected at once.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The table fills the whole viewport height, so the empty area below the last row belongs
        // to the table.
        setFillsViewportHeight(true);
        // The component is named after the resource; without a resource it keeps no name.
        if (resource != null) {
            setName(resource.toString());
        }
    }

    public Resource getResource() {
        return resource;
    }
}
