package ui;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Waits until no background task runs and then opens the design of an I/O planning project.
 */
class IoDesignTimer extends AnimationTimer
{
  final ProjectWindow owner;

  IoDesignTimer(ProjectWindow owner, int delay, boolean start, boolean repeats, String name)
  {
    super(delay, start, repeats, name);
    this.owner = owner;
  }

  @Override
  public void timerActionPerformed()
  {
    // Returns without stopping, so a repeating timer retries on its next tick.
    if (AppEnvironment.isBackgroundTaskActive())
    {
      return;
    }
    stop();
    owner.ensureDesignOpen(false);
  }
}
