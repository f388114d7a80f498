package ui.frmwork;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

import ui.utils.UiActions;
import ui.utils.swing.fields.IpTreeRow;
import ui.utils.swing.fields.ResourceTextField;

/**
 * The command input of the Tcl console view: a command line of the active project window. The
 * console has two of them, the single-line field under the log and the multiline area that takes
 * its place for a command of several lines; each is bound to the other's text component, and its
 * listener hears when the command moves over to the other one.
 */
public class ConsoleInputPanel extends CommandLine {

  /** The single-line input, with the given number of columns; Shift and the shortcut focus the log. */
  public ConsoleInputPanel(int columns, JComponent log) {
    // The active window is taken when the input is built and may be null then. onCommandSubmitted
    // fills it in later.
    super(UiActions.getActiveWindow(), columns, log);
  }

  /** The multiline input. */
  public ConsoleInputPanel(boolean multiline, JComponent log) {
    super(multiline, UiActions.getActiveWindow(), log);
  }

  /**
   * Binds the input to its counterpart (the multiline area of the single-line input, the
   * single-line field of the multiline input); the listener hears when the command moves over.
   */
  public void bind(ActionListener listener, JTextComponent counterpart) {
    // The listener gets an ActionEvent whose source is this input and whose command is "switch",
    // so one listener can tell which input handed over.
    attachEditor(() -> listener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "switch")), counterpart);
  }

  /** The field that takes the typing now. */
  public JTextComponent getTextComponent() {
    return getActiveField();
  }

  /** The single-line field. */
  public ResourceTextField getTextField() {
    return getSingleLineField();
  }

  /** The multiline area. */
  public IpTreeRow getTreeRow() {
    return getMultilineField();
  }

  /** Lays out and paints the input again, with the console colours of the preferences. */
  public void refresh() {
    revalidate();
    repaint();
  }

  /**
   * Runs the command in the project window that is active when it is submitted: the console may
   * be built before its window is.
   */
  @Override
  public void onCommandSubmitted(String command) {
    // Only a missing window is looked up. A window set at construction or at an earlier submission
    // is kept for later commands.
    if (m_window == null) {
      m_window = UiActions.getActiveWindow();
    }
    super.onCommandSubmitted(command);
  }
}
