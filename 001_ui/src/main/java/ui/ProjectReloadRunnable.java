/*
 * Runnable that runs the application's dialog helper with false and an ExitRunnable.
 */
package ui;

class ProjectReloadRunnable implements Runnable
  {
  final OpenProjectTask owner;

  ProjectReloadRunnable(final OpenProjectTask owner)
    {
    this.owner = owner;
    }

  public void run()
    {
    final ExitRunnable exitRunnable = new ExitRunnable(this);
    PlanAhead.getInstance().runWithPlanAheadDialog(false, exitRunnable);
    }
  }
