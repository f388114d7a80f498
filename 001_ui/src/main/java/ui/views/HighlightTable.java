/*
 * Table for the highlight view that keeps its column settings under a fixed key and draws only the
 * Name column with RunningIconRenderer2, built from the view's owner and its highlighted items;
 * every other column returns null.
 */
package ui.views;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class HighlightTable extends BaseTable {

    final HighlightView view;
    HighlightTable(HighlightView view, TableModel model, Resource helpRes) {
        super(model, helpRes);
        this.view = view;
    }

    @Override
    public String getColumnSettingsKey() {
        return "HighlightView_Table_Columns";
    }

    @Override
    public TableCellRenderer getColumnRenderer(int columnModelIndex) {
        if (columnModelIndex == HighlightTableModel.COLUMN_NAME) {
            return new RunningIconRenderer2(view.owner, view.highlightedItems);
        }
        return null;
    }
}
