/*
 * Sends toolbar commands "new" and "remove" to the owning panel, then refreshes the toolbar
 * buttons' enabled states.
 */
package ui.metricbin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolBarListener implements ActionListener {
	final MetricBinTablePanel owner;

	ToolBarListener(MetricBinTablePanel owner) {
		this.owner=owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		switch (e.getActionCommand()) {
			case "new":
				owner.insertBin();
				break;

			case "remove":
				owner.deleteSelectedBins();
				break;
		}
		owner.updateButtons();
	}
}
