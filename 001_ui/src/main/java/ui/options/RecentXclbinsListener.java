/*
 * Calls the general page's reloadHost whenever the recent-Xclbins count spinner reports a state
 * change.
 */
package ui.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentXclbinsListener implements ChangeListener {
	final GeneralSettings owner;
	RecentXclbinsListener(GeneralSettings host) {
		owner = host;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.reloadHost();
	} 

}
