/*
 * Wraps one menu command as a Task so a TaskRunner can run it, with the menu label shown as both
 * title and message. Running it sends the item's menu id to the executive, passing the check state
 * as "true" or "false" for checkable items and an empty argument otherwise.
 */
package ui.views.waveform.menu;

import javax.swing.JMenuItem;

import ui.actions3.ActionMenuItem;
import ui.frmwork.Task;
import ui.views.waveform.executive.protobuf.WVMenu;

class CommandTask implements Task {
	final String label;
	final JMenuItem menuItem;
	final WVMenu.WVMenuItemMessage message;
	final MenuItemListener listener;
	
	CommandTask (MenuItemListener listener, String label, JMenuItem item, WVMenu.WVMenuItemMessage message) {
		this.listener = listener;
		this.label = label;
		menuItem = item;
		this.message = message;
	}

	@Override
	public String getTitle() {
		return label;
	}

	@Override
	public String getMessage() {
		return label;
	}

	@Override
	public boolean isAvailable() {
		return false;
	}

	@Override
	public void execute() {
		// ActionMenuItem is the checkable item type MenuBuilder creates, so isSelected gives its
		// checkmark state after the click.
		if (menuItem instanceof ActionMenuItem) {
			listener.builder.view.executive.executeMenuItem (message.getMenuid(), Boolean.toString(menuItem.isSelected()));
		} 
		else {
			listener.builder.view.executive.executeMenuItem (message.getMenuid(), "");
		}
	}

	@Override
	public void setProgress(int pos) {}

	@Override
	public boolean isIndeterminate() { return true; }

	@Override
	public boolean isFinished() { return true; }
}
