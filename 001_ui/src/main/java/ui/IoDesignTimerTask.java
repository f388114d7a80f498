package ui;

/**
 * Starts the timer that opens the I/O design once the window is ready.
 */
class IoDesignTimerTask implements Runnable
{
  final ProjectWindow owner;
  final IoDesignTimer timer;

  IoDesignTimerTask(ProjectWindow owner, IoDesignTimer timer)
  {
    this.owner = owner;
    this.timer = timer;
  }

  public void run()
  {
    // Guarded so running this task twice does not restart a running timer.
    if (!timer.isRunning())
    {
      timer.start();
    }
  }
}
