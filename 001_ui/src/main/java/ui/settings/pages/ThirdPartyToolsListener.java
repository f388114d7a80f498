/*
 * Forwards every value change from the page's file chooser fields to
 * ThirdPartyToolsPage.notifyChanged and ignores focus gains, so one instance can serve all fields.
 */
package ui.settings.pages;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

class ThirdPartyToolsListener implements ChangeListener2 {

	final ThirdPartyToolsPage page;

	ThirdPartyToolsListener(ThirdPartyToolsPage page) {
		this.page = page;
	}

	@Override
	public void onFocusGained(ChangeEvent2 event) {
		// Not needed
	}

	@Override
	public void onValueChanged(ChangeEvent2 event) {
		page.notifyChanged();
	}

}
