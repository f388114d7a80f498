/*
 * Lazily fills the model's itemList with the repository's not-installed items and returns that
 * list itself. An empty result is fetched again on the next call.
 */
package ui.boards.info;

import java.util.ArrayList;

import ui.frmwork.xhub.Item;
import ui.utils.AppUtils;

class InstalledAppSource implements ItemsSource {
	final CatalogPanel model;

	InstalledAppSource(CatalogPanel h)
	{
		this.model = h;
	}

	/** gets all apps that are not installed */

	@Override
	public ArrayList<Item> getApps() {
		if (model.itemList.isEmpty()) {
			model.itemList.addAll(AppUtils.getNotInstalledItems(model.repository));
		}

		return model.itemList;
	}
}
