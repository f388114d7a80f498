package ui.views.commands.timing;

/**
 * The command that reports timing paths, as the views that list paths and suggestions use it:
 * they ask it to report the paths between their objects.
 */
public interface ReportTimingHandler {

  /**
   * Reports the timing of the paths from the start points to the end points (Tcl expressions;
   * an empty one leaves that side open), and writes the report to the file named too, where one
   * is. The user edits the options first when asked to.
   */
  void reportTiming(boolean editOptions, String from, String to, String reportFile);
}
