/*
 * Registers log files as a report kind and supplies their view. Nearly all overrides return fixed
 * answers, such as the single "log" extension and true for filtering, reload and grouping. The
 * only state is the source path, from which getFile derives a .log path. createView builds a
 * FindBarHost for this report on the Swing event thread.
 */
package ui.findbar;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import ui.binarycontainer.FileInfo;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class LogReport extends ReportBase {
  private String filePath = "";

  public LogReport() {
    // The casts pick the (Report, FileInfo) overload; two bare nulls would be ambiguous with the
    // (FileInfo, List) constructor.
    this((Report) null, (FileInfo) null);
  }

  public LogReport(File f) {
    super(Arrays.asList(f));
    this.filePath = f.getAbsolutePath();
  }

  public LogReport(Report mdl, FileInfo blockData) {
    super(mdl, blockData);
  }

  public LogReport(FileInfo blockData, List<File> files) {
    super(blockData, files);
    this.filePath = blockData.getFile().getAbsolutePath();
  }

  @Override
  public boolean isFiltered() {
    return true;
  }

  @Override
  public FrankCommand getOptions() {
    return FrankCommand.LOG_REPORT;
  }

  @Override
  public File getFile() {
    if (!StringUtils2.isValid(filePath)) {
      return null;
    }
    // The extension from FileUtils2.getExtension is matched only at the end of the path (the '$'
    // anchor) and replaced by "log". A path with no extension gets ".log" appended, so "/tmp/run"
    // becomes "/tmp/run.log".
    if (FileUtils2.hasExtension(filePath)) {
      return new File(filePath.replaceAll(String.format("%s$", FileUtils2.getExtension(filePath)), "log"));
    }
    return new File(String.format("%s.log", filePath));
  }

  @Override
  public String[] getExtensions() {
    return new String[]{"log"};
  }

  @Override
  public String getName() {
    return "Logs";
  }

  @Override
  public BlockKind getBlockKind() {
    return DataType.FRANK_LOG_REPORT;
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.LOG_REPORT;
  }

  @Override
  public String getTypeName() {
    return "FRANK_LOG_REPORT";
  }

  @Override
  public DocType getConfig() {
    return DocType.LOG_REPORT;
  }

  @Override
  public void init() {
    if (getReportType() != null) {
      installListeners();
    }
  }

  @Override
  public boolean supportsReload() {
    return true;
  }

  @Override
  public boolean isGrouped() {
    return true;
  }

  @Override
  public boolean accepts(File file) {
    return FileUtils2.isNonEmptyFile(file) && (ProjectFileView.isLogFile(file));
  }

  @Override
  protected ReportView createView() {
    if (SwingUtilities.isEventDispatchThread()) {
      return attachView(new FindBarHost(this));
    }
    // Off the event thread the view is built later on that thread, so this call returns null and
    // the caller gets no view from it.
    SwingUtilities.invokeLater(() -> attachView(new FindBarHost(this)));
    return null;
  }

  @Override
  public boolean matches(EnvironmentUtils environment) {
    return true;
  }

  @Override
  public boolean isModified() {
    return true;
  }

  /** The logs are listed among the reports of AI Engine run summaries too. */
  @Override
  public boolean isPrintable() {
    return true;
  }

  @Override
  public void cleanup() {
    super.cleanup();
    // Only a LogReportView panel gets this extra cleanup; other panel types get just
    // super.cleanup.
    if (getPanel() instanceof LogReportView) {
      ((LogReportView) getPanel()).cleanup();
    }
  }

  public void openView() {
    createView();
    EventDispatcher.sleep(2500);
  }
}
