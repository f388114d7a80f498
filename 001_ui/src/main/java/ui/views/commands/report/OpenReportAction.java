package ui.views.commands.report;

import ui.data.experiment.Run;
import ui.frmwork.CommandId;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.workspace.DesignStage;

/**
 * Opens a report that the active run wrote (its timing summary, power or DRC report), or the
 * list of all its reports: the report opens in the report viewer of the design whose run wrote
 * it, which must be open.
 */
public class OpenReportAction extends ViewAction {

  /** The key of the command, which names the report that it opens. */
  private final String reportKey;

  public OpenReportAction(ProjectView view, String reportKey) {
    super(view);
    this.reportKey = reportKey;
  }

  public String getReportKey() {
    return reportKey;
  }

  /** The report type of the command, as open_report names it; null for the list of all reports. */
  String getReportType() {
    // Only these three command keys map to a type. Any other key gives null, which opens the list
    // of all reports.
    if (CommandId.OPEN_TIMING_SUMMARY.getKey().equals(reportKey)) {
      return "timing_summary";
    } else if (CommandId.OPEN_REPORT_POWER.getKey().equals(reportKey)) {
      return "power";
    } else if (CommandId.OPEN_REPORT_DRC.getKey().equals(reportKey)) {
      return "drc";
    }
    return null;
  }

  @Override
  protected boolean canRun() {
    Run run = (project != null) ? project.getActiveRun() : null;
    // Reports are opened only once the active run is done.
    return !isBusy() && run != null && run.isDone();
  }

  /** The report needs the implemented or synthesized design to be open. */
  @Override
  public boolean requiresDesignFor(DesignStage stage) {
    // The design must be loaded first only in the netlist planning and results analysis stages.
    return (stage == DesignStage.NETLIST_PLANNING || stage == DesignStage.RESULTS_ANALYSIS) && !isDesignLoaded();
  }

  @Override
  protected void run() {
    Run run = (project != null) ? project.getActiveRun() : null;
    if (run == null) {
      return;
    }
    String type = getReportType();
    if (type == null) {
      // With no type, all of the run's report configs open under the name <run>_reports; for
      // example, a run named impl_1 gives impl_1_reports.
      runTclCommand("open_report -name {" + run.getName() + "_reports} [get_report_configs -of_objects [get_runs {"
          + run.getName() + "}]]");
    } else {
      // The filter matches the type anywhere in REPORT_TYPE, as in *power*.
      runTclCommand("open_report [get_report_configs -of_objects [get_runs {" + run.getName() + "}] -filter {REPORT_TYPE =~ *"
          + type + "*}]");
    }
  }

  @Override
  protected String getCommandName() {
    return "OpenReport";
  }
}
