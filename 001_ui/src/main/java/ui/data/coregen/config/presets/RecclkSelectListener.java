package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Chooses the port of a channel's recovered clock from its menu in the schematic.
 */
class RecclkSelectListener implements ActionListener {

	final GtNetlistView view;
	final Channel channel;
	final String value;

	RecclkSelectListener(GtNetlistView view, Channel channel, String value) {
		this.view = view;
		this.channel = channel;
		this.value = value;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The port name is fixed when the menu item is made; the event itself is not read.
		view.model.applyRecClockByName(channel, value);
	}
}
