/*
 * Shows console help for the menu's command, with the menu's parent component as the parent of the
 * help dialog.
 */
package ui.b.appdetail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.TclConsole;

class HelpListener implements ActionListener {

	final AppCommandMenuListener menu;
	
	HelpListener(AppCommandMenuListener menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
  	TclConsole console = TclConsole.getInstance();
  	console.showHelp(menu.commandName, menu.parent);
	}

}
