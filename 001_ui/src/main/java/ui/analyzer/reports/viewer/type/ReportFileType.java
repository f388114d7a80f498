package ui.analyzer.reports.viewer.type;

import ui.report.type.ReportType;

/**
 * The kinds of report that the analyzer opens from a file of its own, each as its report type:
 * the Open Report commands of the File menu are made one per kind, in this order.
 */
public final class ReportFileType {

  /**
   * No instances. Each constant is the same object as its ReportType value.
   */
  private ReportFileType() {
  }

  /**
   * The order of the constants is the order of the Open Report commands, so a new kind goes where
   * its command should appear.
   */
  public static final ReportType UTILIZATION_REPORT = ReportType.UTILIZATION_REPORT;

  public static final ReportType WAVEFORM_REPORT = ReportType.WAVEFORM_REPORT;

  public static final ReportType AIE_TRACE_REPORT = ReportType.AIE_TRACE_REPORT;

  public static final ReportType APPLICATION_TIMELINE_REPORT = ReportType.APPLICATION_TIMELINE_REPORT;

  public static final ReportType LOW_OVERHEAD_PROFILE_REPORT = ReportType.LOW_OVERHEAD_PROFILE_REPORT;

  public static final ReportType PROFILE_SUMMARY_REPORT = ReportType.PROFILE_SUMMARY_REPORT;

  public static final ReportType OPERATION_TRACE_REPORT = ReportType.OPERATION_TRACE_REPORT;

  public static final ReportType SYSTEM_ESTIMATE_REPORT = ReportType.SYSTEM_ESTIMATE_REPORT;

  public static final ReportType KERNEL_ESTIMATE_REPORT = ReportType.KERNEL_ESTIMATE_REPORT;

  public static final ReportType HLS_SYNTHESIS_REPORT = ReportType.HLS_SYNTHESIS_REPORT;

  public static final ReportType KERNEL_GUIDANCE_REPORT = ReportType.KERNEL_GUIDANCE_REPORT;

  /**
   * Same value as ReportKind.SYSTEM_DIAGRAM_REPORT; both alias one ReportType constant.
   */
  public static final ReportType SYSTEM_DIAGRAM_REPORT = ReportType.SYSTEM_DIAGRAM_REPORT;

  public static final ReportType LOG_REPORT = ReportType.LOG_REPORT;

  public static final ReportType TIMING_SUMMARY_REPORT = ReportType.TIMING_SUMMARY_REPORT;

  public static final ReportType TEXT_FILE = ReportType.TEXT_FILE;

  public static final ReportType SOURCE_FILE = ReportType.SOURCE_FILE;

  public static final ReportType HTML_FILE = ReportType.HTML_FILE;
}
