/*
 * Passes the popup menu's delete command to the owning table panel, which removes the bins
 * currently selected.
 */
package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DeleteMenuListener implements ActionListener {
	final TableMouseListener menu;

	DeleteMenuListener(TableMouseListener menu) {
		this.menu=menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.owner.deleteSelectedBins();
	}
}
