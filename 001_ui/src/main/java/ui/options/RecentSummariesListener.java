/*
 * Calls the general page's reloadHost whenever the recent-summaries count spinner reports a state
 * change.
 */
package ui.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentSummariesListener implements ChangeListener {
	final GeneralSettings owner;
	RecentSummariesListener(GeneralSettings host) {
		owner = host;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.reloadHost();
	} 

}
