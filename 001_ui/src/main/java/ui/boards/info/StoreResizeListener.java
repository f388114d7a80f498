package ui.boards.info;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A resized store dialog lays its catalog panels out again for the new size.
 */
class StoreResizeListener extends ComponentAdapter {

	final StoreDialog dialog;

	StoreResizeListener(StoreDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void componentResized(ComponentEvent e) {
		// Each panel is revalidated before it is repainted, so it is drawn at its new size.
		for (CatalogPanel panel : dialog.storePanels) {
			panel.revalidate();
			panel.repaint();
		}
	}
}
