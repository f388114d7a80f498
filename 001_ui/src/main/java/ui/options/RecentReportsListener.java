/*
 * Calls the general page's reloadHost whenever the recent-reports count spinner reports a state
 * change.
 */
package ui.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentReportsListener implements ChangeListener {
	final GeneralSettings owner;
	RecentReportsListener(GeneralSettings host) {
		owner = host;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.reloadHost();
	} 

}
