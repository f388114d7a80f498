/*
 * Runnable that, when run, asks AppEnvironment to exit with status 0.
 */
package ui;

import ui.utils.AppEnvironment;

class ExitRunnable implements Runnable
  {
  final ProjectReloadRunnable parent;

  ExitRunnable(final ProjectReloadRunnable parent)
    {
    this.parent = parent;
    }

  public void run()
    {
    AppEnvironment.exitTclOrGui(0, false, false, false);
    }
  }
