/*
 * Describes a plain-text AI Engine state dump report. It maps the report to its data type, report
 * kind, type name and document config. It accepts only non-empty text files with the listed
 * extensions. It builds its view by attaching a new AieStateDumpAction tab bound to itself.
 */
package ui.aie.dump;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.FileInfo;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class AieStateDumpReport extends ReportBase {
  public AieStateDumpReport(Report report, FileInfo fileInfo) {
    super(report, fileInfo);
  }

  public AieStateDumpReport(File file) {
    super(file);
  }

  /**
   * Has no report and no file info; both nulls are passed as they are to the base constructor.
   */
  public AieStateDumpReport() {
    this(null, null);
  }

  @Override
  public BlockKind getTypeDescriptor() {
    return DataType.FRANK_AIE_STATE_DUMP_REPORT;
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.AIE_STATE_DUMP_REPORT;
  }

  @Override
  public String getTypeName() {
    return "FRANK_AIE_STATE_DUMP_REPORT";
  }

  @Override
  public DocType getConfig() {
    return DocType.AIE_STATE_DUMP_REPORT;
  }

  @Override
  public String[] getExtensions() {
    return ProjectFileView.txtListAltExts();
  }

  @Override
  public boolean isPrintable() {
    return true;
  }

  @Override
  public boolean accepts(File pathname) {
    // Both checks must pass, so an empty text file and a non-empty file of another type are both
    // rejected.
    return FileUtils2.isNonEmptyFile(pathname) && ProjectFileView.isTxtFile(pathname);
  }

  @Override
  protected ReportView createView() {
    // Returns whatever attachTab yields for the new tab built on this report.
    return attachTab(new AieStateDumpAction(this));
  }

}
