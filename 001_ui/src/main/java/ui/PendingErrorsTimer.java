package ui;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Waits until no background task runs and then checks, once, for errors that the start left
 * pending, against the first window; without any, the last project reopens when the preference
 * asks for it.
 */
class PendingErrorsTimer extends AnimationTimer
{
  final PlanAhead owner;
  final ProjectWindow frame;

  PendingErrorsTimer(PlanAhead owner, int delay, boolean start, boolean repeats, String name, ProjectWindow frame)
  {
    super(delay, start, repeats, name);
    this.owner = owner;
    this.frame = frame;
  }

  @Override
  public void timerActionPerformed()
  {
    if (AppEnvironment.isBackgroundTaskActive())
    {
      // Leaves the timer running so it checks again on its next tick.
      return;
    }
    // Stopped before the check, so pending errors are checked, and the project reopened, at most
    // once.
    stop();
    // as StartupCheckTimer does: a start with no errors goes on to reopen the last project
    if (owner.checkPendingErrors(frame))
    {
      owner.reopenLastProject();
    }
  }
}
