/*
 * Runs the wrapped task unchanged; handed to invokeAndWait for refreshes.
 */
package ui.views.simulation.run;

class EdtRunnable implements Runnable
{
  final Runnable task;

  EdtRunnable(Runnable task)
  {
    this.task = task;
  }

  @Override
  public void run()
  {
    task.run();
  }
}
