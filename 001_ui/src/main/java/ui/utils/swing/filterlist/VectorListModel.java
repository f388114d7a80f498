/*
 * Read-only list model over a Vector, read live with no copy and no change events.
 */
package ui.utils.swing.filterlist;

import java.util.Vector;

import javax.swing.AbstractListModel;

/**
 * A simple List model adapter
 */
class VectorListModel extends AbstractListModel<Object>
{
	final Vector listData;

	VectorListModel(Vector vector)
	{
		this.listData = vector;
	}

	@Override
	public int getSize()
	{
		return listData.size();
	}

	@Override
	public Object getElementAt(int index)
	{
		// Out-of-range indexes throw from Vector.elementAt.
		return listData.elementAt(index);
	}
}
