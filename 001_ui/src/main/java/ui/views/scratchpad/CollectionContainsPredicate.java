/*
 * Matches a tree node when the given collection contains the node's source row. The lookup uses
 * the collection's own contains.
 */
package ui.views.scratchpad;

import com.google.common.base.Predicate;

import java.util.Collection;

class CollectionContainsPredicate implements Predicate<TreeRowNode> {
    final ScratchPadTreeTable treeTable;
    final Collection items;

    CollectionContainsPredicate(ScratchPadTreeTable treeTable, Collection items) {
        this.treeTable = treeTable;
        this.items = items;
    }

    @Override
    public boolean apply(TreeRowNode o) {
        return containsItem(o);
    }

    public boolean containsItem(TreeRowNode node2) {
        // getSourceRow resolves a DataReference before the lookup, so references match the objects
        // they point to.
        return items.contains(node2.getSourceRow());
    }
}
