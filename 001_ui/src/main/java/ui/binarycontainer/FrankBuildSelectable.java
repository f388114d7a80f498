/*
 * Represents one build target, a kernel or a binary container, from a build summary as a
 * selectable entry with its report views. The two-argument constructor turns the target's reports
 * into views via ReportFactory and drops the kinds that get dedicated views. It keeps only the
 * newest system and platform diagram, adds log, utilization, detail and guidance views, then reads
 * clock pairs from the first JSON tordenex-info report. Without a target, name and kind come from
 * the summary file and its context. Timing and state text come from the target's build steps, and
 * updateFrom takes a newer entry's target and reports.
 */
package ui.binarycontainer;

import com.fasterxml.jackson.databind.JsonNode;
import com.ellarel.frank.frameworks.BuildStep;
import com.ellarel.frank.frameworks.BuildStep.BuildStatus;
import com.ellarel.frank.frameworks.BuildStep.IniFile;
import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.BuildTarget;
import com.ellarel.frank.frameworks.BuildTarget.BuildTargetType;
import com.ellarel.frank.frameworks.Kernel;
import com.ellarel.frank.frameworks.Report;
import com.ellarel.frank.frameworks.Report.FileType;
import com.ellarel.frank.frameworks.Report.ReportType;

import java.io.File;
import java.nio.file.Path;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.eclipse.xtext.util.Strings;

import ui.analyzer.config.AppContext2;
import app.waveform.ReportBase;
import ui.analyzer.reports.core.kind.ReportKind;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.findbar.LogReport;
import ui.d.j.a.utilization.UtilizationReport;
import ui.violation.table.KernelGuidanceReport;
import ui.violation.table.SystemGuidanceReport;
import ui.violation.table.GuidanceReport;
import ui.core.reports.views.buildsummary.BuildSummaryReport;
import ui.report.manager.ReportFactory;
import ui.report.manager.TargetType;
import ui.report.manager.TargetTypeLabels;

public class FrankBuildSelectable extends BuildSelectableBase implements ui.analyzer.binarycontainer.BuildSummaryInfo, ui.analyzer.binarycontainer.builds.SourcedBuildSelectable {

  private BuildTarget buildTarget;

  /**
   * Held for callers through setIndex and getIndex.
   */
  private int index;

  /**
   * Filled with clock entries by loadTordenexInfo; stays empty when the target-less constructor is
   * used.
   */
  private List<Pair<String, String>> propertyPairs = new ArrayList<>();

  public FrankBuildSelectable(FileInfo context, BuildTarget buildTarget) {
    super(context);
    this.buildTarget = buildTarget;
    // The target must be set before these calls, since both read getBuildTarget.
    collectReports();
    loadTordenexInfo();
  }

  /**
   * No target and no report collection: reports stays the base's empty list, and kind and name
   * come from the summary file.
   */
  public FrankBuildSelectable(FileInfo context) {
    super(context);
  }

  private void collectReports() {
    // Replaces the base list; one summary report may yield several views, and ignored kinds are
    // filtered first because utilization and guidance data get their own views below.
    reports =
        Collections.synchronizedList(
            getNonDuplicateReports().stream()
                .filter(report -> !isIgnoredReport(report))
                .flatMap(report -> ReportFactory.createReports(report, context).stream())
                .collect(Collectors.toList()));
    // Pruning runs before the extra views are added, so only factory-made diagram views are
    // examined.
    removeExtraSystemDiagrams();
    removeExtraPlatformDiagrams();
    addLogReport();
    addSourceReport();
    addDetailReport();
    addGuidanceReports();
  }

  public String getPrimaryCmdID() {
    return ((BuildSummary) getContext().getSummary()).getPrimaryCmdID();
  }

  /**
   * Only the first JSON tordenex-info report is read, and its clocks go into propertyPairs. This
   * does nothing when there is no target or no such report.
   */
  private void loadTordenexInfo() {
    if (getBuildTarget() == null) {
      return;
    }
    getBuildTarget()
        .getNonDuplicateReports()
        .stream()
        .filter(
            report ->
                report.getReportType() == ReportType.TORDENEX_INFO
                    && report.getFileType() == FileType.JSON)
        .findFirst()
        .ifPresent(report -> loadJsonReport(report.getReportFile()));
  }

  private void loadJsonReport(Path reportFile) {
    // A missing or invalid file leaves propertyPairs unchanged.
    if (!FileUtils2.isValidFile(reportFile.toFile())) {
      return;
    }
    JsonNode json = TordeNexMetadata.readJson(reportFile.toFile());
    // Null or non-container JSON, such as a bare value, is skipped.
    if (json == null || !json.isContainerNode()) {
      return;
    }
    TordeNexMetadata.readClocks(json, propertyPairs);
  }

  // Keeps only the newest system diagram report.
  private void removeExtraSystemDiagrams() {
    synchronized (reports) {
      List<ReportBase> systemDiagrams =
          reports
              .stream()
              .filter(report -> report.getSummary() == ReportKind.SYSTEM_DIAGRAM_REPORT)
              .collect(Collectors.toList());
      // Example: diagrams stamped 100, 300 and 200 keep the one at 300. With no diagrams this is
      // null and removing null changes nothing.
      ReportBase latestSysDiag =
          systemDiagrams
              .stream()
              .max(Comparator.comparingLong(report -> report.getReport().getLogTimestamp().getTime()))
              .orElse(null);
      systemDiagrams.remove(latestSysDiag);
      systemDiagrams.stream().forEach(reports::remove);
    }
  }

  // Keeps only the newest platform diagram report.
  private void removeExtraPlatformDiagrams() {
    synchronized (reports) {
      List<ReportBase> platFormDiagrams =
          reports
              .stream()
              .filter(report -> report.getSummary() == ReportKind.PLATFORM_DIAGRAM_REPORT)
              .collect(Collectors.toList());
      ReportBase latestPlatDiag =
          platFormDiagrams
              .stream()
              .max(Comparator.comparingLong(report -> report.getReport().getLogTimestamp().getTime()))
              .orElse(null);
      platFormDiagrams.remove(latestPlatDiag);
      platFormDiagrams.stream().forEach(reports::remove);
    }
  }

  private void addDetailReport() {
     reports.add(new BuildSummaryReport(this));
  }

  private void addLogReport() {
    // A log counts if the file is valid on disk or, for an archive, if the summary can open it as
    // an archive stream.
    List<File> logList =
        getLogFiles().stream()
            .map(Path::toFile)
            .filter(
                file ->
                    FileUtils2.isValidFile(file)
                        || (isArchive()
                            && getBuildSummary() != null
                            && getBuildSummary().getArchiveStream(file.toPath()) != null))
            .collect(Collectors.toList());
    // Without any usable log no log view is added.
    if (!CollectionUtils.isNotEmpty(logList)) {
      return;
    }
    LogReport logReport = new LogReport(getContext(), logList);
    reports.add(logReport);
  }

  private void addSourceReport() {
    List<File> sources = getUtilizationFiles().stream().map(Path::toFile).collect(Collectors.toList());
    if (!CollectionUtils.isNotEmpty(sources)) {
      return;
    }
    // Utilization reports are kept out of the factory path by isIgnoredReport and shown together
    // in this one view.
    UtilizationReport report = new UtilizationReport(getContext(), CollectionUtils.unmodifiableCopy(sources));
    reports.add(report);
  }

  void addGuidanceReports() {
    // Binary containers get a system guidance view and kernels a kernel guidance view; other kinds
    // get none.
    if (isBinaryContainer()) {
      addBinaryContainerGuidance();
    } else if (isKernel()) {
      addKernelSources();
    }
  }

  private void addBinaryContainerGuidance() {
    synchronized (reports) {
      // The first factory-made system guidance view is dropped so the combined view built below
      // takes its place.
      reports.stream()
          .filter(report -> report.getSummary() == ReportKind.SYSTEM_GUIDANCE_REPORT)
          .findFirst()
          .ifPresent(
              report -> {
                reports.remove(report);
              });
    }

    // With no guidance protobufs, here or in dependent builds, no view is added, though the old
    // one is already gone.
    List<File> protobuf =
        getGuidanceFiles().stream().map(Path::toFile).collect(Collectors.toList());
    if (!CollectionUtils.isNotEmpty(protobuf)) {
      return;
    }

    List<File> sources = getAllSources().stream().map(Path::toFile).collect(Collectors.toList());
    SystemGuidanceReport report = new SystemGuidanceReport(getContext(), protobuf, sources);
    reports.add(report);
  }

  private void addKernelSources() {
    // Only the kernel's first guidance protobuf is used; with none, no view is added.
    Path firstPojoblet = getFirstGuidanceFile();
    if (firstPojoblet != null) {
      List<File> sources = getAllSources().stream().map(Path::toFile).collect(Collectors.toList());
      KernelGuidanceReport report = new KernelGuidanceReport(getContext(), firstPojoblet.toFile(), sources);
      reports.add(report);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FrankBuildSelectable that = (FrankBuildSelectable) o;
    // Equality ignores reports, index and property pairs; hashCode below uses the same two values
    // so the two stay consistent.
    return Objects.equals(getBuildTarget(), that.getBuildTarget())
        && Objects.equals(getBuildSummaryFile(), that.getBuildSummaryFile());
  }

  @Override
  public int hashCode() {
    return Objects.hash(getBuildTarget(), getBuildSummaryFile());
  }

  private BuildStatus getBuildStatus() {
    // No target gives UNKNOWN, so isRunning is then false.
    return getBuildTarget() != null ? getBuildTarget().getStatus() : BuildStatus.UNKNOWN;
  }

  public File getBuildSummaryFile() {
    return getContext().getFile();
  }

  public BuildTarget getBuildTarget() {
    return buildTarget;
  }

  public File getFile() {
    return getBuildTarget() != null ? getBuildTarget().getFile() : null;
  }

  @Override
  public String getSourcePath() {
    return TargetTypeLabels.displayName(getBuildSummary().getTarget());
  }

  public boolean isHardwareEmulation() {
    return TargetType.HW_EMU.getKey().equals(getBuildSummary().getTarget());
  }

  public List<Path> getLogFiles() {
    return getBuildTarget() != null ? getBuildTarget().getLogs() : new ArrayList<>();
  }

  @Override
  public String getName() {
    return getBuildTarget() != null ? getBuildTarget().getName() : getBuildSummaryFile().getName();
  }

  public List<Report> getNonDuplicateReports() {
    return getBuildTarget() != null
        ? getBuildTarget().getNonDuplicateReports()
        : new ArrayList<>();
  }

  @Override
  public BlockKind getItemType() {
    // Without a target the summary file's extension decides: "link_summary" gives a binary
    // container, "compile_summary" a kernel; other extensions fall through to the context checks,
    // and null results when none match.
    if (getBuildTarget() == null) {
      String fileExt = FileUtils2.getFileExtension(getBuildSummaryFile());
      if ("link_summary".equals(fileExt)) {
        return DataType.FRANK_BINARY_CONTAINER;
      }
      if ("compile_summary".equals(fileExt)) {
        return DataType.FRANK_KERNEL;
      }
    }
    if (isBinaryContainer()) {
      return DataType.FRANK_BINARY_CONTAINER;
    }
    if (isKernel()) {
      return DataType.FRANK_KERNEL;
    }

    return null;
  }

  @Override
  public List<ReportBase> getReports() {
    return reports;
  }

  public Path[] getSources() {
    if (isKernel() && getBuildTarget() != null) {
      // The cast relies on targets of type KERNEL being Kernel objects, which isKernel has just
      // checked.
      return ((Kernel) getBuildTarget()).getSources();
    }
    return new Path[0];
  }

  public List<Path> getUtilizationFiles() {
    List<Report> reports = getNonDuplicateReports();
    List<Path> reportFiles = new ArrayList<>();
    for (Report report : reports) {
      if (isUtilizationReport(report)) {
        reportFiles.add(report.getReportFile());
      }
    }
    return reportFiles;
  }

  public List<Path> getGuidanceFiles() {
    List<Report> reports = getNonDuplicateReports();
    List<Path> reportFiles = new ArrayList<>();
    for (Report report : reports) {
      // Paths already collected are skipped, so each protobuf appears once.
      if (isGuidanceProtobuf(report) && !reportFiles.contains(report.getReportFile())) {
        reportFiles.add(report.getReportFile());
      }
    }

    // Protobufs of the builds the report store lists as dependent on this one are appended after
    // this build's own, again without duplicates.
    List<FrankBuildSelectable> related = AppContext2.getReportStore().getDependentBuilds(this);
    for (FrankBuildSelectable build : related) {
      for (Report report : build.getNonDuplicateReports()) {
        if (isGuidanceProtobuf(report) && !reportFiles.contains(report.getReportFile())) {
          reportFiles.add(report.getReportFile());
        }
      }
    }

    return reportFiles;
  }

  public Path getFirstGuidanceFile() {
    List<Report> reports = getNonDuplicateReports();
    for (Report report : reports) {
      if (isGuidanceProtobuf(report)) {
        return report.getReportFile();
      }
    }
    return null;
  }

  public List<Path> getAllSources() {
    ArrayList<Path> sources = new ArrayList<>();

    // Unlike guidance files, sources are not de-duplicated, so a path shared with a dependent
    // build appears twice.
    Path[] own = getSources();
    if (own != null) {
      Collections.addAll(sources, own);
    }

    List<FrankBuildSelectable> related = AppContext2.getReportStore().getDependentBuilds(this);
    for (FrankBuildSelectable build : related) {
      own = build.getSources();
      if (own != null) {
        Collections.addAll(sources, own);
      }
    }
    return sources;
  }

  public boolean isBinaryContainer() {
    if (getBuildTarget() != null) {
      return getBuildTarget().getType() == BuildTargetType.BINARY_CONTAINER;
    }
    // No target: the context's link-like flag decides.
    return getContext().isLinkLike();
  }

  private boolean isHlsReport(Report report) {
    return report.getReportType() == ReportType.KERNEL_HLS_CSYNTH
        || report.getReportType() == ReportType.KERNEL_HLS_DRC_SYNTHESIS
        || report.getReportType() == ReportType.KERNEL_HLS_REPORT;
  }

  private boolean isIgnoredReport(Report report) {
    // In archives every HLS report is ignored; otherwise only the text csynth and XML DRC variants
    // are.
    if (isArchive() && isHlsReport(report)) {
      return true;
    }

    if (report.getReportType() == ReportType.KERNEL_HLS_CSYNTH
        && report.getFileType() == FileType.TEXT) {
      return true;
    }

    if (report.getReportType() == ReportType.KERNEL_HLS_DRC_SYNTHESIS
        && report.getFileType() == FileType.XML) {
      return true;
    }

    // Guidance and utilization types are ignored here because addGuidanceReports and
    // addSourceReport build their views.
    if (report.getReportType() == ReportType.GLOBAL_RULECHECK_GUIDANCE) {
      return true;
    }

    if (isUtilizationReport(report)) {
      return true;
    }

    if (report.getReportType() == ReportType.GLOBAL_REPORT_UTILIZATION) {
      return true;
    }

    return false;
  }

  public boolean isKernel() {
    if (getBuildTarget() != null) {
      return getBuildTarget().getType() == BuildTargetType.KERNEL;
    }
    return getContext().isCompileLike();
  }

  @Override
  public boolean isRunning() {
    return getBuildStatus() == BuildStatus.RUNNING;
  }

  public boolean isUtilizationReport(Report report) {
    ReportType type = report.getReportType();
    return type == ReportType.GLOBAL_UTILIZATION_SYNTHESIS
        || type == ReportType.GLOBAL_UTILIZATION_PLACEMENT
        || type == ReportType.GLOBAL_UTILIZATION_ROUTE;
  }

  public boolean isGuidanceProtobuf(Report report) {
    return report.getReportType().equals(ReportType.GLOBAL_RULECHECK_GUIDANCE)
        && report.getFileType().equals(FileType.BINARY_PROTOBUF);
  }

  @Override
  public String toString() {
    return "FrankBuildTargetSelectable{"
        + "buildTarget="
        + getBuildTarget()
        + ", flow='"
        + getSourcePath()
        + '\''
        + ", buildStatus="
        + getBuildStatus()
        + '}';
  }

  public String getPlatform() {
    // Strips one trailing ".dsa" or ".xsa": "plat.xsa" becomes "plat".
    return getBuildTarget() != null ? getBuildTarget().getDsaName().replaceAll("\\.dsa$|\\.xsa$", "")
        : "";
  }

  public String getCommandLine() {
    if (getBuildTarget() == null) {
      return "";
    }
    List<BuildStep> steps = getBuildTarget().getBuildSteps();
    // Only the last step's arguments are used, joined by spaces: arguments "a" and "-l" give "a
    // -l".
    return !steps.isEmpty() ? String.join(" ", steps.get(steps.size() - 1).getArgs()) : "";
  }

  @Override
  public Instant getStartTime() {
    if (getBuildTarget() == null) {
      return null;
    }
    List<BuildStep> steps = getBuildTarget().getBuildSteps();
    // Finds the earliest non-null start over all steps; steps without a start are skipped, and
    // null results when none has one.
    Date earliestDate = null;
    for (BuildStep step : steps) {
      Date startTimestamp = step.getStartTimestamp();
      if (startTimestamp == null) {
        continue;
      }
      if (earliestDate == null) {
        earliestDate = startTimestamp;
        continue;
      }
      if (startTimestamp.before(earliestDate)) {
        earliestDate = startTimestamp;
      }
    }
    return earliestDate != null ? earliestDate.toInstant() : null;
  }

  @Override
  public String getStartTimeString() {
    if (getBuildTarget() == null) {
      return "Not available";
    }
    List<BuildStep> steps = getBuildTarget().getBuildSteps();
    // Same scan as getStartTime, but formatted as text.
    Date earliestDate = null;
    for (BuildStep step : steps) {
      Date startTimestamp = step.getStartTimestamp();
      if (startTimestamp == null) {
        continue;
      }
      if (earliestDate == null) {
        earliestDate = startTimestamp;
        continue;
      }
      if (startTimestamp.before(earliestDate)) {
        earliestDate = startTimestamp;
      }
    }
    return earliestDate != null ? Clock.dateTimeFormat.format(earliestDate) : "Not available";
  }

  /** When the build ended, as text (see getEndTimeString). */
  public String getStatus() {
    return getEndTimeString();
  }

  /** How long the build took, as text (see getDurationString). */
  public String getFormat() {
    return getDurationString();
  }

  @Override
  public String getEndTimeString() {
    if (getBuildTarget() == null) {
      return "Not available";
    }
    List<BuildStep> steps = getBuildTarget().getBuildSteps();
    // Latest non-null end over all steps; if no step has one the text is "Not available".
    Date latestDate = null;
    for (BuildStep step : steps) {
      Date endTimestamp = step.getEndTimestamp();
      if (endTimestamp == null) {
        continue;
      }
      if (latestDate == null) {
        latestDate = endTimestamp;
        continue;
      }
      if (endTimestamp.after(latestDate)) {
        latestDate = endTimestamp;
      }
    }
    return latestDate != null ? Clock.dateTimeFormat.format(latestDate) : "Not available";
  }

  @Override
  public String getDurationString() {
    if (getBuildTarget() == null) {
      return "Not available";
    }
    List<BuildStep> steps = getBuildTarget().getBuildSteps();
    // Step durations are summed, not taken as end minus start, so gaps between steps are not
    // counted.
    long d = 0;
    for (BuildStep step : steps) {
      long millis = step.getDuration();
      // Negative durations are skipped: 1500, -1 and 2500 give 4000 ms, and a total of 0 gives
      // "Not available".
      if (millis > -1) {
        d += millis;
      }
    }
    return d > 0 ? Clock.formatMillis(d) : "Not available";
  }

  public String getState() {
    String stepInError = getFailedStepName();
    BuildStatus buildStatus = this.getBuildStatus();
    switch (buildStatus) {
      case FAILED:
        // Example: a failed step named "link" gives "Error in link"; without a valid name just
        // "Error".
        return "Error" + (StringUtils2.isValid(stepInError) ? (" in " + stepInError) : "");
      case PASSED:
        return "Completed";
      case PARTIALLY_DONE:
        return "Partially Completed";
      default:
        // Other statuses are title-cased: RUNNING gives "Running".
        return Strings.toFirstUpper(buildStatus.toString().toLowerCase());
    }
  }

  public String getGuidanceName() {
    // Only guidance views whose context file is this summary file count; the first one's status
    // summary is shown.
    List<ReportBase> guidance =
        getReports()
            .stream()
            .filter(report -> report instanceof GuidanceReport && belongsToSummary(report))
            .collect(Collectors.toList());
    return guidance.isEmpty() ? "Not available" : ((GuidanceReport) guidance.get(0)).getStatusSummary();
  }

  public boolean belongsToSummary(ReportBase report) {
    FileInfo call = report.getContext();
    // A view with no context never belongs to this summary.
    return call != null && call.getFile().equals(getBuildSummaryFile());
  }

  public File getPlatformFile() {
    if (getBuildSummary().getPlatformDirectory() != null) {
      // The platform file is the hardware platform name inside the platform directory.
      return new File(
          getBuildSummary().getPlatformDirectory().toFile(), getBuildSummary().getHardwarePlatform());
    }
    return null;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public List<Pair<String, String>> getPropertyPairs() {
    return propertyPairs;
  }

  public List<IniFile> getIniFiles() {
    ArrayList<IniFile> files = new ArrayList<>();
    if (getBuildTarget() != null) {
      // Ini files of all steps, in step order.
      getBuildTarget().getBuildSteps().stream()
          .forEach(step -> files.addAll(step.getIniFiles()));
    }
    return files;
  }

  public String getFailedStepName() {
    // No failed step, or one without a valid name, gives an empty string.
    BuildStep failedStep = getBuildSummary().getFailedStep();
    if (failedStep != null) {
      String name = failedStep.getName();
      if (StringUtils2.isValid(name)) {
        return name;
      }
    }
    return "";
  }

  @Override
  public BuildSummary getBuildSummary() {
    // Null when the context's summary is not a BuildSummary.
    return getContext().getSummary() instanceof BuildSummary
        ? (BuildSummary) getContext().getSummary()
        : null;
  }

  // Non-short-circuit so that both updates always run.
  public boolean updateFrom(FrankBuildSelectable buildSelectable) {
    return adoptBuildTarget(buildSelectable) |
           syncReportsWith(buildSelectable);
  }

  /**
   * Always reports a change, so updateFrom always returns true. Only the target is swapped: the
   * tordenex clock pairs are not reloaded.
   */
  private boolean adoptBuildTarget(FrankBuildSelectable buildSelectable) {
    buildTarget = buildSelectable.getBuildTarget();
    return true;
  }
}
