/*
 * Wraps one binary container file as a workspace data object whose contents come from an external
 * metadata extraction. isCheckable starts the open by running runMetadataTool directly or by
 * handing this object as a Task to a TaskRunner, and execute runs the same tool. A successful run
 * loads TordeNexMetadata from JSON in the file's report cache directory and appends three reports.
 * setProgress turns the outcome into a user message plus event 513, or opens the node on the Swing
 * thread. Equality and hashing rest on the file alone.
 */
package ui.binarycontainer;

import static ui.utils.files.FileUtils2.canonicalPathOf;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.HwAnalyzer;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.report.type.ReportCategory;
import app.galmevel.SystemDiagramReport;
import app.tordenex.summary.TordenexSummaryReport;
import ui.boards.widgets.TaskRunner;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.Task;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.str.ActionSource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.env.EnvironmentUtils;
import ui.views.crossprobe.MessageSeverity;

public class TordeNexFile implements ActionListener, ReportSource, DataObject, Task, ClusterEventListener, ActionSource {

  private static final String OPEN_TITLE = "Open Binary Container";
  private static final String OPENING_MESSAGE = "Opening binary container...";

  /**
   * Number of reports one successful runMetadataTool adds, two system diagram reports and one
   * summary report; setProgress treats any other count as failure.
   */
  private static final int REPORT_COUNT = 3;
  /**
   * Return code from HwAnalyzer.extractMetadata that marks the container as unsupported rather
   * than merely failed.
   */
  private static final int UNSUPPORTED_ERROR_CODE = 100;

  private final File file;
  private final List<ReportBase> reports = new ArrayList<>();
  /**
   * Set to false only by the unsupported return code and never reset.
   */
  private boolean supported = true;
  /**
   * Holds empty values until runMetadataTool loads the extracted JSON, so the metadata getters
   * return empty strings and collections before that.
   */
  private TordeNexMetadata metadata = new TordeNexMetadata();

  public TordeNexFile(File file) {
    this.file = file;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
  }

  @Override
  public String getKey() {
    // Built from the canonical path, so one file reached by different relative paths gives one
    // key; toString returns it too.
    return "TordeNex{file=" + getPath() + "}";
  }

  public String getDisplayName(Object registry) {
    return getName();
  }

  /*
   * File-related functions
   */

  @Override
  public BlockKind getKind() {
    return DataType.FRANK_TORDENEX;
  }

  @Override
  public ReportCategory getSource() {
    return ReportCategory.TORDENEX;
  }

  @Override
  public String getTypeName() {
    return getKind().getName();
  }

  public String getLabel(boolean isKey) {
    return String.format("%s %s", getTypeName(), getFile().getAbsolutePath());
  }

  @Override
  public File getFile() {
    return file;
  }

  /**
   * Empty when there is no file, otherwise "name - [parent] - ", for example "a.tordenex - [/tmp] -
   * ".
   */
  @Override
  public String getBaseName() {
    String entryKey = "";

    File file = getFile();
    if (file != null) {
      entryKey = file.getName() + " - [" + file.getParent() + "] - ";
    }

    return entryKey;
  }

  @Override
  public String getCaption() {
    String hwPart = "";

    // Target holds a display name from TordeNexMetadata.parseTarget, so a caption reads like
    // "a.tordenex (Hardware)".
    if (StringUtils2.isValid(getTarget())) {
      hwPart = " (" + getTarget() + ")";
    }

    return getName() + hwPart;
  }

  @Override
  public String getName() {
    return getFile().getName();
  }

  @Override
  public String getPath() {
    return canonicalPathOf(getFile());
  }

  @Override
  public List<ReportBase> getReports() {
    return reports;
  }

  @Override
  public boolean isReadOnlyView() {
    return true;
  }

  @Override
  public boolean isCheckable() {
    AppEnvironment.log("Opening TordeNex: " + getKey());

    // outside batch mode, run synchronously unless the view is read only and no background task is active
    if (!AppEnvironment.isBatchMode()) {
      // isReadOnlyView always returns true, so this branch runs only when a background task is
      // already active, and the tool's result is returned directly.
      if (!isReadOnlyView() || AppEnvironment.isBackgroundTaskActive()) {
        return runMetadataTool();
      }
    }

    // Otherwise this object runs as the TaskRunner's Task: batch mode uses launch(true, false) and
    // the interactive case uses start().
    TaskRunner worker = new TaskRunner(AppContext2.getParentWindow(), this, false, false);

    if (AppEnvironment.isBatchMode()) {
      worker.launch(true, false);
    } else {
      worker.start();
    }

    // Reflects the unsupported code only once the tool has finished; a failure with any other code
    // leaves it true.
    return isSupported();
  }

  private boolean runMetadataTool() {
    if (!AppEnvironment.hasXrtHome()) {
      return false;
    }

    File outputDir = AppContext2.getReportCacheDir(getFile());

    File systemDiagramFile = new File(outputDir, "system_metadata.json");
    File tordeNexMetadataFile = new File(outputDir, "tordenex_metadata.json");

    int tordeNexCode = HwAnalyzer.extractMetadata(file, systemDiagramFile, tordeNexMetadataFile, outputDir);

    // Metadata is loaded before the reports are appended. Reports are appended, never replaced, so
    // the count check in setProgress holds only if the list started empty.
    if (tordeNexCode == 0) {
      metadata.load(tordeNexMetadataFile);
      addUtilityReports(systemDiagramFile);
      addFlowReport();

      return true;
    }

    // Only code 100 marks the container unsupported; any other non-zero code is a plain failure.
    if (tordeNexCode == UNSUPPORTED_ERROR_CODE) {
      supported = false;
    }

    return false;
  }

  public boolean isSupported() {
    return supported;
  }

  private void addUtilityReports(File systemDiagramFile) {
    // Both system diagram reports read the same JSON and differ only in the boolean flag.
    reports.add(new SystemDiagramReport(systemDiagramFile, this, false));
    reports.add(new SystemDiagramReport(systemDiagramFile, this, true));
  }

  private void addFlowReport() {
    reports.add(new TordenexSummaryReport(this));
  }

  /**
   * Opening needs the XRT home; without it the user gets an informational message naming
   * ELLAREL_XRT and the open is refused.
   */
  @Override
  public boolean matches(EnvironmentUtils environment) {
    // if xrtHome -> allow
    if (AppEnvironment.hasXrtHome()) {
      return true;
    }

    // xrtHome not defined -> not allowed
    String message = String.format("Unable to open %s because the %s environment variable is not set.",
        getPath(), "ELLAREL_XRT");

    environment.report(getFile(), OPEN_TITLE, message, MessageSeverity.info);

    return false;
  }

  @Override
  public void accepts(FrameworkEvent event) {
    // EMPTY
  }

  @Override
  public void runLater(Runnable runnable) {
    // EMPTY
  }

  @Override
  public String getSourceName() {
    return null;
  }

  @Override
  public void cleanup() {
    // create a copy to prevent ConcurrentModificationException
    List<ReportBase> copyOf = new ArrayList<>();

    // The copy is taken while holding the list's monitor; removal then runs on the copy without
    // that lock.
    synchronized (reports) {
      reports.stream().forEach(copyOf::add);
    }

    copyOf.forEach(this::removeReport);

    reports.clear();
  }

  /**
   * Cleans up the given report and removes it from this binary container.
   *
   * @param report report belonging to this binary container
   */
  public void removeReport(ReportBase report) {
    // The report's own cleanup runs before it leaves the list.
    report.cleanup();
    reports.remove(report);
  }

  /*
   * Standard Object Overrides
   */

  @Override
  public int hashCode() {
    // Only the file counts, so two wrappers of the same File are equal whatever reports or
    // metadata they hold; File compares pathnames, not canonical paths.
    return Objects.hash(file);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }

    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }

    TordeNexFile that = (TordeNexFile) obj;

    return Objects.equals(file, that.file);
  }

  @Override
  public String toString() {
    return getKey();
  }

  @Override
  public IconSet getStyle() {
    return getKind().getStyle();
  }

  /*
   * Metadata Functions
   */

  public String getTarget() {
    return metadata.getTarget();
  }

  public String getPlatform() {
    return metadata.getPlatform();
  }

  public String getBuildTime() {
    return metadata.getBuildTime();
  }

  public String getVersion() {
    return metadata.getVersion();
  }

  public String getCommandLine() {
    return metadata.getCommandLine();
  }

  public List<Pair<String, String>> getKernels() {
    ArrayList<Pair<String, String>> kernels = new ArrayList<>();

    // Sorted by kernel name with counts turned into text, so {vadd=2, mmult=1} becomes [(mmult,
    // 1), (vadd, 2)]; a new list is built on each call.
    metadata.getKernelInstances().entrySet().stream()
        .sorted(Map.Entry.comparingByKey())
        .forEach(entry -> kernels.add(new Pair<>(entry.getKey(), String.valueOf(entry.getValue()))));

    return kernels;
  }

  public List<Pair<String, String>> getClocks() {
    return metadata.getClocks();
  }

  @Override
  public String getTitle() {
    return OPEN_TITLE;
  }

  @Override
  public String getMessage() {
    return OPENING_MESSAGE;
  }

  @Override
  public boolean isAvailable() {
    return false;
  }

  @Override
  public void execute() {
    // The boolean result is dropped; setProgress reads the outcome from supported and the report
    // count instead.
    runMetadataTool();
  }

  @Override
  public void setProgress(int progress) {
    // The progress value is unused. Checking unsupported first matters: such a container has zero
    // reports, and the count check would otherwise replace this explanation with the generic
    // error.
    if (!isSupported()) {
      String message =
          String.format(
              "Unable to open '%s'. " + "%s can only read binary containers built with 2019.2 or later " +
                  "and targeting hardware emulation (hw_emu) or hardware (hw).",
              getPath(), AppEnvironment.getAppName());

      EnvironmentUtils.getInstance().report(file, OPEN_TITLE, message, MessageSeverity.info);

      AppContext2.getWorkspace().fireEvent(new FrameworkEvent(513, AppContext2.getWorkspace(), this));

      return;
    }

    // Any count other than three, including zero after an ordinary tool failure or a missing XRT
    // home, gets the generic error and the same event.
    if (getReports().size() != REPORT_COUNT) {
      String message = String.format("Unable to open '%s' due to an unexpected error.", getPath());
      EnvironmentUtils.getInstance().report(file, OPEN_TITLE, message, MessageSeverity.error);

      AppContext2.getWorkspace().fireEvent(new FrameworkEvent(513, AppContext2.getWorkspace(), this));

      return;
    }

    // On the Swing event thread, AppContext2.ensureProject runs before the workspace opens this
    // node.
    SwingUtilities.invokeLater(
        () -> {
          AppContext2.ensureProject();

          AppContext2.getWorkspace().openNode(this);
        });
  }

  @Override
  public boolean isIndeterminate() {
    return false;
  }

  @Override
  public boolean isPending() {
    return false;
  }

  @Override
  public boolean isFinished() {
    return true;
  }
}
