package ui;

/**
 * Called once the running processes have been reset: it runs what the caller wanted after the
 * reset, if anything.
 */
class RunResetCallback implements Runnable
{
  final Runnable onReset;

  RunResetCallback(Runnable onReset)
  {
    this.onReset = onReset;
  }

  public void run()
  {
    // A null runnable means nothing is to run after the reset.
    if (onReset != null)
    {
      onReset.run();
    }
  }
}
