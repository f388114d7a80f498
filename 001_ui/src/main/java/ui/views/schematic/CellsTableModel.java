/*
 * A three-column table model of block objects showing name, TYPE and VLNV. Properties are read
 * with the shared settings of TablePanelBase, and any column past 2 is blank.
 */
package ui.views.schematic;

import ui.data.addr.BlockObject;
import ui.data.prefs.DataObject;

/**
 * The model of the cells table: each cell's name, type and IP (its VLNV).
 */
class CellsTableModel extends BlockTableModel {
    private static final long serialVersionUID = 1L;

    CellsTableModel(int columnCount) {
        super(columnCount);
    }

    @Override
    public String getColumnName(int column) {
        switch (column) {
            case 0:
                return "Name";
            case 1:
                return "Type";
            case 2:
                return "IP";
            default:
                return "";
        }
    }

    @Override
    public Object getValueAt(int row, int column) {
        DataObject o = getItem(row);
        // A row whose item is not a BlockObject, including a null item, yields an empty string in
        // every column rather than failing.
        if (!(o instanceof BlockObject)) {
            return "";
        }
        BlockObject cell = (BlockObject) o;
        switch (column) {
            case 0:
                return cell.getName();
            case 1:
                // TYPE and VLNV come from the cell's properties, not from fields, so their values
                // depend on TablePanelBase.sharedSettings.
                return cell.getProperty("TYPE", TablePanelBase.sharedSettings);
            case 2:
                return cell.getProperty("VLNV", TablePanelBase.sharedSettings);
            default:
                return "";
        }
    }
}
