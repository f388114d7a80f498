/*
 * Describes a build summary report whose filter is the build itself. The file, the name and the
 * compile-or-link type all come from that build, and the kernel flag picks between compile and
 * link. The report is not openable, and its view is a BuildSummaryTab.
 */
package ui.core.reports.views.buildsummary;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.binarycontainer.BuildSelectableBase;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.FrankBuildSelectable;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class BuildSummaryReport extends ReportBase {

  public BuildSummaryReport(BuildSelectableBase build) {
    super(build);
  }

  public BuildSummaryReport(File file) {
    super(file);
  }

  public BuildSummaryReport() {
    super((Report) null, (FileInfo) null);
  }

  @Override
  public ReportSource getReportSource() {
    return getFilter().getContext();
  }

  @Override
  public BlockKind getTypeDescriptor() {
    return isCompile()
        ? DataType.FRANK_COMPILE_SUMMARY_REPORT
        : DataType.FRANK_LINK_SUMMARY_REPORT;
  }

  @Override
  public String getName() {
    // In Windows mode the name comes from the summary object; otherwise it is a fixed label chosen
    // by the compile test.
    return AppContext2.isWindowsMode()
        ? getSummary().getName()
        : isCompile() ? "Compile Summary" : "Link Summary";
  }

  @Override
  public String getTitle(boolean newFlag) {
    return getName();
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.BUILD_SUMMARY_REPORT;
  }

  @Override
  public DocType getConfig() {
    return DocType.BUILD_SUMMARY_REPORT;
  }

  @Override
  public String getDisplayName() {
    return "FRANK_BUILD_SUMMARY_REPORT";
  }

  @Override
  public String[] getExtensions() {
    return ProjectFileView.getSummaryExts();
  }

  /**
   * The file is always the build's summary file, whatever file may have been passed to the
   * constructor.
   */
  @Override
  public File getFile() {
    return getBuild().getBuildSummaryFile();
  }

  public FrankBuildSelectable getBuild() {
    // Assumes the filter is a FrankBuildSelectable; any other filter type makes this cast throw.
    return (FrankBuildSelectable) getFilter();
  }

  @Override
  public boolean isFiltered() {
    return true;
  }

  @Override
  public boolean isGrouped() {
    return true;
  }

  @Override
  protected ReportView createView() {
    return setPanel(new BuildSummaryTab(this));
  }

  @Override
  public boolean isOpenable() {
    return false;
  }

  @Override
  public void init() {
    // Listeners are installed only when a summary exists, so a report built with the no-argument
    // constructor stays unregistered unless it has one.
    if (getSummary() != null) {
      installListeners();
    }
  }

  @Override
  public boolean matches(EnvironmentUtils env) {
    return true;
  }

  @Override
  public boolean isReady() {
    return true;
  }

  @Override
  public boolean isSupported(File f) {
    // A file qualifies only if it is non-empty and is recognised as a summary file.
    return FileUtils2.isNonEmptyFile(f) && ProjectFileView.isSummaryFile(f);
  }

  private boolean isCompile() {
    // With no filter set this returns false, so the report is treated as a link summary.
    return getFilter() != null && ((FrankBuildSelectable) getFilter()).isKernel();
  }

  private boolean isLink() {
    return !isCompile();
  }
}
