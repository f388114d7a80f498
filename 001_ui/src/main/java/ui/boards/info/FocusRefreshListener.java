/*
 * When the catalog gains focus, re-shows the details of every card whose detail page is marked
 * dirty. It then clears the dirty flag and repaints each card's page.
 */
package ui.boards.info;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import ui.utils.pages.PagePanel;
import ui.utils.swing.ScrollPaneFactory;

class FocusRefreshListener implements FocusListener {
	final CatalogPanel model;

	FocusRefreshListener(CatalogPanel h)
	{
		this.model = h;
	}

	@Override
	public void focusLost(final FocusEvent e)
	{}

	@Override
	public void focusGained(final FocusEvent focusEvent) {
		for (Object obj : model.filterPanel.getViews()) {
			if (obj instanceof ScrollPaneFactory) {
				// A view may be a scroll pane; in that case the card is its viewport view.
				obj = ((ScrollPaneFactory) obj).getViewport().getView();
			}

			if (obj instanceof ItemCard) {
				final ItemCard card = (ItemCard) obj;
				final PagePanel detailPanel = card.getDetailScroll();

				if (detailPanel.isDirty()) {
					model.showDetails(obj);
				}

				// The flag is cleared for every card, dirty or not, so each change triggers one
				// re-show.
				detailPanel.setDirty(false);
				detailPanel.repaint();
			}
		}
	}
}
