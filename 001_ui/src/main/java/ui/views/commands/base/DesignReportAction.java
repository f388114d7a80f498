package ui.views.commands.base;

import java.util.HashMap;
import java.util.Map;

import ui.boards.reports.ReportOptionsDialog;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Base of the commands that run a report of the database on the open design and show its results
 * in a results window: each run gets a new result name, made of the report's prefix and a number
 * (drc_1, drc_2, ...), so that earlier results stay open beside the new ones. A report that names
 * its command (getReportId) asks for its results name and options in its dialog first.
 */
public abstract class DesignReportAction extends ViewAction {

  /** The last number given to the results of each report, by prefix. */
  private static final Map<String, Integer> RESULT_NUMBERS = new HashMap<String, Integer>();

  /** The Tcl command of the report, for example report_drc. */
  private final String reportCommand;

  /** The prefix of the report's result names, for example drc. */
  private final String resultPrefix;

  protected DesignReportAction(ProjectView view, String reportCommand, String resultPrefix) {
    super(view);
    this.reportCommand = reportCommand;
    this.resultPrefix = resultPrefix;
  }

  /** The report runs on an open design. */
  @Override
  public boolean isEnabledCheck() {
    return isDesignLoaded() && !isBusy();
  }

  /** The options that the report runs with, after its result name; none by default. */
  protected String getOptions() {
    return "";
  }

  /** The next result name of the report. */
  protected String nextResultName() {
    // The lock makes the read and the increment one step, so two callers never get the same
    // number.
    synchronized (RESULT_NUMBERS) {
      // The first call for a prefix gives 1: drc_1, then drc_2 and so on.
      int number = RESULT_NUMBERS.getOrDefault(resultPrefix, 0) + 1;
      RESULT_NUMBERS.put(resultPrefix, number);
      return resultPrefix + "_" + number;
    }
  }

  /** The Tcl command that runs the report under the given result name. */
  protected String buildCommand(String resultName) {
    String options = getOptions();
    // Empty options add nothing, so there is no trailing space. Otherwise the options follow the
    // name after one space.
    return reportCommand + " -name " + resultName + (options.isEmpty() ? "" : " " + options);
  }

  /** The command of the report, whose dialog asks for its options before it runs; null to run it as it is. */
  protected CommandId getReportId() {
    return null;
  }

  /** What the report shows, told at the top of its dialog. */
  protected String getDescription() {
    return "";
  }

  @Override
  protected void run() {
    // Checked again because run() can be called without the enablement check having passed.
    if (!isDesignLoaded()) {
      return;
    }
    // The dialog is used only when the report names a command and floorplanView exists; otherwise
    // the report runs at once, even if it has an id.
    if (getReportId() != null && floorplanView != null) {
      // The number is used up when the dialog opens, whatever the user then does in it.
      new ReportOptionsDialog(floorplanView, getReportId(), reportCommand, getDescription(), nextResultName(), getOptions()).showDialog();
    } else {
      runTclCommand(buildCommand(nextResultName()));
    }
  }
}
