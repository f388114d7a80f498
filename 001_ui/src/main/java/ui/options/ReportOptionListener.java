/*
 * Forwards each click on a report check box to the owning settings page's reloadHost, as shown.
 */
package ui.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ReportOptionListener implements ActionListener {
	final ReportSettings settingsPage;
	ReportOptionListener(ReportSettings panel){
		 settingsPage = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		
		settingsPage.reloadHost();
		
		
	}
 }
