/*
 * Reacts to table selection changes. It first refreshes the button states, then looks for the card
 * whose app name matches the selected row and shows that card in the detail split.
 */
package ui.boards.info;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.utils.swing.ScrollPaneFactory;

class AppSelectionListener implements ListSelectionListener {
	final CatalogPanel model;

	AppSelectionListener(CatalogPanel h)
	{
		this.model = h;
	}

	@Override
	public void valueChanged(final ListSelectionEvent event)
	{
		model.updateButtonStates();

		// Button states are refreshed before the null check below, so they also update when the
		// selection is cleared.
		final int row = model.table.getSelectedRow();
		final ObjectCell item = model.rowModel.getRow(row);

		if (item == null)
			return;

		// If no card matches, the detail content is left as it was.
		for (Object obj : model.filterPanel.getViews()) {
			if (obj instanceof ScrollPaneFactory) {
				obj = ((ScrollPaneFactory) obj).getViewport().getView();
			}

			if (obj instanceof ItemCard) {
				final ItemCard card = (ItemCard) obj;
				String value = item.value.toString();

				if (item.value instanceof AppInfo)
					value = ((AppInfo) item.value).getDisplayName();

				// Names are compared as exact strings: AppInfo rows use their display name, other
				// values use toString, and the first matching card wins.
				if (value.equals(card.getAppName())) {
					// show this card
					model.detailPanel = card.getInfoPanel();
					card.update();

					if (model.detailPanel != null) {
						if (item.value instanceof AppInfo)
							card.setApp(((AppInfo) item.value).app);

						model.detailPanel.updateImage();
					}

					model.detailSplit.setContent(card);
					return;
				}
			}
		}
	}
}
