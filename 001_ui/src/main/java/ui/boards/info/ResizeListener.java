package ui.boards.info;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import ui.utils.pages.PagePanel;

/**
 * A resized catalog panel marks the detail panes of its cards for a new layout; each is laid out
 * for the new width when it is shown again.
 */
class ResizeListener extends ComponentAdapter {

	final CatalogPanel panel;

	ResizeListener(CatalogPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// The filter panel may not exist yet; there is nothing to mark until it does.
		if (panel.filterPanel == null) {
			return;
		}
		for (Object view : panel.filterPanel.getViews()) {
			PagePanel detailPane = CatalogPanel.findDetailPane(view);
			if (detailPane != null) {
				// Marked panes are not laid out now; only the revalidate below asks for layout.
				detailPane.setDirty(true);
				detailPane.revalidate();
			}
		}
	}
}
