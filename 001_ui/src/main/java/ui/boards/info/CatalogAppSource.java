/*
 * Lazily fills the model's pendingItems with the repository's installed items and returns that
 * same list, not a copy. An empty result is fetched again on the next call.
 */
package ui.boards.info;

import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;

class CatalogAppSource implements ItemsSource {
	final CatalogPanel model;

	CatalogAppSource(CatalogPanel h)
	{
		this.model = h;
	}

	@Override
	public ArrayList<Item> getApps() {
		if (model.pendingItems.isEmpty()) {
			model.pendingItems.addAll(AppUtils.getInstalledItems(model.repository));
		}
		return model.pendingItems;
	}

}
