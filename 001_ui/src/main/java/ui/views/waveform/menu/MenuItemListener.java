/*
 * Handles clicks on menu items other than colors. It looks up the item's message by the item's
 * current text, then dispatches on the message's custom field. Named custom values open the find,
 * goto or settings dialogs, or call the cursor handler's clipboard operations directly. Any other
 * value is an ordinary command sent to the executive later on the event thread. That goes through
 * a TaskRunner when the message carries a long-task text, and otherwise runs directly, with
 * failures shown in an error dialog.
 */
package ui.views.waveform.menu;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.actions3.ActionMenuItem;
import ui.boards.widgets.TaskRunner;
import ui.frmwork.CommandFailedException;
import ui.utils.StringUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.views.waveform.settings.AnalogSettingsDialog;
import ui.views.waveform.settings.RealSettingsDialog;
import ui.views.waveform.executive.protobuf.WVMenu;
import ui.views.waveform.shared.WaveformHelper;

class MenuItemListener implements ActionListener {
	final JMenuItem menuItem;
	final MenuBuilder builder;

	MenuItemListener (MenuBuilder builder, JMenuItem item) {
		this.builder = builder;
		menuItem = item;
	}

	@Override
	public void actionPerformed (ActionEvent e) {
		// The item's text is the '&'-stripped label MenuBuilder used as the key, so this finds the
		// message from the most recent build.
		WVMenu.WVMenuItemMessage msg = builder.messagesByName.get(menuItem.getText());
		String custom = msg.getCustom();
		WaveformHelper.debug("Custom: " + custom);
		// Protobuf string getters return "" when unset, so items without a custom value fall
		// through to default.
		switch (custom) 
		{
		case "Find": {
			builder.view.getMainPanel().showFindDialog(false);
		} break;
		case "Find Value": {
			builder.view.getMainPanel().showFindDialog(true);
		} break;
		case "Goto": {
			builder.view.getMainPanel().showGotoDialog();
		} break;
		// Copies before deleting so the selection is on the clipboard before it is removed.
		case "Cut": {
			builder.view.getCursorHandler().copy();
			builder.view.executive.deleteSelection();
		} break;
		case "Paste": {
			builder.view.getCursorHandler().paste();
		} break;
		case "Copy": {
			builder.view.getCursorHandler().copy();
		} break;
		case "Copy Value": {
			builder.view.getCursorHandler().copyValue();
		} break;
		case "RealSettings": {
			new RealSettingsDialog (builder.view, msg.getMenuid(), null).showDialog();
		} break;
		case "AnalogSettings": {
			new AnalogSettingsDialog (builder.view, msg.getMenuid(), null).showDialog();
		} break;
		default:
			// ordinary menu items
			String commandName = (msg.hasLongtaskMsg()) ? msg.getLongtaskMsg() : null;

			// Runs after the current event handling finishes, on the Swing event thread.
			SwingUtilities.invokeLater(() -> {

				// A non-empty long-task text makes the command run through a TaskRunner with that
				// text as its label; otherwise it runs immediately here.
				if (StringUtils2.isValid(commandName)) 
				{
					CommandTask task = new CommandTask (this, commandName, menuItem, msg);
					TaskRunner runner = new TaskRunner (builder.view.getFrame(), task);
					runner.startTask();
				} 
				else {
					try 
					{
						if (menuItem instanceof ActionMenuItem) {
							builder.view.executive.executeMenuItem (msg.getMenuid(), Boolean.toString(menuItem.isSelected()));
						} 
						else {
							builder.view.executive.executeMenuItem (msg.getMenuid(), "");
						}
					} 
					catch (CommandFailedException e1) {
						// The dialog title is the raw message name with every '&' removed.
						CustomOptionPane.showExceptionDialog(builder.view.getFrame(), e1, msg.getName().replace ("&", ""), JOptionPane.ERROR_MESSAGE);
					}
				}
			});
		} 
	}
}
