package ui.design.dialogs;

import java.awt.Component;

import ui.strings.UiStrings;
import ui.views.workspace.DialogOwner;
import ui.views.messages.model.MessageList;

/**
 * The dialog to display critical messages/warnings when opening a design.
 */
public class CriticalMessagesDialog extends MessagesDialogBase {

  /**
   * Constructor/
   * @param parent parent
   * @param owner dialog owner
   * @param projectName name of the project
   * @param messages messages to display
   */
  public CriticalMessagesDialog(final Component parent, DialogOwner owner,
      String projectName, MessageList messages) {
    // This constructor relies on the base class to build the message text, and always hides the
    // details button.
    super(parent, "Critical Messages", owner, projectName,
        messages, UiStrings.OpenDesignMsgDialog_THERE_WERE_ERROR_AND_WARNING_MESSAGES);
    String message = "There were error and warning messages while opening this design";
    hideDetailsButton();

  }

  /**
   * Constructor/
   * @param parent parent
   * @param owner dialog owner
   * @param projectName name of the project
   * @param messages messages to display
   * @param forceMessage message
   */
  public CriticalMessagesDialog(final Component parent, DialogOwner owner,
      String projectName, MessageList messages, String forceMessage) {
    super(parent, "Critical Messages", owner, projectName,
        messages, UiStrings.OpenDesignMsgDialog_THERE_WERE_ERROR_AND_WARNING_MESSAGES);
    hideDetailsButton();
    // The given message is applied after construction, so it replaces the base class text.
    setMessage(forceMessage);

  }

  @Override
  protected void updateMessage() {
    // The message is built from the live message summary followed by a fixed suffix.
    String summary = getSummary(true, false);
    messageText = summary + " while opening this design."; //$NON-NLS$
  }

  @Override
  protected void hideDetailsButton() {
    detailsButton.setVisible(false);
  }

}
