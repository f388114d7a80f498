/*
 * Comparator that treats every pair as equal; the tree model it holds is never consulted.
 */
package ui.data.design;

import java.util.Comparator;

class NoOpComparator implements Comparator
{
	final SortedDesignTreeModel treeModel;

	NoOpComparator(SortedDesignTreeModel _treeModel)
	{
		treeModel = _treeModel;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return 0;
	}
}
