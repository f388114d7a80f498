package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables or disables a channel from its menu in the schematic.
 */
class EnableToggleListener implements ActionListener {

	final GtNetlistView view;
	final Channel channel;

	EnableToggleListener(GtNetlistView view, Channel channel) {
		this.view = view;
		this.channel = channel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Flips the enable box's checked state and leaves the change to the model.
		view.model.setChannelChecked(channel, !channel.isChecked());
	}
}
