/*
 * Table used for the Primitives listing; isCellEditable returns false for every row and column, so
 * none of the model's rows can be edited in place.
 */
package ui.views.utilization2;

import javax.swing.table.TableModel;

import ui.frmwork.resources.Resource;
import ui.utils.table.BaseTable;

class PrimitivesTable extends BaseTable {

    final UtilizationTreeTablePanel owner;

    PrimitivesTable(UtilizationTreeTablePanel owner, TableModel tm, Resource r) {
        super(tm, r);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }
}
