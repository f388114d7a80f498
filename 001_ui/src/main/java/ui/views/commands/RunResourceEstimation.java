/*
 * Command that runs the utilization report as a background ResourceEstimationTask and passes on an
 * optional listener. It is offered only for projects with RTL sources and a non-empty source file
 * list, and it stops with an error dialog when no sources are available.
 */
package ui.views.commands;

import javax.swing.JOptionPane;

import ui.boards.widgets.TaskRunner;
import ui.frmwork.TaskListener;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class RunResourceEstimation
  extends ViewAction
{
  TaskListener listener = null;

  public RunResourceEstimation(ProjectView view) {
    // The one-argument form leaves the listener null.
    this(view, null);
  }
  public RunResourceEstimation(ProjectView view, TaskListener listener) {
    super(view);
    this.listener = listener;
  }
  @Override
  public boolean isAvailable() {
    return (this.project.hasRtlSources()) && (!this.project.getSourceManager().getSourceFiles().isEmpty());
  }

  @Override
  public boolean isEnabled()
  {
    return true;
  }

  @Override
  public void run() {
    // Available sources are checked at run time, separately from the source list that gates
    // availability.
    if (!this.project.hasAvailableSources()) {
            CustomOptionPane.showTextDialog(this.view.getFrame(), "There are no available source files for this project. Please check the location of your source roots.", "Report Utilization", JOptionPane.ERROR_MESSAGE);

      return;
    }

    ResourceEstimationTask resourceTask = new ResourceEstimationTask(this, this.view, this.listener);

    TaskRunner taskRunner = new TaskRunner(this.view.getFrame(), resourceTask);
    taskRunner.startTask();
  }

  @Override
  public String getCommandName()
  {
    return "RunResourceEstimation";
  }
}
