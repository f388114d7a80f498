/*
 * Runs on the Swing event thread after the kill dialog is confirmed. It collects the runs to kill
 * and asks whether to delete generated files. Unless the prompt returned the cancel choice or the
 * main frame is unavailable, it hands the runs to RunKiller.
 */
package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.dialogs.runs.RunKiller;
import ui.utils.AppEnvironment;

class KillRunsTask
  implements Runnable
{
  final ArrayList runs;
  final ui.views.workspace.DialogOwner window;
  final ui.project.Project2 project;

  KillRunsTask(ArrayList runs, ui.views.workspace.DialogOwner window, ui.project.Project2 project)
  {
    this.runs = runs;
    this.window = window;
    this.project = project;
  }

  @Override
  public void run()
  {
    ArrayList runsToKill = new ArrayList();
    Iterator runIterator = this.runs.iterator();
    while (runIterator.hasNext()) {
      Run run = (Run)runIterator.next();
      // A running run is killed itself; a stopped run adds its running dependents instead, found
      // through the window's project.
      if (run.isRunning())
        runsToKill.add(run);
      else {
        runsToKill.addAll(run.getRunningDependents(this.window.getProject().getExperimentMgr()));
      }
    }
    // When nothing is left to kill, no prompt is shown at all.
    if (runsToKill.size() == 0) {
      return;
    }
    // 2 is the "Cancel" choice of the delete-files prompt
    int choice = AbstractKillRunAction.askDeleteFiles(runsToKill, this.project);
    if ((choice != 2) && (!AppEnvironment.isUnavailable(this.window.getMainFrame())))
    {
      RunKiller.killRuns(this.window.getMainFrame(), this.project, runsToKill, true, null);
    }
  }
}
