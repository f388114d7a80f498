package ui;

import ui.utils.AnimationTimer;
import ui.utils.AppEnvironment;

/**
 * Tells, once no background task runs, that the project of the window is read-only.
 */
class ReadOnlyTimer extends AnimationTimer
{
  final ProjectWindow owner;

  ReadOnlyTimer(ProjectWindow owner, int delay, boolean start, boolean repeats, String name)
  {
    super(delay, start, repeats, name);
    this.owner = owner;
  }

  @Override
  public void timerActionPerformed()
  {
    if (AppEnvironment.isBackgroundTaskActive())
    {
      // Returns while busy and leaves the timer running; the notice shows once, after the tasks
      // end.
      return;
    }
    stop();
    owner.setStatus("The project is read-only.", true);
  }
}
