/*
 * Orders cell values by display text: an IpChangeUtil by getDisplayName(false), anything else by
 * toString, and null as empty text.
 */
package ui.views.ipstatus;

import java.util.Comparator;

import ui.data.coregen.IpChangeUtil;

class ValueComparator implements Comparator {

	final IpStatusPanel panel;

	ValueComparator(IpStatusPanel panel) {
		this.panel = panel;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		String str1;
		String str2;

		if (obj1 != null && obj1 instanceof IpChangeUtil) {
			str1 = ((IpChangeUtil) obj1).getDisplayName(false);
		} else {
			str1 = obj1 != null ? obj1.toString() : "";
		}
		if (obj2 != null && obj2 instanceof IpChangeUtil) {
			str2 = ((IpChangeUtil) obj2).getDisplayName(false);
		} else {
			str2 = obj2 != null ? obj2.toString() : "";
		}

		// Case-sensitive comparison; e.g. null against "a" compares "" with "a", so null sorts
		// first.
		return str1.compareTo(str2);
	}
}
