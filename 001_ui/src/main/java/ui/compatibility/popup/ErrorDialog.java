/*
 * Shows an error dialog that lists the messages of a StringList, in OkDialog's ERROR_MESSAGE style
 * with a single OK button. Every constructor assigns the message list and the operation text
 * before calling init(). The two constructors without a title pick "Error Found" or "Errors Found"
 * from the list size. The messages are copied into a filterable, single-selection list whose rows
 * are drawn by ErrorListCellRenderer.
 */
package ui.compatibility.popup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListSelectionModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import ui.boards.widgets.OkDialog;
import ui.data.common.collections.ItemIterator;
import ui.data.common.collections.StringList;
import ui.frmwork.resources.Resource;
import ui.resources.Command;
import ui.utils.swing.ScrollPaneFactory;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton;
import ui.utils.swing.filterlist.FilterableList;
import ui.utils.swing.panels.LayoutPanel;

public class ErrorDialog extends OkDialog {
  /**
   * Messages to show; the list size chooses singular or plural wording in the title, summary and
   * list border.
   */
  protected final StringList errors;
  /**
   * Phrase spliced into the summary between "while " and " IP.", so it has to read naturally in
   * that sentence.
   */
  protected final String operation;

  public ErrorDialog(Component parent, String title, StringList errList, String operation) {
    super(parent, JOptionPane.ERROR_MESSAGE, title);
    errors = errList;
    this.operation = operation;
    init();
  }

  public ErrorDialog(Dialog parent, StringList errorDetails, String operation) {
    // A list of exactly one message, or an empty list, gives "Error Found"; two or more give
    // "Errors Found".
    super(parent, JOptionPane.ERROR_MESSAGE,
        (errorDetails.size() > 1) ? "Errors Found" : "Error Found");
    errors = errorDetails;
    this.operation = operation;
    init();
  }

  public ErrorDialog(Component parent, StringList errorDetails, String operation) {
    super(parent, JOptionPane.ERROR_MESSAGE,
        (errorDetails.size() > 1) ? "Errors Found" : "Error Found");
    errors = errorDetails;
    this.operation = operation;
    init();
  }

  @Override
  protected String getSummaryMessage() {
    // Worked case: with two errors and an operation of "generating", the summary reads "The
    // following errors occurred while generating IP. Please correct these errors to continue."
    boolean plural = errors.size() > 1;
    String err = (plural) ? "errors" : "error";
    String these = (plural) ? "these" : "this";
    return "The following " + err + " occurred while " + operation +
        " IP. Please correct " + these + " " + err + " to continue.";
  }

  @Override
  protected Resource getHeaderText() {
		String headerTxt = "The following errors occurred. Please correct these errors to continue.";
    return Command.CustomizeErrorDialog_FOLLOWING_ERRORS_OCCURRED;
  }

  @Override
  protected Component createMessageList() {
    final String title = errors.size() > 1 ? "Messages" : "Message";
    final LayoutPanel panel = new LayoutPanel(new BorderLayout(6,
        6));
    panel.setBorder(BorderFactory.createCompoundBorder(SwingUtils.createEmptyBorder(), SwingUtils.createTitledBorder(title)));
    // Copied through the StringList's own iterator into a Vector presized to the list, which is
    // what the FilterableList below receives.
    Vector<String> errorMessages = new Vector<>(errors.size());
    ItemIterator<String> iterator = errors.iterator();
    while (iterator.hasNext()) {
      errorMessages.add(iterator.next());
    }
    final String listDescription = "Messages";
		final JList list = new FilterableList(errorMessages, Command.CustomizeErrorDialog_MESSAGES);
    final ScrollPaneFactory scrollPane = new ScrollPaneFactory(list);
    // Replaces the list's default selection model with one allowing a single row, with lead/anchor
    // change notification turned off.
    final DefaultListSelectionModel selectionModel = new DefaultListSelectionModel();
    selectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    selectionModel.setLeadAnchorNotificationEnabled(false);
    list.setSelectionModel(selectionModel);
    // ErrorListCellRenderer adds the error icon and the display form of each message.
    list.setCellRenderer(new ErrorListCellRenderer());
    panel.add(scrollPane, BorderLayout.CENTER);
    return panel;
  }

  @Override
  protected void addButtons(JPanel buttonPanel) {
    // Assigns the inherited okButton field first; the local variable below refers to that same
    // button.
    okButton = createButton("OK", Command.CustomizeErrorDialog_OK);
    okButton.setActionCommand("ok");
    final ResourceButton okButton = this.okButton;
    okButton.addActionListener(this);
    okButton.setDefaultCapable(true);
    // setButtons receives a mutable one-element list holding only OK.
    setButtons(new ArrayList<>(Arrays.asList(okButton)));
    buttonPanel.add(okButton);
    // As the root pane's default button, OK is triggered by the Enter key.
    getRootPane().setDefaultButton(okButton);
  }

  @Override
  public Dimension getPreferredSize() {
    // The preferred size stays fixed at 700 by 400 however many messages there are.
    return SwingUtils.createDimension(700, 400);
  }
}
