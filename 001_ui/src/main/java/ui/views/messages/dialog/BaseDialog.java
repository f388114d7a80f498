package ui.views.messages.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FontMetrics;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.views.ViewType;
import ui.views.crossprobe.MessageSeverity;
import ui.views.messages.model.MessageList;
import ui.views.workspace.DialogOwner;

/**
 * The base of the dialogs that tell the user that a command (validating a design, running block
 * automation) gave critical messages: a summary line over the list of the messages, with OK, a
 * button that opens the Messages view and one that keeps the messages as a report. The subclass
 * words the summary (updateMessage, or updateMessageText, sets messageText) and hides the buttons
 * it does not offer (hideButtons, hideButton); the dialog is built when it is first shown, after
 * the subclass has set its fields.
 */
public class BaseDialog extends ui.boards.widgets.BaseDialog {

  private static final long serialVersionUID = 1L;

  /** The widest the summary line is before it is wrapped. */
  private static final int SUMMARY_WIDTH = 500;

  protected final DialogOwner owner;
  /** The preference that tells whether this kind of dialog is shown. */
  protected final String preferenceKey;
  protected final MessageList messages;
  /** The help text of the summary line. */
  protected final Resource summaryResource;
  /** The summary shown above the messages. */
  protected String messageText;
  /** Keeps the messages as a report: shows them in the Messages view and closes the dialog. */
  protected ResourceButton reportButton;

  public BaseDialog(Component parent, String title, DialogOwner owner, String preferenceKey, MessageList messages,
      Resource summaryResource) {
    super(parent, title);
    this.owner = owner;
    this.preferenceKey = preferenceKey;
    // A null list is replaced by an empty one, so the summary and the list never meet null. All
    // counts are then zero and the summary reads "There were messages".
    this.messages = (messages != null) ? messages : new MessageList();
    this.summaryResource = summaryResource;
    // okButton and runButton belong to the superclass; the three buttons are handed to setButtons
    // in the order OK, Open Messages, Report.
    runButton = createButton("Open Messages", summaryResource);
    runButton.addActionListener(e -> openMessagesView(false));
    reportButton = createButton("Report", summaryResource);
    // Report selects the Messages view and then closes the dialog; Open Messages leaves the dialog
    // open.
    reportButton.addActionListener(e -> openMessagesView(true));
    setButtons(new ArrayList<ResourceButton>(Arrays.asList(okButton, runButton, reportButton)));
  }

  /** Words the summary (messageText); by default from updateMessageText. */
  protected void updateMessage() {
    updateMessageText();
  }

  /** Words the summary from the counts of the messages: their errors, critical warnings and warnings. */
  protected void updateMessageText() {
    messageText = getSummary(true, true) + ".";
  }

  /** Hides the buttons that the dialog does not offer; all are shown by default. */
  protected void hideButtons() {
  }

  /** Hides the button that the dialog does not offer; all are shown by default. */
  protected void hideButton() {
  }

  /** The summary as the summary line shows it in at most the width; as it is by default. */
  protected String wrapText(int maxWidth, String message, FontMetrics fontMetrics) {
    return message;
  }

  /**
   * "There were 2 error messages and 1 critical warning": with errors, the errors and critical
   * warnings are counted; with warnings, the warnings too.
   */
  protected String getSummary(boolean errors, boolean warnings) {
    ArrayList<String> parts = new ArrayList<String>();
    if (errors) {
      addCount(parts, messages.getCount(MessageSeverity.error), "error message");
      addCount(parts, messages.getCount(MessageSeverity.critical_warning), "critical warning");
    }
    if (warnings) {
      addCount(parts, messages.getCount(MessageSeverity.warning), "warning");
    }
    if (parts.isEmpty()) {
      return "There were messages";
    }
    // Singular only for one part whose count is 1: "There was 1 warning". "1 error message and 1
    // warning" still reads "were". The space keeps "12 ..." from matching.
    boolean single = parts.size() == 1 && parts.get(0).startsWith("1 ");
    return "There " + (single ? "was " : "were ") + String.join(" and ", parts);
  }

  /** The summary of the messages of the severities asked for (see getSummary). */
  protected String getFilterText(boolean errors, boolean warnings) {
    return getSummary(errors, warnings);
  }

  private static void addCount(ArrayList<String> parts, int count, String noun) {
    if (count > 0) {
      // A zero count adds nothing; plurals add an s: 1 warning, 3 warnings.
      parts.add(count + " " + noun + (count == 1 ? "" : "s"));
    }
  }

  @Override
  protected Component createMainPanel() {
    // The summary is worded when the panel is built, not in the constructor, so the subclass's
    // overrides see the fields it sets after super(...).
    updateMessage();
    JPanel panel = new JPanel(new BorderLayout(0, 6));
    JLabel summary = new JLabel();
    String text = (messageText != null) ? messageText : "";
    text = wrapText(SwingUtils.scale(SUMMARY_WIDTH), text, summary.getFontMetrics(summary.getFont()));
    // & and < are escaped before the text is wrapped in html, so they show as typed and not as
    // markup; newlines become line breaks.
    summary.setText("<html>" + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</html>");
    if (summaryResource != null) {
      summary.setToolTipText(summaryResource.getDescription());
    }
    panel.add(summary, BorderLayout.NORTH);
    JList<Object> list = new JList<Object>(messages.getItems().toArray());
    // Between 4 and 12 rows tall: 2 messages still get 4 rows, and 30 messages get 12 rows and
    // scroll.
    list.setVisibleRowCount(Math.min(12, Math.max(4, messages.size())));
    panel.add(new JScrollPane(list), BorderLayout.CENTER);
    return panel;
  }

  /** Shows the Messages view of the owner; as a report, the dialog then closes. */
  private void openMessagesView(boolean report) {
    // Without an owner or a view manager no view is selected, but a report still closes the
    // dialog.
    if (owner != null && owner.getViewManager() != null) {
      owner.getViewManager().selectView(ViewType.MESSAGES);
    }
    if (report) {
      closeDialog();
    }
  }
}
