/*
 * Runs as a background task that brings the run properties of the project shown in the owner's
 * project window up to date. It first updates the project's current synthesis run and then its
 * current implementation run. After that it updates each run that the RunManager lists for the
 * project and reports as out of date.
 */
package ui.views;

import ui.actions.RunPropertyUpdater;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.project.Project2;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

class ForceUpToDateAction extends BackgroundTask
{
  final StaleOwner owner;
  ForceUpToDateAction(StaleOwner owner, DialogOwner dialogOwner)
  {
    super(dialogOwner);
    this.owner = owner;
  }

  @Override
  public String getTaskKey()
  {
    return "SHOW_CW_MSG_DIALOG_DESIGN";
  }

  @Override
  public String getTitle()
  {
    return "Force Current Runs Up-to-date";
  }

  @Override
  public String getStatusText()
  {
    return "Forcing current synthesis run up-to-date...";
  }

  @Override
  public void run()
  {
    super.run();
    Project2 projectRef = owner.host.owner.projectWindow.getProjectRef();
    // With no project open in the window, no run is updated.
    if (projectRef == null)
    {
      return;
    }
    Run synthesisRun = projectRef.getSynthesisRun();
    if (synthesisRun != null)
    {
      RunPropertyUpdater.update(projectRef, synthesisRun);
    }
    Run implementationRun = projectRef.getImplementationRun();
    if (implementationRun != null)
    {
      RunPropertyUpdater.update(projectRef, implementationRun);
    }

    RunManager runManager = RunManager.getRunManager();
    // Only runs that report themselves out of date are updated here; the two current runs were
    // updated above regardless of their state.
    for (Run run : runManager.getRunsFor(projectRef))
    {
      if (run.isOutOfDate())
      {
        RunPropertyUpdater.update(projectRef, run);
      }
    }
  }
}
