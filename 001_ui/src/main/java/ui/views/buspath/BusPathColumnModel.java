/*
 * Column model for the bus path table: it stores column preferences under a fixed key, takes the
 * visible columns from the owner's table model, and gives every column a new BusPathCellRenderer.
 */
package ui.views.buspath;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class BusPathColumnModel extends BaseTable {

    final BusPathTable owner;

    BusPathColumnModel(BusPathTable owner, Resource resource) {
        super(resource);
        this.owner = owner;
    }

    @Override
    public String getPreferenceKey() {
        return "BUS_PATH_TABLE_COLUMNS";
    }

    @Override
    public int[] getVisibleColumns() {
        // Stays null while the owner or its table model is missing; otherwise the table model
        // answers with an empty array.
        int[] columns = null;
        if(owner != null && owner.tableModel != null) {
            columns = owner.tableModel.getColumnIndices();
        }
        return columns;
    }

    @Override
    public TableCellRenderer getColumnRenderer(int column) {
        switch (owner.tableModel.toModelColumn(column)) {
        default:
            return new BusPathCellRenderer(this, owner);
        }
    }
}
