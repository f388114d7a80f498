package ui.utils.swing.filterlist;

import javax.swing.JList;

/**
 * Scrolls lists to their rows.
 */
public class ListScroller {

	private ListScroller() {
	}

	/** Scrolls the list so that the row shows; a missing list or a row out of range is ignored. */
	public static void scrollToIndex(JList<?> list, int index) {
		// An empty model has size 0, so no index passes and nothing scrolls.
		if (list != null && index >= 0 && index < list.getModel().getSize()) {
			list.ensureIndexIsVisible(index);
		}
	}
}
