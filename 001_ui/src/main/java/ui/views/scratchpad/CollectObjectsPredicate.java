/*
 * A tree-node predicate used only for its side effect: each node whose source row resolves is
 * added to the given set.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

import ui.data.prefs.DataObject;

class CollectObjectsPredicate implements Predicate<TreeRowNode> {
    final ScratchPadTreeTable treeTable;
    final Set collected;

    CollectObjectsPredicate(ScratchPadTreeTable treeTable, Set collected) {
        this.treeTable = treeTable;
        this.collected = collected;
    }

    @Override
    public boolean apply(TreeRowNode o) {
        return collect(o);
    }

    /**
     * Always answers false, so no node ever counts as a match. A node without a source row adds
     * nothing.
     */
    public boolean collect(TreeRowNode node2) {
        DataObject dataObject = node2.getSourceRow();
        if (dataObject != null) collected.add(dataObject);
        return false;
    }
}
