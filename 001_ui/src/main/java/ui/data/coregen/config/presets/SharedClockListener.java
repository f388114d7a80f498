package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Gives the channels that share their clocks (the wizard's shared clock channels) the reference
 * clocks of the current channel.
 */
class SharedClockListener implements ActionListener {

	final NetlistModel model;
	final ViewConfig settings;

	SharedClockListener(NetlistModel model, ViewConfig settings) {
		this.model = model;
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Channel current = model.getCurrentChannel();
		// With no current channel there are no clocks to copy.
		if (current == null) {
			return;
		}
		String tx = current.getRefClkValue(true);
		String rx = current.getRefClkValue(false);
		for (String id : settings.sharedClockChannels) {
			// The current channel is skipped, and an empty clock value is not copied, so the other
			// channels keep theirs.
			if (!id.equals(current.getId())) {
				if (!tx.isEmpty()) {
					model.setClockSource(true, id, tx);
				}
				if (!rx.isEmpty()) {
					model.setClockSource(false, id, rx);
				}
			}
		}
		// Saved once, after every channel has been set.
		model.saveChannelSettings();
	}
}
