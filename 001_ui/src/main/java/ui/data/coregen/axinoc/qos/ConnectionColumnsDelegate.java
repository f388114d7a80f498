/*
 * Supplies per-column cell renderers and editors for a connections table owned by a Pin, under the
 * table id TABLE_COLUMNS. Column 0 keeps the base renderer and gets no editor. Every other column
 * gets a new ProhibitRenderer and ProhibitEditor on each call.
 */
package ui.data.coregen.axinoc.qos;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;
import ui.views.cells.ProhibitEditor;
import ui.views.cells.ProhibitRenderer;

/**
 * Sets up custom rendering and editing for the columns in the table.
 */
class ConnectionColumnsDelegate extends BaseTable {

    ConnectionColumnsDelegate(Pin connectionsTab, Resource resource) {
        super(resource);
        this.owner = connectionsTab;
    }

    final Pin owner;

    @Override
    public String getTableId() {
        return "TABLE_COLUMNS";
    }

    @Override
    public TableCellRenderer getColumnRenderer(int column) {
        if (column == 0) {
            return super.getColumnRenderer(column);
        } else {
            return new ProhibitRenderer();
        }
    }

    @Override
    public TableCellEditor getColumnEditor(int column) {
        if (column == 0) {
            return null;
        } else {
            return new ProhibitEditor();
        }
    }

}
