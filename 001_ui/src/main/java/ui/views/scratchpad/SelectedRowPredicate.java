/*
 * Decides whether a tree node counts as selected by combining the table's row selection with the
 * nodes the model reports as selected.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.Arrays;
import java.util.List;

class SelectedRowPredicate implements Predicate<TreeRowNode> {
    final ScratchPadTreeTable treeTable;

    SelectedRowPredicate(ScratchPadTreeTable treeTable) {
        this.treeTable = treeTable;
    }

    @Override
    public boolean apply(TreeRowNode o) {
        return isVisibleSelected(o);
    }

    public boolean isVisibleSelected(TreeRowNode node2) {
        int rowIdx = treeTable.getRowIndex(node2);
        boolean sel = treeTable.isRowSelected(rowIdx);
        List selNodes = Arrays.asList(((ScratchPadTreeModel) TableModelWrapperUtils.getActualTableModel(treeTable.getModel())).getSelectedNodes());
        Row parent = (Row) node2.getParent();
        // True in three cases. First, the row is selected and editable and the node itself is not
        // model-selected. Second, the row is selected and its parent is model-selected. Third, the
        // row is not selected, its parent is model-selected and the parent's row is selected.
        return sel && treeTable.isRowEditable(rowIdx) && !selNodes.contains(node2) ||
                sel && selNodes.contains(parent) ||
                !sel && selNodes.contains(parent) && treeTable.isRowSelected(treeTable.getRowIndex(parent));
    }
}
