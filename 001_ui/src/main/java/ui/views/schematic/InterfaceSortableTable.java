package ui.views.schematic;

import com.jidesoft.grid.SortableTable;

import javax.swing.ListSelectionModel;

import ui.frmwork.resources.Resource;

/**
 * The table of the platform interfaces view: sortable by any column, one or more rows selected;
 * the resource names it to help and the recorder.
 */
class InterfaceSortableTable extends SortableTable {
    private static final long serialVersionUID = 1L;

    final PlatformInterfaceTable owner;
    final Resource resource;

    InterfaceSortableTable(PlatformInterfaceTable owner, Resource resource) {
        this.owner = owner;
        this.resource = resource;
        // Several rows, contiguous or not, can be selected at once.
        setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        // The table fills the whole viewport height, so the empty area below the last row belongs
        // to the table.
        setFillsViewportHeight(true);
        if (resource != null) {
            // The component is named after the resource; without a resource it keeps no name.
            setName(resource.toString());
        }
    }

    public Resource getResource() {
        return resource;
    }
}
