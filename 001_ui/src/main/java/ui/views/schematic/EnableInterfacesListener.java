/*
 * Handles the "Enable platform interfaces" link of the table's empty view by running that command
 * from the table's context.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

class EnableInterfacesListener implements ActionListener {

	final PlatformInterfaceTable table;

	EnableInterfacesListener(PlatformInterfaceTable table) {
		this.table = table;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		ActionHandler c = table.context
				.getAction(CommandId.ENABLE_PLATFORM_INTERFACES);
		// Nothing runs when the command is absent or cannot run now.
		if (c != null && c.canRunNow()) {
			c.runWithHandling();
		}
	}
}
