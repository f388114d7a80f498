package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Replaces the bins with the metric's defaults through the panel.
 */
class RestoreMenuListener implements ActionListener {
	final TableMouseListener menu;

	RestoreMenuListener(TableMouseListener menu) {
		this.menu=menu;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		menu.owner.restoreDefaults();
	}
}
