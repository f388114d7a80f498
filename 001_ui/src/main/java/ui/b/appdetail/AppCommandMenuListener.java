package ui.b.appdetail;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.messages.Messages;
import ui.utils.swing.SwingUtils;

/**
 * Shows a pop up menu for an app command in the
 * app detail procs listing.
 */
class AppCommandMenuListener extends MouseAdapter {

	final AppDetailPanel panel;
	
	/** The app command */
	final String commandName;
	
	/** The parent for the help and source code dialogs */
	final Component parent;

	/**
	 * The parent given here is the component used when the help and source dialogs are opened.
	 */
	AppCommandMenuListener(AppDetailPanel panel, String commandName, 
			Component parent) {
		this.panel = panel;
		this.commandName = commandName;
		this.parent = parent;		
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		
		String label = "";
		PopupMenu popup = new PopupMenu();
		
		// Create Custom Command
		MenuItem createCmd = new MenuItem("Create Custom Command...", Messages.TclAppDetailPanel_CREATE_CUSTOM_COMMAND);
		createCmd.addActionListener(new CreateCommandListener(this));
		popup.add(createCmd);

		// Help
		MenuItem help = new MenuItem("Help...", Messages.TclAppDetailPanel_HELP);
		help.addActionListener(new HelpListener(this));
		popup.add(help);

		// View Source Code
		MenuItem viewSourceCode = new MenuItem("View Source Code...", Messages.TclAppDetailPanel_VIEW_SOURCE_CODE);
		viewSourceCode.addActionListener(new ViewSourceListener(this));
		popup.add(viewSourceCode);

		// Show pop up menu
		SwingUtils.showPopup(popup, e);
	}
	
}
