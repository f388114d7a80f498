/*
 * Banner action that applies the serial I/O analyzer window layout through a layout command. It
 * then makes the hardware debug view the active view again.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.views.commands.ViewLayoutCommand;

@SuppressWarnings("serial")
class ShowSioScansDialogAction extends BannerAction {
	final HardwareDebugView owner;
	
	ShowSioScansDialogAction(HardwareDebugView owner) {
		this.owner = owner;
	}
	
 public void actionPerformed(ActionEvent e) {

	new ViewLayoutCommand(owner.getWorkspace(), LayoutNames.SERIAL_IO_ANALYZER).runWithHandling();
	owner.getWorkspace().activateView(owner);
	 
	  }
	}
