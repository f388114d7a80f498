/*
 * Forwards preference-change events to the RecentManager trim method for the limit that changed.
 * The report limit trims both the report and file lists, and any other event type or preference
 * name is ignored.
 */
package ui.lifecycle;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;

class RecentPreferenceListener implements ClusterEventListener {
	final RecentManager manager;
	
	RecentPreferenceListener(RecentManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void accepts(final FrameworkEvent m) {
		int type = m.getType();
		// preference change event
		if (type != 245)
			return;

		// The event's object is taken as the name of the changed preference.
		String pref = (String) m.getObject();
		switch (pref) {
			case "FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE":
				manager.trimSummaryLists();
				break;

			case "FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE":
				manager.trimXclbins();
				break;

			case "FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE":
				manager.trimReports();
				manager.trimFiles();
				break;

			case "FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE":
				manager.trimDirectories();
				break;
				
			default:
				break;
		}
	}
}
