package ui.views;

import java.util.Comparator;

/**
 * Orders the console's command line numbers from the top of the log down, so that its folds are
 * built again in document order.
 */
class LineIndexComparator implements Comparator<Integer> {

	final TclConsoleView view;

	LineIndexComparator(TclConsoleView view) { this.view = view; }

	@Override
	public int compare(Integer line1, Integer line2) {
		// Uses Integer.compare rather than subtraction, so a large gap between lines cannot
		// overflow into the wrong sign.
		return Integer.compare(line1, line2);
	}

}
