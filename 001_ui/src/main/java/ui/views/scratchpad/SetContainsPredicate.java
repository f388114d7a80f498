/*
 * Matches a tree node when the given set contains the node's source row. A node with no source row
 * is looked up as null.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Set;

class SetContainsPredicate implements Predicate<TreeRowNode> {
    final ScratchPadTreeTable treeTable;
    final Set keys;

    SetContainsPredicate(ScratchPadTreeTable treeTable, Set keys) {
        this.treeTable = treeTable;
        this.keys = keys;
    }

    @Override
    public boolean apply(TreeRowNode o) {
        return containsNode(o);
    }

    public boolean containsNode(TreeRowNode node2) {
        return keys.contains(node2.getSourceRow());
    }
}
