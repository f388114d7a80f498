package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;

import ui.dialogs.runs.RunKiller;
import ui.utils.AppEnvironment;

/**
 * Collects the runs to kill: running runs themselves, and for stopped runs their running
 * dependents.
 */
class KillRunsTask
  implements Runnable
{
  final ArrayList runs;
  final ui.views.workspace.DialogOwner window;
  final ui.project.Project2 project;

  KillRunsTask(ArrayList paramArrayList, ui.views.workspace.DialogOwner paramDialogOwner, ui.project.Project2 paramProject2)
  {
    this.runs = paramArrayList;
    this.window = paramDialogOwner;
    this.project = paramProject2;
  }

  @Override
  public void run()
  {
    ArrayList localArrayList = new ArrayList();
    Iterator localIterator = this.runs.iterator();
    while (localIterator.hasNext()) {
      Run localRun = (Run)localIterator.next();
      if (localRun.isRunning())
        localArrayList.add(localRun);
      else {
        // Dependents are looked up through the window's project experiment manager.
        localArrayList.addAll(localRun.getRunningDependents(this.window.getProject().getExperimentMgr()));
      }
    }
    // If nothing is running there is no prompt and no kill.
    if (localArrayList.size() == 0) {
      return;
    }
    // 2 is the "Cancel" choice of the delete-files prompt
    int i = AbstractKillRunAction.askDeleteFiles(localArrayList, this.project);
    // The kill is also skipped when the main frame is unavailable.
    if ((i != 2) && (!AppEnvironment.isUnavailable(this.window.getMainFrame())))
    {
      RunKiller.killRuns(this.window.getMainFrame(), this.project, localArrayList, true, null);
    }
  }
}
