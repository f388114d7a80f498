package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the selected bins as shown through the panel.
 */
class ShowMenuListener implements ActionListener {
	final TableMouseListener menu;

	ShowMenuListener(TableMouseListener menu) {
		this.menu=menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.owner.showSelectedBins();
	}
}
