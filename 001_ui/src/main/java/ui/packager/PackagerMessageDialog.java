package ui.packager;

import java.awt.Component;

import ui.design.dialogs.CriticalMessagesDialog;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * Error dialog for failed property writes, with its own set of buttons.
 */
class PackagerMessageDialog extends CriticalMessagesDialog {

	final PackagerPropertyPanel panel;

	PackagerMessageDialog(PackagerPropertyPanel packagerpropertypanel, Component component, DialogOwner dialogowner, String s, MessageList messagelist) {
		this.panel = packagerpropertypanel;

		super(component, dialogowner, s, messagelist);
	}

	@Override
	protected void initButtons() {
		// Builds only the button set chosen by createButtons(true, false).
		buttons = createButtons(true, false);
	}
}
