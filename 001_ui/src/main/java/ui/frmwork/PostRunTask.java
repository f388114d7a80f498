package ui.frmwork;

import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.views.ViewType;

/*
 * Runs after a command line command has finished and returns focus to the
 * console if the current view changed meanwhile.
 */
class PostRunTask implements Runnable {

  PostRunTask(CommandLine owner, ProjectView pv) {
    m_owner = owner;
    m_previousView = pv;
  }

  @Override
  public void run() {

    // Does nothing once the window is dead.
    if (!m_owner.m_window.isDead()) {
      m_owner.m_window.restoreSelection();

      m_owner.m_window.initLayout();

      // Revert focus to the console if the view differs from the one that was
      // current when the command was submitted
      if (m_previousView != m_owner.m_window.getCurrentView()) {
        if (!AppEnvironment.isWaveform()) {
          m_owner.m_window.getViews().getViewSwitcher().showView(ViewType.CONSOLE, true);
          // put focus into the command line
          m_owner.focusField();
        }
      }
    }
  }

  // View that was current when the command was submitted.
  final ProjectView m_previousView;
  final CommandLine m_owner;
}
