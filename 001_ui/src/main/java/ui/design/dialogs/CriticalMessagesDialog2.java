/*
 * Builds the critical-messages dialog for a run. The header is overridden to the counts followed
 * by " while ", and the constructor then completes the HTML text with the attributed runs and a
 * period. It also hides the details button before laying the dialog out.
 */
package ui.design.dialogs;

import java.awt.Component;

import ui.strings.Strings2;
import ui.views.workspace.DialogOwner;
import ui.views.runs.common.CommandMessagesDialog;
import ui.views.messages.model.MessageList;

public class CriticalMessagesDialog2 extends CommandMessagesDialog {
  public CriticalMessagesDialog2(Component parent, DialogOwner owner, String runName, MessageList messages,
                                String attributedRuns) {
    super(parent, "Critical Messages", owner, runName, messages, Strings2.AnyCmdMsgDialog_THERE_WERE_ERROR_AND_CRITICAL_WARNING);
    String defaultHint = "There were error and critical warning messages";
    hideDetailsButton();
    // The closing tag is removed so the run text lands inside the HTML. For example, "X while
    // </html>" with attributedRuns "impl_1" becomes "X while impl_1.</html>".
    messageText = messageText.replace("</html>", "");
    String msg = messageText +attributedRuns + ".</html>";
    setMessage(msg);
    layoutDialog();
  }

  @Override
  protected void buildMessageHeader() {
    // The trailing " while " is left open on purpose, because the constructor appends the
    // attributed runs after it.
    messageText = describeCounts(true, false) + " while ";
  }

  @Override
  protected void hideDetailsButton() {
    detailsButton.setVisible(false);
  }
}
