/*
 * Orders tree rows by the name of their data item, falling back to each object's toString wrapped
 * in a NONE-type Folder when it is not an IpTreeRow or has no data item.
 */
package ui.views.ipstatus;

import java.util.Comparator;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.common.Folder;

class NameComparator implements Comparator {

	final IpStatusPanel panel;

	NameComparator(IpStatusPanel panel) {
		this.panel = panel;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		DataObject item1 = new Folder(DataType.NONE, obj1.toString());
		DataObject item2 = new Folder(DataType.NONE, obj2.toString());

		if (obj1 instanceof IpTreeRow && ((IpTreeRow) obj1).getDataItem() != null) {
			item1 = ((IpTreeRow) obj1).getDataItem();
		}
		if (obj2 instanceof IpTreeRow && ((IpTreeRow) obj2).getDataItem() != null) {
			item2 = ((IpTreeRow) obj2).getDataItem();
		}
		// Case-sensitive String.compareTo, so a name "Zeta" sorts before "alpha".
		return item1.getName().compareTo(item2.getName());
	}
}
