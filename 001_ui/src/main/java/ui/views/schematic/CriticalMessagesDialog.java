/*
 * Message dialog titled "Critical Messages" that is shown after an automation run, with its report
 * button hidden.
 */
package ui.views.schematic;

import java.awt.Component;

import ui.strings.Strings2;
import ui.views.workspace.DialogOwner;
import ui.views.messages.dialog.BaseDialog;
import ui.views.messages.model.MessageList;

public class CriticalMessagesDialog extends BaseDialog {
	final ApplyAutomationDialog owner;

	public CriticalMessagesDialog(
		ApplyAutomationDialog dialog,
		Component parent,
		DialogOwner owner,
		String name,
		MessageList listener) {
		super(
			parent,
			"Critical Messages",
			owner,
			name,
			listener,
			Strings2.ApplyRSBMultiAutomationDialog_CRITICAL_MESSAGES);
		this.owner = dialog;
		this.hideButtons();
	}

	@Override
	protected void updateMessage() {
		// The owner's connectionMode picks the wording, for example the summary followed by "
		// while running connection automation."
		String suffix = this.owner.connectionMode ? "connection" : "block";
		this.messageText = this.getSummary(true, false) + " while running " + suffix + " automation.";
	}

	@Override
	protected void hideButtons() {
		// This runs from the constructor, so the report button is hidden before the dialog is ever
		// shown.
		this.reportButton.setVisible(false);
	}
}
