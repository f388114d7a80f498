package ui;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Waits until the GUI is idle and then reports the status of the project's IP once, so the user
 * learns about locked or out-of-date IP right after the project opened.
 */
class ReportIpStatusTimer extends AnimationTimer
{
  static final String REPORT_IP_STATUS = "report_ip_status";

  final PlanAheadBaseTab owner;

  ReportIpStatusTimer(PlanAheadBaseTab owner, int delay, boolean start, boolean repeats, String name)
  {
    super(delay, start, repeats, name);
    this.owner = owner;
  }

  @Override
  public void timerActionPerformed()
  {
    // Keeps waiting while a task runs or the GUI is not ready yet.
    if (AppEnvironment.isBackgroundTaskActive() || !AppEnvironment.isGuiReady())
    {
      return;
    }
    // Repeats are turned off as well as stopping, so a later start fires only once.
    setRepeats(false);
    stop();
    // A tab whose project closed in the meantime gets no report.
    if (owner.getProject() != null)
    {
      TclConsole.getInstance().evalTclCommand(REPORT_IP_STATUS);
    }
  }
}
