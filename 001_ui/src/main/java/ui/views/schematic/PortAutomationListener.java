/*
 * Passes the instance item bound to one port automation popup entry to the owning bar when that
 * entry is chosen.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.addr.DesignItem;

/**
 * Implementation of ActionListener to initiate automation at the port level.
 */
class PortAutomationListener implements ActionListener {

	final DesignItem portModel;
	final ApplyAutomationBar owner;
	
	PortAutomationListener(ApplyAutomationBar owner, DesignItem portModel) {
		this.owner = owner;
		this.portModel = portModel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Does nothing while the builder context reports busy.
		owner.runAutomation(portModel);
	}

}
