/*
 * Binds a guidance report to the kernel-specific data kind, key, document type and report type,
 * and builds a one-line status from the session result stored in the report file. The summary
 * loads that result, wraps it in a CheckResult and scans its violations once. It keeps the
 * severity with the lowest ordinal and how many violations share it.
 */
package ui.violation.table;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.util.List;

import ui.binarycontainer.FileInfo;
import ui.report.kind.DocType;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.sdx.rulecheck.pb.RuleService.SessionResult;
import ui.sdx.rulecheck.pb.RuleService.Violation;
import ui.sdx.rulecheck.pb.RuleService.Violation.Severity;

public class KernelGuidanceReport extends GuidanceReport {
  public KernelGuidanceReport(Report frankReport, FileInfo fi) {
    super(frankReport, fi);
  }
  
  public KernelGuidanceReport(FileInfo fi, File primary, List<File> dependents) {
    super(fi, primary, dependents);
  }
  
  public KernelGuidanceReport(File xmlFile) {
    super(xmlFile);
  }
  
  public KernelGuidanceReport() { }

  @Override
  public BlockKind getKind() {
    return DataType.FRANK_KERNEL_GUIDANCE_REPORT;
  }

  @Override
  public String getKey() {
    return "FRANK_KERNEL_GUIDANCE_REPORT";
  }

  @Override
  public DocType getConfig() {
    return DocType.KERNEL_GUIDANCE_REPORT;
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.KERNEL_GUIDANCE_REPORT;
  }

  @Override
  public String getStatusSummary() {
    File xml = getFile();
    SessionResult sr = this.loadSessionResult(xml);
    // A file that yields no session result is reported as unavailable, not as clean.
    if (sr == null) {
      return "Not available";
    }

    CheckResult cache = new CheckResult(sr);

    Severity mostSevere = Severity.SEV_UNKNOWN;
    int nSevere = 0;

    for (Violation v : cache.getViolations()) {
      Severity severity = v.getSeverity();
      if (severity.equals(mostSevere)) {
        ++nSevere;
      } else if (severity.ordinal() < mostSevere.ordinal()) {
        mostSevere = severity;
        nSevere = 1;
      }
    }

    if (mostSevere.equals(Severity.SEV_UNKNOWN)) {
      return "No violations";
    }

    return RuleFormatter.formatSeverityCount(mostSevere, nSevere);
  }

  @Override
  public boolean isFiltered() {
    return true;
  }
}
