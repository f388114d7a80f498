package ui.frmwork;

import javax.swing.JComponent;

import ui.ProjectWindow;
import ui.TclConsole;
import ui.views.ProjectView;

/**
 * Command Line Window
 * 
 */
public class CommandLine extends CommandInputPanel {
  public CommandLine(boolean histControl, ProjectWindow mainWin, JComponent cons) {
    super(histControl, cons);
    m_window = mainWin;
  }

  public CommandLine(ProjectWindow mainWin, int stackSize, JComponent cons) {
    super(stackSize, cons);
    m_window = mainWin;
  }

  @Override
  public void onCommandSubmitted(String command) {
    // Empty submissions are ignored and never reach the history.
    if (command.length() > 0) {
      command = expandHistory(command);

      // Focus moves out of command field, hence it needs to be reverted
      // back after the command execution finishes
      ProjectView last_pv = m_window.getCurrentView();
      // The view is captured before ensureDesignOpen and activate change it, so PostRunTask can
      // detect the change.
      PostRunTask post_task = new PostRunTask(this, last_pv);

      m_window.ensureDesignOpen(true);

      // clear the field once the command is picked up for processing
      setText("");

      m_window.getViews().getDesignView().activate();
      // The history records the expanded command, not the typed text.
      TclConsole.getInstance().addToHistory(command, true);
      TclConsole.getInstance().runTclCommand(m_window, command, post_task);
      m_window.initLayout();
    }
  }

  ProjectWindow m_window;
}
