package ui.data.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;

import ui.data.prefs.DataObject;

/**
 * Puts the objects of a design into the order that the views list them in: by name, without
 * regard to case; objects of equal names keep the order they came in. An object is named by its
 * getName when it is a DataObject, else by its text.
 */
public class ListOrderer<T> {

	private static final Comparator<Object> BY_NAME =
			Comparator.comparing(ListOrderer::nameOf, String.CASE_INSENSITIVE_ORDER);

	public ListOrderer() {
	}

	private static String nameOf(Object object) {
		if (object instanceof DataObject) {
			String name = ((DataObject) object).getName();
			return (name == null) ? "" : name;
		}
		return String.valueOf(object);
	}

	/**
	 * The objects in a new list, in order.
	 */
	public ArrayList<T> order(Collection<? extends T> objects) {
		ArrayList<T> ordered = new ArrayList<T>(objects);
		ordered.sort(BY_NAME);
		return ordered;
	}

	/**
	 * The objects in a new list, in order, each object once.
	 */
	public ArrayList<T> sort(Collection<? extends T> objects) {
		return order(new LinkedHashSet<T>(objects));
	}
}
