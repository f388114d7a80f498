package ui.views.validation;

import java.awt.Component;

import ui.utils.swing.MessageDialog;
import ui.strings.Strings2;
import ui.utils.swing.button.ResourceButton;
import ui.views.workspace.DialogOwner;
import ui.views.messages.model.MessageList;
import ui.views.crossprobe.MessageSeverity;

/**
 * Message dialog that lets the user go on only when the job allows ignoring and every message is
 * informational.
 */
class ValidationDialog extends MessageDialog {
	final ValidationJob job;

	public ValidationDialog(ValidationJob job, Component parent, DialogOwner app, MessageList model, String additionalMessage) {
		super(parent, app, model, additionalMessage);
		this.job = job;
	}

	public ValidationDialog(ValidationJob job, Component parent, DialogOwner app, MessageList model, String messageTitle, String messageHeader) {
		super(parent, app, model, messageTitle, messageHeader);
		this.job = job;
	}

	@Override
	protected void addIgnoreNote() {

		super.addIgnoreNote();

		// If the messages are supposed to be ignorable then just provide
		// a hint to the user that they can continue if they want.
		if (job.errorsIgnorable) {
			// Errors or critical warnings block execution even when the job allows ignoring.
			if (messages.hasErrorMessages() || messages.hasCriticalWarningMessages()) {
				messageText += " Command(s) will not be executed.";
			} else {
				// The wording follows the count: 1 message gives "message", while 2 or more give
				// "messages".
				messageText += " OK to ignore the "
						+ ((messages.countMessages(MessageSeverity.all.getMask()) > 1) ? "messages"
								: "message") + " and continue?";
			}
		}
	}

	@Override
	protected ResourceButton createActionButton() {
		// Continue replaces the default button only when the info count equals the total count.
		// For example, 3 info out of 3 gets Continue, while 2 info out of 3 keeps the default
		// button.
		if (job.errorsIgnorable
				&& messages.countMessages(MessageSeverity.info
						.getMask()) == messages.countMessages(MessageSeverity.all
								.getMask())) {

			actionButton = new ResourceButton("Continue",
					Strings2.AbstractValidateXdcTask_CONTINUE);
			actionButton.setActionWithResource(new ContinueAction(this, "Continue"),
					Strings2.AbstractValidateXdcTask_CONTINUE);
		} else {
			actionButton = super.createActionButton();
		}
		return actionButton;
	}

	@Override
	protected void updateIgnoreButton() {
		ignoreButton.setVisible(job.errorsIgnorable
				&& messages.countMessages(MessageSeverity.info
						.getMask()) == messages.countMessages(MessageSeverity.all
								.getMask()));
	}

	@Override
	public int getDialogResult() {
		// When there are error messages and ignore mode is allowed then check
		// if user should be able to or not ignore a run. If there are no
		// non-informational messages then ok otherwise don't let the user ignore
		if (job.errorsIgnorable) {
			// Any message that is not info turns the result into cancel, whichever button was
			// pressed.
			return (messages.countMessages(
					MessageSeverity.info.getMask()) == messages
							.countMessages(MessageSeverity.all.getMask())) ? super.getDialogResult()
									: cancelResult;
		}

		return super.getDialogResult();
	}
}
