/*
 * Calls the general page's reloadHost whenever the recent-directories count spinner reports a
 * change of state.
 */
package ui.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RecentDirectoriesListener implements ChangeListener {
	final GeneralSettings owner;
	RecentDirectoriesListener(GeneralSettings host) {
		owner = host;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.reloadHost();
	} 

}
