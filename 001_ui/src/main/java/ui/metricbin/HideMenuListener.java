/*
 * Hides the selected bins by passing the popup menu's Hide command to the owning table panel.
 */
package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HideMenuListener implements ActionListener {
	final TableMouseListener menu;

	HideMenuListener(TableMouseListener menu) {
		this.menu=menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.owner.hideSelectedBins();
	}
}
