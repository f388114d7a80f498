/*
 * Sortable tree table model that reads each cell from the underlying SignalTableModel. It maps the
 * tree row to that model's row index and the view column through the controller's
 * getActualColumnAt, and returns null for a null row.
 */
package ui.views.ports;

import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTreeTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.table.TableModel;

class SignalTreeTableModel extends SortableTreeTableModel {
    final SignalTreeController treeController;

    SignalTreeTableModel(SignalTreeController treeController, TableModel tableModel) {
        super(tableModel);
        this.treeController = treeController;
    }

    protected Object getValueAt(Row row, int i) {
        if (row != null) {
            SignalTableModel actualTableModel = (SignalTableModel) TableModelWrapperUtils.getActualTableModel(this);
            return actualTableModel.getValueAt(actualTableModel.getRowIndex((SignalTreeRow) row), treeController.getActualColumnAt(i));
        } else {
            return null;
        }
    }
}
