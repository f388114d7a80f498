package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes a channel the master of the transmit reference clock from its menu in the schematic.
 */
class SetAsTxListener implements ActionListener {

	final GtNetlistView view;
	final Channel channel;

	SetAsTxListener(GtNetlistView view, Channel channel) {
		this.view = view;
		this.channel = channel;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Same command as choosing the channel in the transmit master combo box, given the
		// channel's id.
		view.model.handleMasterCommand("TX_MASTER_CHANNEL", channel.getId()); //$NON-NLS-1$
	}
}
