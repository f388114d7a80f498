/*
 * Background task, started by RunResourceEstimation, that runs the utilization report for the
 * owner's project on the current floorplan view. It cannot be cancelled, and it reports to the
 * listener given at construction, which the one-argument command constructor leaves null.
 */
package ui.views.commands;

import ui.frmwork.CommandId;
import ui.frmwork.TaskListener;
import ui.script.ScriptCommands;
import ui.views.ProjectView;
import ui.frmwork.BackgroundTask;

class ResourceEstimationTask
  extends BackgroundTask
{
  final RunResourceEstimation owner;

  ResourceEstimationTask(RunResourceEstimation resourceEstimation, ProjectView view, TaskListener listener)
  {
    super(view);

    this.owner = resourceEstimation;
    setTaskListener(listener);
  }

  @Override
  public boolean isCancellable()
  {
    return false;
  }

  @Override
  public String getInitialMessage()
  {
    return "Running report utilization...";
  }

  @Override
  public String getTitle()
  {
    return CommandId.RUN_RTL_RESOURCE_ESTIMATION.getLabel(true);
  }

  @Override
  public void execute()
  {
    ScriptCommands.reportUtilization(this.owner.project, this.owner.view.getProject().getFloorplanView());
  }
}
