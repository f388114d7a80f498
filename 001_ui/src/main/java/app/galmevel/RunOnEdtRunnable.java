package app.galmevel;

/**
 * Wraps a task so invokeAndWait can run it on the event thread, and only delegates to it.
 */
class RunOnEdtRunnable implements Runnable
{
   final Runnable runnable;
   final SystemDiagramReport owner;
   RunOnEdtRunnable(SystemDiagramReport report, Runnable r)
   {
      owner = report;
      runnable = r;
   }
   @Override
   public void run()
   {
      runnable.run();
   }
}
