package ui.views.gadgetpane.model;

/**
 * One row of the reports gadget's table: a report of a run, by its kind, the run that wrote it,
 * the net (or other object) that it is about, its file and the name that the table shows.
 */
public class ReportRecord {

  private final ReportType kind;
  private final String runName;
  private final String netName;
  private final String reportName;
  private final String displayName;

  public ReportRecord(ReportType kind, String runName, String netName, String reportName, String displayName) {
    this.kind = kind;
    this.runName = runName;
    this.netName = netName;
    this.reportName = reportName;
    this.displayName = displayName;
  }

  public ReportType getKind() {
    return kind;
  }

  public String getRunName() {
    return runName;
  }

  public String getNetName() {
    return netName;
  }

  public String getReportName() {
    return reportName;
  }

  /** The name that the table shows; the report's file name when it has none of its own. */
  public String getDisplayName() {
    // A null display name falls back to the report name. An empty one is kept.
    return displayName != null ? displayName : reportName;
  }

  @Override
  public String toString() {
    return getDisplayName();
  }
}
