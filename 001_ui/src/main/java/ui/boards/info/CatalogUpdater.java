/*
 * Background task that refreshes catalog data, showing indeterminate progress that cannot be
 * cancelled. With no catalog selected, it empties the Tcl apps panel and downloads the catalog.
 * Otherwise it empties the store panel of the selected tab and refreshes that catalog by name.
 */
package ui.boards.info;

import ui.data.tclapp.TclAppStore;
import ui.utils.AppUtils;
import ui.frmwork.BackgroundTask;
import ui.views.workspace.DialogOwner;

/** BackgroundTask responsible for refreshing the catalog/stores data */

class CatalogUpdater extends BackgroundTask {

	public CatalogUpdater(StoreDialog m, final DialogOwner parent) {
		super(parent);

		this.owner = m;
	}

	final StoreDialog owner;

	@Override
	public String getTitle() {
		return "Refresh Catalog";
	}

	@Override
	public String getDescription() {
		return "Downloading the latest version of the catalog...";
	}

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public void run() {

		super.run();

		if (owner.selectedCatalog == null) {
			owner.tclAppsPanel.clearItems();
			TclAppStore.downloadCatalog();
		} else {
			if (owner.selectedCatalog != null) {
				// Tab index i maps to storePanels entry i-1, so tab 2 clears storePanels.get(1).
				owner.storePanels.get(owner.tabbedPane.getSelectedIndex() - 1).clearItems();
				AppUtils.refreshCatalog(owner.selectedCatalog.getName());
			}
		}
	}

	@Override
	public void setProgress(final int progress) {
	}

	@Override
	public boolean isIndeterminate() {
		return true;
	}

	@Override
	public boolean isCancellable() {
		return false;
	}
}
