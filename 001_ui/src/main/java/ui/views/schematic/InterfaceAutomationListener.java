/*
 * Passes the connection bound to one connection automation popup item to the owning bar when that
 * item is chosen.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.Connection;

/**
 * Implementation of ActionListener to initiate automation by interface.
 */
class InterfaceAutomationListener implements ActionListener {

	final Connection interfaceModel;
	final ApplyAutomationBar owner;
	
	InterfaceAutomationListener(ApplyAutomationBar owner, Connection interfaceModel) {
		this.owner = owner;
		this.interfaceModel = interfaceModel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// runAutomation titles the dialog with the first title collected for this connection.
		owner.runAutomation(interfaceModel);
	}

}
