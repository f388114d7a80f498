/*
 * Turns an AI Engine trace into a waveform report. The constructors call initFiles, which picks
 * the .wcfg and .wdb paths. Hardware traces (report type AIE_EVENT_TRACE) use hardware.* files in
 * the cached directory; simulation traces use system.* files there. When createView finds the
 * input stale, isFresh runs hwanalyze or vcdanalyze from the Cardano bin path to regenerate it.
 * For archives, the trace files, the compiler work directory and the dynamic config are first
 * copied into the cached directory. Failures post a message and set loadFailed. On success, the
 * AieTraceReportAction tab is attached later on the Swing event thread.
 */
package ui.aie.trace;

import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.Report;
import com.ellarel.frank.frameworks.RunSummary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.SwingUtilities;

import ui.analyzer.config.AppContext2;
import ui.analyzer.config.HwAnalyzer;
import ui.binarycontainer.FileInfo;
import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.WaveformFiles;
import ui.d.j.c.contract.Expirable;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.AppEnvironment;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.env.EnvironmentUtils;
import ui.views.ReportView;
import ui.views.crossprobe.MessageSeverity;

public class AieTraceReport extends WaveformFiles implements Expirable {

  /**
   * Optional dynamic event config given to hwanalyze; set by the list constructor or replaced by
   * the copy taken from an archive.
   */
  private File dynamicConfigFile;
  /**
   * Compiler work directory; only the constructors that take one set it, and both analyzers return
   * false while it is null.
   */
  private File workDir;
  /**
   * Simulation trace passed to vcdanalyze; initFiles sets it to the source file, and runVcdAnalyze
   * swaps in the extracted copy for archives.
   */
  private File systemReportFile;
  /**
   * Hardware trace files for hwanalyze; set only by the list constructor, so hwanalyze fails for
   * reports built any other way.
   */
  private List<File> reportFiles;

  public AieTraceReport() {
    // The cast selects the Report-based constructor, which returns before initFiles because the
    // report is null.
    this((Report) null, null);
  }

  public AieTraceReport(File inputFile) {
    super(inputFile);
    initFiles();
  }

  public AieTraceReport(FileInfo hostFile, File inputFile) {
    super(hostFile, inputFile);
    initFiles();
  }

  public AieTraceReport(Report report, FileInfo hostFile) {
    super(report, hostFile);

    // Without a report no file paths are set up.
    if (report == null) {
      return;
    }
    initFiles();
  }

  public AieTraceReport(Report report, FileInfo hostFile, File workDir) {
    super(report, hostFile);
    this.workDir = workDir;
    initFiles();
  }

  public AieTraceReport(List<Report> reports, FileInfo hostFile, File workDir, File dynamicFile) {
    // The first report supplies the base identity, so an empty list fails at get(0); each report's
    // file path is kept for hwanalyze.
    super(reports.get(0), hostFile);
    this.workDir = workDir;
    reportFiles = reports.stream().map(r -> r.getReportFile().toFile()).collect(Collectors.toList());
    this.dynamicConfigFile = dynamicFile;
    initFiles();
  }

  @Override
  public boolean isPrintable() {
    return true;
  }

  @Override
  public void openOnEvent(int ignored) {
    // No tab is opened for a report that already has errors.
    if (hasErrors()) {
      return;
    }
    // Tab creation is deferred to the Swing event thread.
    SwingUtilities.invokeLater(() -> attachTabView(new AieTraceReportAction(this)));
  }

  @Override
  public FrankCommand getOptions() {
    return FrankCommand.AIE_TRACE_REPORT;
  }

  @Override
  public String[] getExtensions() {
    return ProjectFileView.getWaveformDefaultExts();
  }

  /**
   * Returns the waveform database file when one is set, else the default file.
   */
  @Override
  public File getFile() {
    if (databaseFile != null) {
      return databaseFile;
    }

    return super.getFile();
  }

  @Override
  public BlockKind getTypeDescriptor() {
    return DataType.FRANK_AIE_TRACE_REPORT;
  }

  @Override
  public ReportType getReportKind() {
    return ReportType.AIE_TRACE_REPORT;
  }

  @Override
  public String getDialogTitle() {
    // Uses super.getTitle rather than this.getTitle, so the prefix appears only once.
    return "AI Engine " + super.getTitle();
  }

  @Override
  public String getTitle() {
    return "AI Engine " + super.getTitle();
  }

  @Override
  public String getMessage() {
    return "Opening AI Engine " + getTitle(true);
  }

  @Override
  public String getTypeName() {
    return "FRANK_AIE_TRACE_REPORT";
  }

  @Override
  public DocType getConfig() {
    return DocType.AIE_TRACE_REPORT;
  }

  @Override
  public boolean needsRefresh() {
    // A refresh is needed exactly when the generated input is missing or older than its source.
    return isStale();
  }

  @Override
  public boolean supportsPreview() {
    return true;
  }

  @Override
  public boolean accepts(File pathname) {
    return FileUtils2.isNonEmptyFile(pathname) && ProjectFileView.isWaveformFile(pathname);
  }

  @Override
  protected ReportView createView() {
    if (isStale()) {
      // When stale, isFresh regenerates the files; if that works but the input file still does not
      // exist, the load is marked failed with an info message.
      if (isFresh()) {
        if (!getInputFile().exists()) {
          loadFailed = true;
          String error = "Report file " + FileUtils2.canonicalPathOf(getInputFile()) + " does not exist.";
          EnvironmentUtils.getInstance().addMessage(getInputFile(), "Missing Report File", error, MessageSeverity.info);
          return null;
        }
      }
      else {
        // The toolchain run failed; checkToolchain may already have posted its own error, and this
        // adds a general one.
        loadFailed = true;
        String error = "AI Engine trace report generation failed.";
        EnvironmentUtils.getInstance().addMessage(getInputFile(), "AI Engine Trace Report Generation", error, MessageSeverity.error);
        return null;
      }
    }

    // While a background task is active, no tab is attached from here.
    if (!AppEnvironment.isBackgroundTaskActive())
      SwingUtilities.invokeLater(() -> attachTabView(new AieTraceReportAction(this)));

    // The tab is attached asynchronously, so null is returned on every path.
    return null;
  }

  @Override
  public boolean isStale() {
    // Sources whose extension passes the wdb-only or wcfg-only check are never stale, since
    // nothing is regenerated for them.
    if (ProjectFileView.isWdbOnlyExt(FileUtils2.getFileExtension(getSourceFile())) ||
        ProjectFileView.isWcfgOnlyExt(FileUtils2.getFileExtension(getSourceFile()))) {
      return false;
    }

    File repFile = getInputFile();

    // For archives, the file from getBinaryInfo is the timestamp to beat instead of the source
    // file.
    if (isArchive()) {
      return !repFile.exists() || repFile.lastModified() < getBinaryInfo().getFile().lastModified();
    }

    // Example: input modified at 1000 ms and source at 2000 ms gives stale; equal times are not
    // stale.
    return !repFile.exists() || repFile.lastModified() < getSourceFile().lastModified();
  }

  @Override
  public boolean isFresh() {
    // True only when the tool is found and its run returns 0.
    if (!checkToolchain()) {
      return false;
    }

    return true;
  }

  private boolean checkToolchain() {
    String cardanoRoot = AppEnvironment.getCardanoBinPath();
    if (cardanoRoot == null) {
      String error = String.format("%s must be set in your environment to generate %s.",
          "CARDANO_ROOT", getInputFile());
      EnvironmentUtils.getInstance().addMessage(getInputFile(), getDialogTitle(), error, MessageSeverity.error);
      return false;
    }

    // Hardware traces use hwanalyze and all others use vcdanalyze, both under the same bin path;
    // the variable holds either one.
    String vcdanalyzePath = isHardwareTrace() ? String.format("%s/hwanalyze", cardanoRoot) :
                                                String.format("%s/vcdanalyze", cardanoRoot);
    if (!FileUtils2.exists(vcdanalyzePath)) {
      String error = String.format("%s does not exist in order to generate %s.", vcdanalyzePath,
          getInputFile());
      EnvironmentUtils.getInstance().addMessage(getInputFile(), getDialogTitle(), error, MessageSeverity.error);
      return false;
    }

    // Run the analyzer that matches the trace type
    if (isHardwareTrace()) {
      return runHwAnalyze(vcdanalyzePath);
    }

    return runVcdAnalyze(vcdanalyzePath);
  }

  private boolean runHwAnalyze(String vcdanalyzePath) {
    // Starts at the constructor's work directory; for archives it is replaced by the copy made in
    // the cached directory.
    final File[] compilerWorkDir = new File[] {getWorkDir()};
    // Without report files or a work directory, hwanalyze cannot run.
    if (reportFiles == null || compilerWorkDir[0] == null) {
      return false;
    }
    if (isArchive()) {
      List<File> extractedFiles = new ArrayList<>();
      // Each trace file is streamed from the archive into the cached directory under its own name;
      // a file with a null stream is skipped.
      for (File f : reportFiles) {
        try (InputStream stream = openStream(f)) {
          if (stream != null) {
            File extractedFile = new File(getCachedFile(), f.getName());
            extractedFiles.add(extractedFile);

            Files.copy(stream, extractedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
          }
        } catch (IOException e) {
          // Any copy error aborts the run with false.
          return false;
        }

        // The for-each keeps walking the original list, so after the loop reportFiles holds every
        // extracted copy.
        reportFiles = extractedFiles;
      }

      List<Report> reports;
      // Build summaries yield reports without duplicates; any other summary is cast to RunSummary.
      if (getTableModel().getSummary() instanceof BuildSummary) {
        reports = ((BuildSummary) getTableModel().getSummary()).getNonDuplicateReports();
      } else {
        reports = ((RunSummary) getTableModel().getSummary()).getReports();
      }

      // The first compiler work directory report is used; without one the run fails.
      Report workDirReport = reports.stream()
        .filter(r -> r.getReportType() == Report.ReportType.AIE_COMPILER_WORKDIR)
        .findFirst()
        .orElse(null);
      if (workDirReport == null) {
        return false;
      }

      // The work directory is recreated in the cached directory under the same name as the
      // constructor's, and the archive entry is extracted into it.
      compilerWorkDir[0] = new File(getCachedFile(), getWorkDir().getName());
      if (!compilerWorkDir[0].exists()) {
        compilerWorkDir[0].mkdir();
      }

      // Copy compiler work directory
      if (!extractArchiveEntry(workDirReport.getReportFile().toFile(), compilerWorkDir[0]))
        return false;

        // If a dynamic config entry exists, it is copied to the cached directory and
        // dynamicConfigFile points at it; copy errors are swallowed, so the run goes on.
        reports.stream()
          .filter(r -> r.getReportType() == Report.ReportType.AIE_EVENT_DYNAMIC_CONFIG)
          .findFirst()
          .ifPresent(dynamicConfigReport -> {
            try (InputStream stream = openStream(dynamicConfigReport.getReportFile().toFile())) {
              if (stream != null) {
                dynamicConfigFile = new File(getCachedFile(), dynamicConfigReport.getReportFile().toFile().getName());
                Files.copy(stream, dynamicConfigFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
              }
            } catch (IOException e) {
              // Ignore exception
            }
          });
    }

    // Create waveform and config files in the output directory
    AppContext2.showStatus("Running hwanalyze...");
    // Only a zero result from the analyzer counts as success.
    return HwAnalyzer.analyzeHardware(vcdanalyzePath, reportFiles, compilerWorkDir[0].getAbsolutePath(),
        getCachedFile(), dynamicConfigFile) == 0;
  }

  private boolean runVcdAnalyze(String vcdanalyzePath) {
    final File[] compilerWorkDir = new File[] {getWorkDir()};
    // Without a work directory, vcdanalyze cannot run.
    if (compilerWorkDir[0] == null) {
      return false;
    }
    if (isArchive()) {
      // The system report is copied out of the archive, and systemReportFile then points at the
      // copy, so later getSystemReport calls return it.
      try (InputStream stream = openStream(getSystemReport())) {
        if (stream != null) {
          systemReportFile = new File(getCachedFile(), getSystemReport().getName());
          Files.copy(stream, systemReportFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
      } catch (IOException e) {
        return false;
      }

      List<Report> reports;
      if (getTableModel().getSummary() instanceof BuildSummary) {
        reports = ((BuildSummary) getTableModel().getSummary()).getNonDuplicateReports();
      } else {
        reports = ((RunSummary) getTableModel().getSummary()).getReports();
      }

      Report workDirReport = reports.stream()
        .filter(r -> r.getReportType() == Report.ReportType.AIE_COMPILER_WORKDIR)
        .findFirst()
        .orElse(null);
      if (workDirReport == null) {
        return false;
      }

      compilerWorkDir[0] = new File(getCachedFile(), getWorkDir().getName());
      if (!compilerWorkDir[0].exists()) {
        compilerWorkDir[0].mkdir();
      }

      // Copy compiler work directory
      if (!extractArchiveEntry(workDirReport.getReportFile().toFile(), compilerWorkDir[0]))
        return false;
    }

    // Create waveform and config files in the output directory
    AppContext2.showStatus("Running vcdanalyze...");
    // For archives this passes the extracted system report; otherwise it passes the source file
    // set by initFiles. A zero result means success.
    return HwAnalyzer.analyzeSimulation(vcdanalyzePath, getSystemReport(),
        compilerWorkDir[0].getAbsolutePath(),
        getCachedFile()) == 0;

  }

  private File getWorkDir() {
    return workDir;
  }

  private void initFiles() {
    // Default paths swap getFile's extension for wcfg and wdb; they are kept only when the source
    // extension passes the wdb-only or wcfg-only check.
    configFile = new File(FileUtils2.replaceExtension(getFile(), "wcfg"));
    databaseFile = new File(FileUtils2.replaceExtension(getFile(), "wdb"));

    if (!ProjectFileView.isWdbOnlyExt(FileUtils2.getFileExtension(getSourceFile())) &&
        !ProjectFileView.isWcfgOnlyExt(FileUtils2.getFileExtension(getSourceFile()))) {

      // Waveform files generated from the trace
      if (isHardwareTrace()) {
        // Hardware traces write into the cached directory, so getFile then returns hardware.wdb
        // there.
        configFile = new File(getCachedFile(), "hardware.wcfg");
        databaseFile = new File(getCachedFile(), "hardware.wdb");
      }
      else {
        // For simulations the source file itself is the vcdanalyze input until an archive copy
        // replaces it.
        systemReportFile = getSourceFile();
        configFile = new File(getCachedFile(), "system.wcfg");
        databaseFile = new File(getCachedFile(), "system.wdb");
      }
    }
  }

  private File getSystemReport() {
    return systemReportFile;
  }

  private boolean isHardwareTrace() {
    // Only a report whose type is AIE_EVENT_TRACE counts as hardware; a null report means
    // simulation.
    return getReport() != null && (getReport().getReportType() == Report.ReportType.AIE_EVENT_TRACE);
  }
}
