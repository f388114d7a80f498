/*
 * Sortable tree model over the given TreeModel. It gives the root's child list a comparator that
 * treats all entries as equal and every other node's list a ComparatorBase, then lets the
 * superclass finish configuring the wrapper. Wrappers that are not a SortableListModel get no
 * comparator.
 */
package ui.data.design;

import com.jidesoft.list.ListModelWrapper;
import com.jidesoft.list.SortableListModel;
import com.jidesoft.tree.SortableTreeModel;

import javax.swing.tree.TreeModel;

import ui.utils.sort.ComparatorBase;

class SortedDesignTreeModel extends SortableTreeModel
{
	final Design owner;

	SortedDesignTreeModel(Design _owner, TreeModel treeModel)
	{
		super(treeModel);
		owner = _owner;
	}

	@Override
	protected void configureListModelWrapper(ListModelWrapper listModelForNode,
	                                         Object node)
	{
		if (listModelForNode instanceof SortableListModel)
		{
			if (getRoot().equals(node))
			{
				((SortableListModel) listModelForNode).setComparator(
				new NoOpComparator(this));
			} else
			{
				((SortableListModel) listModelForNode).setComparator(new ComparatorBase());
			}
		}

		super.configureListModelWrapper(listModelForNode, node);
	}
}
