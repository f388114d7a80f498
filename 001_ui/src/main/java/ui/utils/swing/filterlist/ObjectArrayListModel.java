/*
 * Serves a fixed array of objects to a Swing list as its model, index for index.
 */
package ui.utils.swing.filterlist;

import javax.swing.AbstractListModel;

/**
 * A list model over a fixed array of objects.
 */
public class ObjectArrayListModel extends AbstractListModel<Object> {

	private static final long serialVersionUID = 1L;

	private final Object[] items;

	public ObjectArrayListModel(Object[] items) {
		// A null array becomes an empty one, so the size is 0; any other array is kept as given,
		// not copied.
		this.items = items == null ? new Object[0] : items;
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public Object getElementAt(int index) {
		// An index outside 0 to size minus one throws ArrayIndexOutOfBoundsException.
		return items[index];
	}
}
