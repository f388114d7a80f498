/*
 * Timer fired after a ReportLoadTask finishes: it shows the task's saved view, or refreshes the
 * workspace when no view was saved.
 */
package ui.open.handler.summary;

import ui.analyzer.config.AppContext2;
import ui.utils.AnimationTimer;

class ActivateViewTimer  extends AnimationTimer {
  final ReportLoadTask owner;
  ActivateViewTimer(ReportLoadTask o, int ms, boolean repeat, boolean immediate, String name) {
    super(ms, repeat , immediate, name);
    owner = o;
  }
  @Override
  public void timerActionPerformed() {
    if (owner.activateView) {
      if (owner.view == null) { 
        AppContext2.refreshWorkspace();
      } else {
        AppContext2.showView(owner.view);
      }
    }
    // Runs whether or not view activation was requested.
    if (owner.m_callBackClass != null) {
      owner.m_callBackClass.taskCompleted(owner);
    }
  }
}
