package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes a channel the master of the receive reference clock from its menu in the schematic.
 */
class SetAsRxListener implements ActionListener {

	final GtNetlistView view;
	final Channel channel;

	SetAsRxListener(GtNetlistView view, Channel channel) {
		this.view = view;
		this.channel = channel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Same command as choosing the channel in the receive master combo box, given the
		// channel's id.
		view.model.handleMasterCommand("RX_MASTER_CHANNEL", channel.getId()); //$NON-NLS-1$
	}
}
