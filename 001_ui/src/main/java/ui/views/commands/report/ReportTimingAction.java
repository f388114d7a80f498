package ui.views.commands.report;

import javax.swing.JOptionPane;

import ui.frmwork.CommandId;
import ui.data.timing.ReportTimingParams;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.DesignReportAction;
import ui.views.commands.timing.ReportTimingHandler;

/**
 * Reports the worst timing paths of the open design in a results window: of the whole design, or
 * of the paths between given start and end points, with the options of a timing report's
 * parameters.
 */
public class ReportTimingAction extends DesignReportAction implements ReportTimingHandler {

  /** The options of the report when no parameters are given. */
  static final String DEFAULT_OPTIONS = "-delay_type max -max_paths 10 -sort_by group";

  public ReportTimingAction(ProjectView view) {
    super(view, "report_timing", "timing");
  }

  @Override
  protected String getOptions() {
    // Max delay, the 10 worst paths, sorted by path group.
    return DEFAULT_OPTIONS;
  }

  /** The -from and -to options of the start and end points. */
  private static String pathOptions(String from, String to) {
    StringBuilder options = new StringBuilder();
    // A null or empty end point adds no option. The values are appended unbraced, so a Tcl
    // expression such as [get_cells a] gives " -from [get_cells a]".
    if (from != null && !from.isEmpty()) {
      options.append(" -from ").append(from);
    }
    if (to != null && !to.isEmpty()) {
      options.append(" -to ").append(to);
    }
    return options.toString();
  }

  /** Runs the report with the options, after the user edited them where asked to. */
  private void report(boolean editOptions, String options) {
    // The options are trimmed, so the prompt starts with the text itself.
    String arguments = options.trim();
    if (editOptions) {
      Object answer = CustomOptionPane.promptInput(view.getFrame(), "report_timing options:", (Resource) null,
          "Report Timing", JOptionPane.QUESTION_MESSAGE, null, null, arguments);
      // Cancelling the prompt runs no report. An empty answer still runs report_timing with only
      // -name.
      if (answer == null) {
        return;
      }
      arguments = answer.toString().trim();
    }
    // -name comes from nextResultName, and the options follow whether they were edited or not.
    runTclCommand("report_timing -name " + nextResultName() + " " + arguments);
  }

  /**
   * Reports the paths from the start points to the end points with the options of the
   * parameters (the default options when there are none).
   */
  public void reportTiming(boolean editOptions, String from, String to, ReportTimingParams parameters) {
    // The parameters' command string replaces the defaults whole; the two are not merged.
    String options = (parameters != null) ? parameters.getCmdString() : DEFAULT_OPTIONS;
    report(editOptions, options + pathOptions(from, to));
  }

  @Override
  public void reportTiming(boolean editOptions, String from, String to, String reportFile) {
    // With a report file, -file follows the defaults: C:\r\t.rpt gives -file {C:/r/t.rpt}.
    String options = (reportFile != null && !reportFile.isEmpty())
        ? DEFAULT_OPTIONS + " -file {" + reportFile.replace('\\', '/') + "}" : DEFAULT_OPTIONS;
    report(editOptions, options + pathOptions(from, to));
  }

  @Override
  protected CommandId getReportId() {
    return CommandId.REPORT_TIMING;
  }

  @Override
  protected String getDescription() {
    return "Report the path groups of the clocks and the paths between the start and end points.";
  }

  /**
   * The timing of the design can be reported (the menus offer the timing reports) while the
   * design is loaded: its clocks, constraints and netlist are there to report on.
   */
  @Override
  public boolean hasResults() {
    return isDesignLoaded();
  }

  @Override
  protected String getCommandName() {
    return "ReportTiming";
  }
}
