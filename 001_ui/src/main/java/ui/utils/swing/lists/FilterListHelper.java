package ui.utils.swing.lists;

import javax.swing.JList;

/**
 * Helpers for the lists of filterable choosers.
 */
public final class FilterListHelper {

	private FilterListHelper() {
	}

	/**
	 * Whether the list can be acted on: it is shown and has entries, and, when a selection is
	 * needed, one is selected.
	 */
	public static boolean isReady(JList list, boolean needsSelection) {
		// A null, hidden or empty list is never ready, whatever needsSelection says.
		if (list == null || !list.isShowing() || list.getModel().getSize() == 0) {
			return false;
		}
		return !needsSelection || !list.isSelectionEmpty();
	}
}
