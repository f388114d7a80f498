package ui.analyzer.reports.core.kind;

import ui.report.type.ReportType;

/**
 * The kinds of report that a build keeps only its newest of (its diagrams) or treats apart (its
 * guidance), each as its report type.
 */
public final class ReportKind {

  /**
   * No instances. The constants alias ReportType values, so they compare with == against
   * ReportType.
   */
  private ReportKind() {
  }

  /**
   * Kept only as an alias of ReportType.SYSTEM_DIAGRAM_REPORT; ReportFileType holds the same
   * value.
   */
  public static final ReportType SYSTEM_DIAGRAM_REPORT = ReportType.SYSTEM_DIAGRAM_REPORT;

  public static final ReportType PLATFORM_DIAGRAM_REPORT = ReportType.PLATFORM_DIAGRAM_REPORT;

  public static final ReportType SYSTEM_GUIDANCE_REPORT = ReportType.SYSTEM_GUIDANCE_REPORT;
}
