package ui;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Waits until no background task runs and then checks, once, for errors that the start left
 * pending, against the first window.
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
      return;
    }
    stop();
    owner.checkPendingErrors(frame);
  }
}
