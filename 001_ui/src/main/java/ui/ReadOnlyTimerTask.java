package ui;

/**
 * Starts the read-only notice timer once the window is ready.
 */
class ReadOnlyTimerTask implements Runnable
{
  final ProjectWindow owner;
  final ReadOnlyTimer timer;

  ReadOnlyTimerTask(ProjectWindow owner, ReadOnlyTimer timer)
  {
    this.owner = owner;
    this.timer = timer;
  }

  public void run()
  {
    // Guarded so a second run does not restart an already running timer.
    if (!timer.isRunning())
    {
      timer.start();
    }
  }
}
