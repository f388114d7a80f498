/*
 * Summarises a system guidance report that can span several result files. Every file from getFiles
 * is loaded, files that yield no result are skipped, and the violations of all loaded files are
 * pooled to find the most severe severity and its count. The kind, key and types identify system
 * reports, and the report asks to be shown grouped.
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

public class SystemGuidanceReport extends GuidanceReport {
  public SystemGuidanceReport(Report frankReport, FileInfo fi) {
    super(frankReport, fi);
  }
  
  public SystemGuidanceReport(FileInfo fi, List<File> primary, List<File> dependents) {
    super(fi, primary, dependents);
  }
  
  public SystemGuidanceReport(File xmlFile) {
    super(xmlFile);
  }
  
  public SystemGuidanceReport() { }

  @Override
  public BlockKind getKind() {
    return DataType.FRANK_SYSTEM_GUIDANCE_REPORT;
  }

  @Override
  public String getKey() {
    return "FRANK_SYSTEM_GUIDANCE_REPORT";
  }

  @Override
  public DocType getConfig() {
    return DocType.SYSTEM_GUIDANCE_REPORT;
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.SYSTEM_GUIDANCE_REPORT;
  }

  @Override
  public String getStatusSummary() {
    Severity mostSevere = Severity.SEV_UNKNOWN;
    int nSevere = 0;
    // Tracks whether at least one file loaded, so "Not available" appears only when none did,
    // including when getFiles is empty.
    boolean any = false;

    for (File xml : this.getFiles()) {
      SessionResult sr = this.loadSessionResult(xml);
      if (sr == null) {
        continue;
      }

      any = true;
      CheckResult cache = new CheckResult(sr);
      for (Violation v : cache.getViolations()) {
        Severity severity = v.getSeverity();
        if (severity.equals(mostSevere)) {
          ++nSevere;
        } else if (severity.ordinal() < mostSevere.ordinal()) {
          mostSevere = severity;
          nSevere = 1;
        }
      }
    }

    if (!any) {
      return "Not available";
    }

    if (mostSevere.equals(Severity.SEV_UNKNOWN)) {
      return "No violations";
    }

    return RuleFormatter.formatSeverityCount(mostSevere, nSevere);
  }

  @Override
  public boolean isGrouped() {
    return true;
  }
}
