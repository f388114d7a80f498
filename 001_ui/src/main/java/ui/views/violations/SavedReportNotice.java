/*
 * Status-level banner reading "This is a saved report", whose second item is clickable and runs a
 * SavedReportAction tied to this banner.
 */
package ui.views.violations;

import java.util.ArrayList;

import ui.messages.Messages;
import ui.views.BannerItem;
import ui.views.BannerLevel;
import ui.views.WarningBanner;

class SavedReportNotice extends WarningBanner {

	final ViolationsPanel panel;

	public SavedReportNotice(ViolationsPanel panel, boolean animate) {
		super(animate);
		this.panel = panel;
		buildItems();
	}

	private void buildItems() {
		// Visibility is decided once, at construction, from whether the panel is frozen or showing
		// a saved view at that moment.
		setVisible(panel.isFrozen() || panel.isSavedView());
		setLevel(BannerLevel.STATUS);
		final ArrayList<BannerItem> items = new ArrayList<BannerItem>();
		items.add(new BannerItem("This is a".trim(), Messages.VioResultsTab_THIS));
		items.add(new BannerItem("saved report", new SavedReportAction(this), Messages.VioResultsTab_SAVED_REPORT));
		setItems(items);
	}
}
