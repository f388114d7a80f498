package ui.views.runs.common;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import ui.views.messages.model.MessageList;
import ui.design.dialogs.MessagesDialogBase;
import ui.frmwork.resources.Resource;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewType;
import ui.views.workspace.DialogOwner;

/**
 * The dialog that tells of the error and critical warning messages of a command or run: the counts
 * of the messages in the header, the messages below, and a Details button that opens the window's
 * Messages view.
 */
public class CommandMessagesDialog extends MessagesDialogBase {

  private static final long serialVersionUID = 1L;

  /** The run or command whose messages the dialog shows. */
  protected String runName;
  /** The header text (HTML) of the dialog. */
  protected String messageText;
  protected ResourceButton detailsButton;

  public CommandMessagesDialog(Component parent, String title, DialogOwner owner, String runName, MessageList messages,
      Resource hint) {
    super(parent, title, owner, "SHOW_CMD_MSG_DIALOG", messages, hint);
    this.runName = runName;
  }

  /** The header is built from the counts of the messages (see buildMessageHeader). */
  @Override
  protected void updateMessage() {
    buildMessageHeader();
    // The base class's message field takes the header built just above, so buildMessageHeader must
    // run first.
    message = messageText;
  }

  /** The header: the counts of the error and warning messages. */
  protected void buildMessageHeader() {
    // Both errors and warnings are counted; subclasses can word the header differently by
    // overriding describeCounts.
    messageText = "<html>" + describeCounts(true, true) + ".</html>";
  }

  /** Words the counts of the messages: errors (and critical warnings), and warnings when asked. */
  protected String describeCounts(boolean errors, boolean warnings) {
    return getErrorSummary(errors, warnings);
  }

  private ResourceButton details() {
    // Built once and reused, so buildButtons and hideDetailsButton act on the same button and the
    // listener is added only once.
    if (detailsButton == null) {
      detailsButton = new ResourceButton("Details >>", (Resource) null);
      detailsButton.addActionListener(e -> {
        // With no owner or no view manager, the button does nothing.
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

  @Override
  protected void buildButtons() {
    // The buttons are laid out in this order: Details, the primary button, then exit.
    setButtons(new ArrayList<ResourceButton>(Arrays.asList(details(), primaryButton, exitButton)));
  }

  /** Lays the dialog out again after its header or buttons changed. */
  protected void layoutDialog() {
    // The message is set again before the buttons are laid out.
    setMessage(message);
    layoutButtons();
  }

  public String getRunName() {
    return runName;
  }
}
