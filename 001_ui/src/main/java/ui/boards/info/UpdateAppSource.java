/*
 * Lazily fills the model's itemBuffer with the repository's updatable items and returns that list
 * itself. An empty result is fetched again on the next call.
 */
package ui.boards.info;

import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;

class UpdateAppSource implements ItemsSource {
	final CatalogPanel model;

	UpdateAppSource(CatalogPanel h)
	{
		this.model = h;
	}

	/** gets all apps that can be updated */

	@Override
	public ArrayList<Item> getApps() {
		if (model.itemBuffer.isEmpty()) {
			model.itemBuffer.addAll(AppUtils.getUpdatableItems(model.repository));
		}

		return model.itemBuffer;
	}
}
