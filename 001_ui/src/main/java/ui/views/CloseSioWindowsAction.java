/*
 * Banner action that runs the serial I/O scans-window command and then the links-window command.
 * Each runs only if its handler exists and can run now.
 */
package ui.views;

import java.awt.event.ActionEvent;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

@SuppressWarnings("serial")
class CloseSioWindowsAction extends BannerAction {
	final HardwareDebugView owner;
	
	CloseSioWindowsAction(HardwareDebugView owner) {
		this.owner = owner;
	}
	
 public void actionPerformed(ActionEvent e) {
	    ActionHandler handler = owner.getActionHandler(CommandId.HARDWARE_SIO_SCANS_WINDOW );
	    if (handler != null && handler.canRunNow())
	    	handler.runWithHandling();
	    
	    ActionHandler handler2 = owner.getActionHandler(CommandId.HARDWARE_SIO_LINKS_WINDOW );
	    if (handler2 != null && handler2.canRunNow())
	    	handler2.runWithHandling();
	    // This runs last, so the debug view becomes the active view again after both window
	    // commands.
	    owner.getWorkspace().activateView(owner);
  }

}
