/*
 * Opens a dialog with the Tcl source of the menu's command, taken from the app the detail panel
 * shows.
 */
package ui.b.appdetail;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.boards.widgets.CommandReferenceDialog;
import ui.utils.StringUtils2;
import ui.data.tclapp.TclAppRegistry;

class ViewSourceListener implements ActionListener {
	
	final AppCommandMenuListener menu;

	ViewSourceListener(AppCommandMenuListener menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
	  // Read at click time, so it follows the panel's current app.
	  String appName = menu.panel.appName;
  	String source = TclAppRegistry.getProcSource(appName, menu.commandName);
  	
  	// Without valid source, the click shows nothing.
  	if (StringUtils2.isValid(source)) {
  		CommandReferenceDialog srcDialog = 
  				new CommandReferenceDialog(menu.parent, "", source);
  		srcDialog.setTitle("Source Code: " + menu.commandName);
  		srcDialog.showDialog();
    }
	}

}
