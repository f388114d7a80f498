package ui.build.summary;

import ui.utils.swing.ScrollPaneFactory;

class ScrollResetTask implements Runnable {
	final ScrollPaneFactory scroll;

	/**
	 * Constructs a ScrollResetTask.
	 *
	 * @param formComparePanel The owning summary panel.
	 * @param scroll          The ScrollPaneFactory whose scroll position will be reset.
	 */
	ScrollResetTask(BuildSummaryPanel formComparePanel, ScrollPaneFactory scroll) {
		this.scroll = scroll;
	}

	@Override
	public void run() {
		// Both bars go back to 0, which shows the top left of the form after the first layout.
		scroll.getVerticalScrollBar().setValue(0);
		scroll.getHorizontalScrollBar().setValue(0);
	}
}
