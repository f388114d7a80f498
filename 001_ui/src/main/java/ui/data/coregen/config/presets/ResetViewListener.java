package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows the schematic of the channels again from the start.
 */
class ResetViewListener implements ActionListener {

	final GtNetlistView view;

	ResetViewListener(GtNetlistView view) {
		this.view = view;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The event is not read; every press resets the same view.
		view.resetView();
	}
}
