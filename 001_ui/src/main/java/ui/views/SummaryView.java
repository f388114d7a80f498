package ui.views;

import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;

import ui.data.experiment.Run;
import ui.data.status.RunStatus;
import ui.frmwork.resources.Resource;
import ui.views.workspace.DialogOwner;

/**
 * The summary of the out-of-context runs that the state monitor shows in its banner while the
 * design is out of date: how many of the runs are done, running or queued, failed or out of date,
 * with an action that shows the design runs window.
 */
public class SummaryView {

  private final HashMap<Run, RunStatus> statusMap;
  /** The windows that the summary's action shows the runs in; null once the summary is detached. */
  private DialogOwner views;
  private final BannerItem item;

  public SummaryView(HashMap<Run, RunStatus> statusMap, DialogOwner views, String status) {
    this.statusMap = statusMap;
    this.views = views;
    String summary = summarize();
    // For example the status "Out-of-date" gives "Out-of-date - Out-of-context runs: 2 done".
    String comment = (status != null && !status.isEmpty()) ? status + " - " + summary : summary;
    // The item is built once; with no run counted it is null, even when a status is given.
    item = summary.isEmpty() ? null : new BannerItem(comment, new ShowRunsAction(), (Resource) null);
  }

  /** The banner item of the summary, or null when there are no runs to tell of. */
  public BannerItem getItem() {
    return item;
  }

  /** The runs of the summary, with the status that they had when it was made. */
  public Map<Run, RunStatus> getStatusMap() {
    return statusMap;
  }

  /** Stops the summary's action from showing the runs in the windows. */
  public void detach(DialogOwner owner) {
    // The owner is compared by identity; detaching from any other owner changes nothing.
    if (views == owner) {
      views = null;
    }
  }

  /** For example "Out-of-context runs: 2 done, 1 running, 1 failed". */
  private String summarize() {
    int done = 0;
    int running = 0;
    int failed = 0;
    int outOfDate = 0;
    for (Run run : statusMap.keySet()) {
      // The checks run in order, so each run is counted once at most: a failed run that is also
      // queued counts only as failed. A run that matches none of the checks is left out.
      if (run.hasFailed() || run.isFailed()) {
        failed++;
      } else if (run.isRunning() || run.isQueued()) {
        running++;
      } else if (run.isOutOfDate() || run.isStale()) {
        outOfDate++;
      } else if (run.isDone()) {
        done++;
      }
    }
    StringBuilder text = new StringBuilder();
    // The counts appear as done, running, failed and out-of-date, whatever the order of the
    // checks; a zero count is left out.
    appendCount(text, done, "done");
    appendCount(text, running, "running");
    appendCount(text, failed, "failed");
    appendCount(text, outOfDate, "out-of-date");
    return (text.length() == 0) ? "" : "Out-of-context runs: " + text;
  }

  private static void appendCount(StringBuilder text, int count, String state) {
    if (count > 0) {
      if (text.length() > 0) {
        text.append(", ");
      }
      text.append(count).append(' ').append(state);
    }
  }

  /** Shows the design runs window, where the runs of the summary are listed. */
  private final class ShowRunsAction extends BannerAction {

    @Override
    public boolean isEnabled() {
      // The enabled state is worked out on each call, so it turns false as soon as the summary is
      // detached or no view is current.
      return views != null && views.getCurrentView() != null;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
      ProjectView view = (views != null) ? views.getCurrentView() : null;
      if (view != null) {
        view.getViewManager().showView(ViewType.DESIGN_RUNS, true);
      }
    }
  }
}
