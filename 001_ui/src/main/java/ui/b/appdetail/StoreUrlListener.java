/*
 * Opens the store page address, fixed at construction, with the detail panel as the owning
 * component.
 */
package ui.b.appdetail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.AppContext2;

class StoreUrlListener implements ActionListener {
	
	final String url;
	final AppDetailPanel panel;
	
	StoreUrlListener(AppDetailPanel panel, String url) {
		this.panel = panel;
		this.url = url;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AppContext2.getInstance().openUrl(panel, url);
	}

}
