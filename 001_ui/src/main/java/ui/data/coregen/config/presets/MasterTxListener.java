package ui.data.coregen.config.presets;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Makes the channel chosen in the combo box the master of the transmit reference clock.
 */
class MasterTxListener implements ActionListener {

	final NetlistModel model;
	final ViewConfig settings;

	MasterTxListener(NetlistModel model, ViewConfig settings) {
		this.model = model;
		this.settings = settings;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		// Only a combo box with a selection acts; the item's text is passed as the channel id that
		// becomes the transmit clock's master.
		if (source instanceof javax.swing.JComboBox && ((javax.swing.JComboBox<?>) source).getSelectedItem() != null) {
			model.handleMasterCommand("TX_MASTER_CHANNEL", ((javax.swing.JComboBox<?>) source).getSelectedItem().toString()); //$NON-NLS-1$
		}
	}
}
