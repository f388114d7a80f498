package ui.views.gadgetpane.model;

import com.jidesoft.chart.Orientation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ui.project.Project2;
import ui.views.gadgetpane.ViewType;

/**
 * The configuration of a gadget of the project summary: the report type that it shows, how it
 * shows it (view type and orientation of the chart), which run and reports it reads, the step of
 * the run, the statistics that it lists, and whether it hides the statistics without data.
 */
public class NetworkRow {

  private final Project2 project;
  private final ReportType reportType;
  private final ViewType viewType;
  private final ReportConfig reportConfig;
  private final String stageName;
  private final List<String> statistics;
  private final Orientation orientation;
  private final boolean hideUnusedData;

  public NetworkRow(Project2 project, ReportType reportType, ViewType viewType, ReportConfig reportConfig, String stageName,
      List<String> statistics, Orientation orientation, boolean hideUnusedData) {
    this.project = project;
    this.reportType = reportType;
    this.viewType = viewType;
    this.reportConfig = reportConfig;
    this.stageName = stageName;
    // The list is copied, so later changes to the caller's list do not reach the gadget. Null
    // becomes an empty list.
    this.statistics = statistics != null ? new ArrayList<String>(statistics) : new ArrayList<String>();
    this.orientation = orientation;
    this.hideUnusedData = hideUnusedData;
  }

  public ReportType getReportType() {
    return reportType;
  }

  public ViewType getViewType() {
    return viewType;
  }

  public ReportConfig getReportConfig() {
    return reportConfig;
  }

  /** The step of the run whose reports the gadget shows. */
  public String getStageName() {
    return stageName;
  }

  /** The statistics that the gadget lists, in their order. */
  public List<String> getStatistics() {
    // Read-only, so isSameAs always compares against the list as it was built.
    return Collections.unmodifiableList(statistics);
  }

  public Orientation getOrientation() {
    return orientation;
  }

  public boolean isHideUnusedData() {
    return hideUnusedData;
  }

  /** Whether the other gadget is configured the same way, so that saving it changes nothing. */
  public boolean isSameAs(NetworkRow other) {
    // The project is not compared. Statistics must match in order as well as content, so a
    // reordered list counts as a change.
    return other != null && reportType == other.reportType && viewType == other.viewType
        && orientation == other.orientation && hideUnusedData == other.hideUnusedData
        && (stageName == null ? other.stageName == null : stageName.equals(other.stageName))
        && statistics.equals(other.statistics)
        && (reportConfig == null ? other.reportConfig == null : reportConfig.equals(other.reportConfig));
  }
}
