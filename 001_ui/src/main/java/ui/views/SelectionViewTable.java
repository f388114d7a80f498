/*
 * Gives the selection view's table a fixed key for its column settings and supplies a
 * RunningIconRenderer for column 1, returning null for every other column.
 */
package ui.views;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

/**
 *  Provides a specialized base table for the selection view.
 */
class SelectionViewTable extends BaseTable {
    final SelectionView view;

    SelectionViewTable(SelectionView view, TableModel model, Resource resource) {
        super(model, resource);
        this.view = view;
    }

    @Override
    public String getTableKey() {
        return "SelectionView_Table_Columns";
    }

    @Override
    public TableCellRenderer getColumnRenderer(int column) {
        // Column 1 is SelectionTableModel.COLUMN_NAME, and a new renderer is built on each call.
        if (column == 1)
            return new RunningIconRenderer(view);
        return null;
    }
}
