package ui.views.commands;

import java.awt.Component;
import java.awt.FontMetrics;

import ui.messages.Messages;
import ui.utils.StringUtils2;
import ui.views.workspace.DialogOwner;
import ui.views.messages.dialog.BaseDialog;
import ui.views.messages.model.MessageList;

/**
 * Inform the user that there are error and warning messages when validating the design.
 * 
 */
public class CriticalMessagesDialog extends BaseDialog {

    public CriticalMessagesDialog(Component parent, DialogOwner owner, String dialogKey, MessageList lists) {
        super(parent, "Critical Messages", owner, dialogKey, lists,
                Messages.ValidateRSBDesign_THERE_WERE_ERROR_AND_WARNING_MESSAGES);
        String defaultMessage = "There were error and warning messages";
        // Runs after the base constructor, so runButton must already exist.
        hideButton();
    }

    @Override
    protected void updateMessageText() {
        // Completes the filter text into a sentence, for example "<filter text> while validating
        // this design."
        messageText = getFilterText(true, false) + " while validating this design.";
    }

    /**
     * Hides the run button of the base dialog.
     */
    @Override
    protected void hideButton() {
        runButton.setVisible(false);
    }

    // wraps the message text to the given width
    @Override
    protected String wrapText(int maxWidth, String message, FontMetrics fontMetrics) {
        // Line breaking is delegated to StringUtils2 using the given width and font metrics.
        return StringUtils2.insertLineBreaks(message, maxWidth, fontMetrics, 10);
    }
}
