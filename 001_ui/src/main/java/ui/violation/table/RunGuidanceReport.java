/*
 * Works like the other guidance reports but for run results. It returns the run-specific kind, key
 * and types, summarises the single report file by its most severe violations, and asks to be shown
 * expanded.
 */
package ui.violation.table;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.FileInfo;
import ui.report.kind.DocType;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.sdx.rulecheck.pb.RuleService.SessionResult;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;

public class RunGuidanceReport extends GuidanceReport {
  public RunGuidanceReport(Report frankReport, FileInfo fi) {
    super(frankReport, fi);
  }

  public RunGuidanceReport(File xmlFile) {
    super(xmlFile);
  }
  
  public RunGuidanceReport() { }
  
  @Override
  public BlockKind getKind() {
    return DataType.FRANK_RUN_GUIDANCE_REPORT;
  }

  @Override
  public String getKey() {
    return "FRANK_RUN_GUIDANCE_REPORT";
  }

  @Override
  public DocType getConfig() {
    return DocType.RUN_GUIDANCE_REPORT;
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.RUN_GUIDANCE_REPORT;
  }

  @Override
  public String getStatusSummary() {
    File xml = getFile();
    SessionResult sr = this.loadSessionResult(xml);
    if (sr == null) {
      return "Not available";
    }

    CheckResult cache = new CheckResult(sr);

    // SEV_UNKNOWN is the starting point, so any violation whose severity has a larger ordinal is
    // never counted.
    Severity mostSevere = Severity.SEV_UNKNOWN;
    int nSevere = 0;

    for (Violation v : cache.getViolations()) {
      Severity severity = v.getSeverity();
      // Trace: ordinals 3, 1, 2, 1 give 3 with count 1, then 1 with count 1, then 2 is skipped,
      // then 1 with count 2.
      if (severity.equals(mostSevere)) {
        ++nSevere;
      } else if (severity.ordinal() < mostSevere.ordinal()) {
        mostSevere = severity;
        nSevere = 1;
      }
    }
    
    // Still SEV_UNKNOWN means no violation ranked above it; violations that were themselves
    // SEV_UNKNOWN only raised the unused count.
    if (mostSevere.equals(Severity.SEV_UNKNOWN)) {
      return "No violations";
    }

    return RuleFormatter.formatSeverityCount(mostSevere, nSevere);
  }

  @Override
  public boolean isExpanded() {
    return true;
  }
}
