package ui.views.timing.analysis;

import ui.TclConsole;
import ui.boards.widgets.TaskRunner;
import ui.data.common.TaskStatus;
import ui.frmwork.BackgroundTask;
import ui.frmwork.TaskListener;
import ui.sdc.SdcCommands;
import ui.views.FloorplanView;
import ui.views.timing.model.TimingPathsModel;

/**
 * The timing analysis of a view's design as the design analysis dialog sees it: whether it is up
 * to date with the design, and the run that brings it up to date (update_timing) before the
 * dialog's report runs. The listener is told how that run ended.
 */
public class AnalysisState implements TimingPathsModel {

  private final FloorplanView view;
  private TaskListener listener;
  private boolean upToDate;

  public AnalysisState(FloorplanView view) {
    this.view = view;
  }

  @Override
  public FloorplanView getView() {
    return view;
  }

  @Override
  public boolean isUpToDate() {
    return upToDate;
  }

  /** The design changed or the dialog opened again: the analysis must run again before a report. */
  public void refresh() {
    upToDate = false;
  }

  public void setTaskListener(TaskListener listener) {
    this.listener = listener;
  }

  /** Brings the timing analysis up to date in the background; the listener hears the end status. */
  public void start() {
    BackgroundTask task = new BackgroundTask("Update Timing") {
      @Override
      public void runTask() {
        TaskStatus status = TclConsole.getTaskStatus();
        // Starts at 0, so an analysis that is already up to date counts as done without running a
        // command.
        int result = 0;
        if (!upToDate) {
          // The current design is set from this view's floorplan first, so update_timing runs on
          // that design.
          SdcCommands.setCurrDesignFromFloorplan(view.getFloorplan());
          result = SdcCommands.executeCommand("update_timing");
        }
        // A failed run leaves upToDate false, so the next start runs update_timing again.
        upToDate = result == 0;
        status.setState(result == 0 ? TaskStatus.DONE : TaskStatus.FAILED);
      }
    };
    TaskRunner runner = new TaskRunner(view.getFrame(), task);
    // With no listener the task still runs, but nobody hears its status.
    if (listener != null) {
      runner.setListener(listener);
    }
    runner.startTask();
  }
}
