/*
 * Compares cell values as strings, treating any value that is not a String, including IpTreeRow
 * and null, as empty, so all such values sort together before non-empty strings.
 */
package ui.views.ipstatus;

import java.util.Comparator;

class StringComparator implements Comparator {

	final IpStatusPanel panel;

	StringComparator(IpStatusPanel panel) {
		this.panel = panel;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		String str1;
		String str2;

		if (!(obj1 instanceof IpTreeRow) && obj1 instanceof String) {
			str1 = obj1.toString();
		} else {
			str1 = "";
		}
		if (!(obj2 instanceof IpTreeRow) && obj2 instanceof String) {
			str2 = obj2.toString();
		} else {
			str2 = "";
		}

		return str1.compareTo(str2);
	}
}
