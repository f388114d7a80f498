/*
 * Calls the general page's reloadHost whenever the open-report-tabs spinner reports a state
 * change.
 */
package ui.options;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class OpenTabsListener implements ChangeListener {
	final GeneralSettings owner;
	OpenTabsListener(GeneralSettings host) {
		owner = host;
	}
	
	@Override
	public void stateChanged(ChangeEvent e) {
		owner.reloadHost();
	} 

}
