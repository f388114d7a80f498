/*
 * A predicate that ticks off top-level tree nodes against a set of source rows and matches once
 * none are left.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;
import com.jidesoft.grid.ITreeTableModel;

import java.util.Set;

class RootRemovalPredicate implements Predicate<TreeRowNode> {
    final ScratchPadTreeTable treeTable;
    final Set remaining;

    RootRemovalPredicate(ScratchPadTreeTable treeTable, Set remaining) {
        this.treeTable = treeTable;
        this.remaining = remaining;
    }

    @Override
    public boolean apply(TreeRowNode o) {
        return removeRootAndTest(o);
    }

    public boolean removeRootAndTest(TreeRowNode node2) {
        // Only nodes whose parent is the model root remove anything. With remaining {A, B}, A's
        // top-level node leaves {B} and answers false; B's node then leaves {} and answers true.
        if (node2.getParent() == ((ITreeTableModel) treeTable.getModel()).getRoot())
            remaining.remove(node2.getSourceRow());
        return remaining.isEmpty();
    }
}
