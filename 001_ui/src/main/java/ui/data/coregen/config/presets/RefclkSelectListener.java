package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Chooses a reference clock of a channel from its menu in the schematic.
 */
class RefclkSelectListener implements ActionListener {

	final GtNetlistView view;
	final boolean isTx;
	final Channel channel;
	final String value;

	RefclkSelectListener(GtNetlistView view, boolean isTx, Channel channel, String value) {
		this.view = view;
		this.isTx = isTx;
		this.channel = channel;
		this.value = value;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Direction and clock name are fixed when the menu item is made; the event itself is not
		// read.
		view.model.applyClockByName(isTx, channel, value);
	}
}
