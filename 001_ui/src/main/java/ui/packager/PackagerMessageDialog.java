/*
 * Dialog that PackagerPropertyPanel.applyChanges builds to list the error raised while writing a
 * property. It passes the owner component, window manager, dialog key and message list straight to
 * CriticalMessagesDialog and changes only how the button row is built.
 */
package ui.packager;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import ui.design.dialogs.CriticalMessagesDialog;
import ui.utils.swing.button.ResourceButton;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

class PackagerMessageDialog extends CriticalMessagesDialog {

	final PackagerPropertyPanel panel;

	PackagerMessageDialog(PackagerPropertyPanel packagerpropertypanel, Component component, DialogOwner dialogowner, String s, MessageList messagelist) {
		super(component, dialogowner, s, messagelist);

		this.panel = packagerpropertypanel;
	}

	@Override
	protected void buildButtons() {
		// Builds only the OK button: the failed write is reported, there is nothing to cancel.
		setButtons(new ArrayList<ResourceButton>(Arrays.asList(primaryButton)));
	}
}
