package ui.design.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.boards.widgets.BaseDialog;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewType;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * A dialog that lists messages (errors, critical warnings) under a one-line summary. The primary
 * button (OK) goes on; the exit button closes the dialog as cancelled. Subclasses word the summary
 * (updateMessage) and choose the buttons (buildButtons, then layoutButtons).
 */
public class MessagesDialogBase extends BaseDialog {

    private static final long serialVersionUID = 1L;

    protected final DialogOwner owner;
    /** The preference that tells whether this kind of dialog is shown. */
    protected final String preferenceKey;
    protected final MessageList messages;
    /** The help text of the summary line. */
    protected final Resource summaryResource;
    /** The summary shown above the messages. */
    protected String message;
    protected ResourceButton primaryButton;
    protected ResourceButton exitButton;
    /** The summary as a subclass words it in updateMessage; it takes the place of message. */
    protected String messageText;
    /** Opens the messages view of the window ("Details >>"); made on first use. */
    protected ResourceButton detailsButton;
    private JLabel messageLabel;

    public MessagesDialogBase(Component parent, String title, DialogOwner owner, String preferenceKey,
            MessageList messages, Resource summaryResource) {
        super(parent, title);
        this.owner = owner;
        this.preferenceKey = preferenceKey;
        // A null list becomes an empty one, so the counts and the list of the main panel never
        // meet null.
        this.messages = messages != null ? messages : new MessageList();
        this.summaryResource = summaryResource;
        // Primary and exit start as the base dialog's OK and Cancel; a subclass may replace them
        // and then call layoutButtons.
        this.primaryButton = okButton;
        this.exitButton = cancelButton;
        details();
        // This calls a subclass's override from the constructor, so that override runs before the
        // subclass's own field initializers; a messageText it sets takes the place of message.
        updateMessage();
        if (messageText != null) {
            message = messageText;
        }
        initDialog();
    }

    private ResourceButton details() {
        if (detailsButton == null) {
            // The action lives in the details button; a null owner or view manager makes a click
            // do nothing.
            detailsButton = new ResourceButton("Details >>", (Resource) null);
            detailsButton.addActionListener(e -> {
                if (owner != null && owner.getViewManager() != null) {
                    owner.getViewManager().showView(ViewType.MESSAGES, true);
                }
            });
        }
        return detailsButton;
    }

    /** The dialog shows no Details button. */
    protected void hideDetailsButton() {
        details().setVisible(false);
    }

    /** Builds the dialog (once; see init). */
    public void build() {
        init();
    }

    /** Words the counts of the messages (see getErrorSummary). */
    protected String getSummary(boolean errors, boolean warnings) {
        return getErrorSummary(errors, warnings);
    }

    /** Words the summary from the counts of the messages. */
    protected void updateMessage() {
        message = getErrorSummary(true, true) + ".";
    }

    /**
     * "There were 2 error messages and 1 critical warning": with errors, the errors and critical
     * warnings are counted; with warnings, the warnings too.
     */
    protected String getErrorSummary(boolean errors, boolean warnings) {
        ArrayList<String> parts = new ArrayList<String>();
        if (errors) {
            int errorCount = messages.getCount(MessageSeverity.error);
            // When no message counts as an error but the list's severity mask is exactly the error
            // code, every message is counted as one. Example: 0 counted, mask is error, 3 messages
            // gives "There were 3 error messages".
            if (errorCount == 0 && messages.getSeverityMask() == MessageSeverity.error.getCode()) {
                errorCount = messages.size();
            }
            addCount(parts, errorCount, "error message");
            addCount(parts, messages.getCount(MessageSeverity.critical_warning), "critical warning");
        }
        if (warnings) {
            addCount(parts, messages.getCount(MessageSeverity.warning), "warning");
        }
        if (parts.isEmpty()) {
            // With nothing counted the summary still reads as a sentence.
            return "There were messages";
        }
        // "was" only for a single part with a count of 1. "1 warning" gives "There was 1 warning";
        // "1 error message and 1 warning" gives "were".
        return "There " + (parts.size() == 1 && parts.get(0).startsWith("1 ") ? "was " : "were ") + String.join(" and ", parts);
    }

    private static void addCount(ArrayList<String> parts, int count, String noun) {
        if (count > 0) {
            // A count of 1 keeps the noun; any other count adds "s", e.g. "2 warnings".
            parts.add(count + " " + noun + (count == 1 ? "" : "s"));
        }
    }

    /** Sets the summary shown above the messages. */
    protected void setMessage(String text) {
        message = text;
        // The label exists only once createMainPanel has run; before that the text is kept in
        // message and shown when the panel is built.
        if (messageLabel != null) {
            messageLabel.setText(text);
        }
    }

    /** The buttons of the dialog: OK to go on, the exit button to close it cancelled. */
    protected void buildButtons() {
        ArrayList<ResourceButton> buttons = new ArrayList<ResourceButton>();
        // A hidden Details button is left out of the button row.
        if (details().isVisible()) {
            buttons.add(detailsButton);
        }
        buttons.addAll(Arrays.asList(primaryButton, exitButton));
        setButtons(buttons);
    }

    /** Lays the button row out again after the buttons changed. */
    protected void layoutButtons() {
        buildButtons();
        pack();
    }

    @Override
    protected Component createMainPanel() {
        JPanel panel = new JPanel(new BorderLayout(0, 6));
        messageLabel = new JLabel(message);
        if (summaryResource != null) {
            messageLabel.setToolTipText(summaryResource.getDescription());
        }
        panel.add(messageLabel, BorderLayout.NORTH);
        JList<Object> list = new JList<Object>(messages.getItems().toArray());
        // The list shows between 4 and 12 rows: no messages gives 4, 20 messages gives 12 with a
        // scroll bar.
        list.setVisibleRowCount(Math.min(12, Math.max(4, messages.size())));
        panel.add(new JScrollPane(list), BorderLayout.CENTER);
        return panel;
    }
}
