/*
 * Runs the create-custom-command action for the command whose pop up menu item was chosen, and
 * skips it when the action reports it cannot run.
 */
package ui.b.appdetail;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.frmwork.FrameworkAction;
import ui.views.commands.CreateCommandAction;

class CreateCommandListener implements ActionListener {
	
	final AppCommandMenuListener menu;

	CreateCommandListener(AppCommandMenuListener menu) {
		this.menu = menu;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		FrameworkAction task = new CreateCommandAction(menu.panel.host, menu.commandName);
		if (task.canRun()) {
			task.run();
		}
	}

}
