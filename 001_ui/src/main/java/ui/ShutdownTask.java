package ui;

/**
 * The shutdown hook of the JVM: when the application did not close itself, the servers that it
 * started are stopped and the logging is put back.
 */
class ShutdownTask extends Thread
{
  final PlanAhead owner;

  ShutdownTask(PlanAhead owner)
  {
    super("Shutdown");
    this.owner = owner;
  }

  @Override
  public void run()
  {
    // When the program closed itself it has already cleaned up, so the hook does nothing.
    if (!owner.isFinished())
    {
      owner.cleanupAfterStop();
    }
  }
}
