/*
 * Wraps one AIE build summary or one run summary as a selectable UI item and fills the inherited
 * reports list with the report views that summary supports. Each constructor stores its summary
 * and then calls populateAll, which adds trace reports, profile reports, logs, a state snapshot
 * and finally a summary view built on the item itself. The getters then branch on which summary is
 * present: build items read build steps and the build target, while run items read the cached
 * profile data. merge swaps in another item's summaries, and equality rests only on the shared
 * context.
 */
package ui.binarycontainer;

import com.ellarel.frank.frameworks.BuildStep;
import com.ellarel.frank.frameworks.BuildStep.BuildStatus;
import com.ellarel.frank.frameworks.BuildSummary;
import com.ellarel.frank.frameworks.BuildTarget;
import com.ellarel.frank.frameworks.ProfileData;
import com.ellarel.frank.frameworks.Report;
import com.ellarel.frank.frameworks.Report.FileType;
import com.ellarel.frank.frameworks.Report.ReportType;
import com.ellarel.frank.frameworks.RunSummary;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Instant;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.io.FileUtils;
import org.eclipse.xtext.util.Strings;

import ui.analysis.cache.ReportCache;
import ui.analyzer.report.Describable;
import ui.report.manager.TargetTypeLabels;
import ui.aie.dump.AieStateDumpReport;
import app.report.aie.AieProfileReport;
import ui.aie.trace.AieTraceReport;
import ui.findbar.LogReport;
import ui.aie.run.RunSummaryReport;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;

/**
 * Each constructor sets exactly one of buildSummary and runSummary; the one that is set decides
 * which branch every getter below takes.
 */
public class AieBuildItem extends BuildSelectableBase implements Describable, ui.core.runs.RunCommand {

    private BuildSummary buildSummary;
    private RunSummary runSummary;
    /**
     * Only set from a run summary (or copied in by merge), so on build items it stays null and the
     * profile-based branches fall through to "Not available".
     */
    private ProfileData profileData;

    AieBuildItem(FileInfo context, BuildSummary summary) {
        super(context);
        buildSummary = summary;
        // Runs after the summary field is assigned, because every add method checks that field to
        // decide what to add.
        populateAll();
    }

    AieBuildItem(FileInfo context, RunSummary summary) {
        super(context);
        runSummary = summary;
        // Cached before populateAll so the time and platform getters can read it without going
        // back to the run summary.
        profileData = runSummary.getProfileData();
        populateAll();
    }

    private ProfileData getProfileData() {
        return profileData;
    }

    /**
     * The order of these calls is the order of entries in the reports list; the default summary
     * view is always appended last.
     */
    private void populateAll() {
        addReports();
        addProfileReports();
        addLogTasks();
        addStateSnapshot();
        addDefaultView();
    }

    private void addStateSnapshot() {
        if (buildSummary != null) {
            // Only the first text state-snapshot report is used; any others are ignored, and run
            // items get none.
            buildSummary.getFilteredReports(ReportType.STATE_SNAPSHOT, FileType.TEXT).stream().findFirst().ifPresent(report -> {
                AieStateDumpReport stateDumpReport = new AieStateDumpReport(report, context);
                reports.add(stateDumpReport);
            });
        }
    }

    private void addLogTasks() {
        if (buildSummary != null) {
            // Outside archives, only log paths that point to valid files are kept; for archives
            // every log path is kept whether or not it exists on disk. No LogReport is added when
            // the list ends up empty.
            List<File> reportFiles = buildSummary.getLogs().stream().map(Path::toFile).filter(f -> FileUtils2.isValidFile(f) || isArchive()).collect(Collectors.toList());
            if (!CollectionUtils.isNotEmpty(reportFiles)) {
                return;
            }
            LogReport logsTask = new LogReport(getContext(), reportFiles);
            reports.add(logsTask);
        }
    }

    private void addProfileFileTasks() {
        if (buildSummary != null) {
            // Instruction and function profile files are combined into a single AieProfileReport.
            List<File> profiles = buildSummary.getReports().stream().filter(report -> report.getReportType() == ReportType.AIE_INSTR_PROFILE || report.getReportType() == ReportType.AIE_FUNCT_PROFILE).map(report -> report.getReportFile().toFile())
                    .collect(Collectors.toList());
            if (!profiles.isEmpty()) {
                if (isArchive()) {
                    // archived profiles are extracted to local files first; failed extractions are skipped
                    List<File> files = profiles.stream().map(file -> extractArchiveFile(getContext(), file)).filter(Objects::nonNull).collect(Collectors.toList());
                    // Added even if every extraction failed and the list is empty.
                    reports.add(new AieProfileReport(context, files));
                } else {
                    reports.add(new AieProfileReport(context, profiles));
                }
            }
        }
    }

    // Copies an archived file into the report cache directory; null if it is missing or cannot be copied
    private File extractArchiveFile(FileInfo context, File file) {
        // The stream is closed by try-with-resources; an IOException is swallowed and leads to the
        // null return below.
        try (InputStream contentStream = context.getSummary().getArchiveStream(file.toPath())) {
            if (contentStream != null) {
                File cacheDir = ReportCache.getReportCacheDir(context.getFile());
                Path p = Paths.get(new File(cacheDir, FileUtils2.getPathHash(file)).toString(), file.getName());
                FileUtils.copyInputStreamToFile(contentStream, p.toFile());
                return p.toFile();
            }
        } catch (IOException e) {
        }
        return null;
    }

    private void addProfileReports() {
        // Only build items get profile reports.
        if (buildSummary != null) {
            addProfileFileTasks();
        }
    }

    private void addCompilerReports() {
        if (buildSummary != null) {

            // The compiler work directory is optional; when absent, the trace reports below are
            // built with a null directory.
            Report aieBuildDir = buildSummary.getFilteredReports(ReportType.AIE_COMPILER_WORKDIR, FileType.FT_UNKNOWN).stream().findFirst().orElse(null);

            // Only the first variable-change dump is used; it and the waveform report below can
            // both be added.
            buildSummary.getFilteredReports(ReportType.VARIABLE_CHANGE_DUMP, FileType.FT_UNKNOWN).stream().findFirst().ifPresent(report -> {
                AieTraceReport pushlTask = new AieTraceReport(report, context, aieBuildDir != null ? aieBuildDir.getReportFile().toFile() : null);
                reports.add(pushlTask);
            });

            // A waveform database counts only if its file exists, unless this is an archive; the
            // first report that passes is used.
            buildSummary.getFilteredReports(ReportType.WAVEFORM_DATABASE, FileType.BINARY).stream().filter(report -> isArchive() || report.getReportFile().toFile().exists()).findFirst().ifPresent(report -> {
                AieTraceReport pushlTask = new AieTraceReport(report, context, aieBuildDir != null ? aieBuildDir.getReportFile().toFile() : null);
                reports.add(pushlTask);
            });
        }
    }

    private void addRunCompilerReports() {
        if (runSummary != null) {
            // On the run side, reports are matched by type alone, with no file-type filter.
            Report aieBuildDir = runSummary.getReports().stream().filter(report -> report.getReportType() == ReportType.AIE_COMPILER_WORKDIR).findFirst().orElse(null);

            List<Report> eventTraceLogs = runSummary.getReports().stream().filter(report -> report.getReportType() == ReportType.AIE_EVENT_TRACE).collect(Collectors.toList());

            // All event trace logs go into one trace report, together with the optional dynamic
            // config file (null when absent).
            if (!eventTraceLogs.isEmpty()) {
                Report eventDynamicConfig = runSummary.getReports().stream().filter(report -> report.getReportType() == ReportType.AIE_EVENT_DYNAMIC_CONFIG).findFirst().orElse(null);

                AieTraceReport pushlTask = new AieTraceReport(eventTraceLogs, context, aieBuildDir != null ? aieBuildDir.getReportFile().toFile() : null, eventDynamicConfig != null ? eventDynamicConfig.getReportFile().toFile() : null);
                reports.add(pushlTask);
            }
        }
    }

    private void addReports() {
        // A build summary takes precedence; run reports are only added when there is no build
        // summary.
        if (buildSummary != null) {
            addCompilerReports();
        } else if (runSummary != null) {
            addRunCompilerReports();
        }
    }

    private void addDefaultView() {
        // The view receives this item itself, so it reads the getters below rather than a copy of
        // their values.
        RunSummaryReport view = new RunSummaryReport(this);
        reports.add(view);
    }

    @Override
    public BlockKind getItemType() {
        return DataType.FRANK_AIE_KERNEL;
    }

    @Override
    public boolean isRunning() {
        return getBuildStatus() == BuildStatus.RUNNING;
    }

    @Override
    public String getSourcePath() {
        if (getBuildSummary() != null) {
            // E.g. a build gives "AIE " + target label, and an archived hardware run gives "AIE
            // Hardware Archive".
            return "AIE " + TargetTypeLabels.displayName(getBuildSummary().getTarget())
                    + (isArchive() ? " Archive" : "");
        } else {
            return "AIE " + (getContext().isTaskLog() ? "Simulation" : "Hardware") + (isArchive() ? " Archive" : "");
        }
    }

    @Override
    public Instant getStartTime() {
        // Build items return the earliest non-null step start, or null when there is no target or
        // no step has a start.
        if (getBuildSummary() != null) {
            if (getBuildTarget() == null) {
                return null;
            }
            List<BuildStep> steps = getBuildTarget().getBuildSteps();
            Date minStartDate = null;
            for (BuildStep step : steps) {
                Date startDate = step.getStartTimestamp();
                if (startDate == null) continue;
                if (minStartDate == null) {
                    minStartDate = startDate;
                } else if (startDate.before(minStartDate)) {
                    minStartDate = startDate;
                }
            }
            return minStartDate != null ? minStartDate.toInstant() : null;
        } else {
            if (getProfileData() != null) {
                double duration = getProfileData().getTotalTime();
                if (!Double.isNaN(duration)) {
                    // Run start is epoch time minus total time; e.g. epoch 10000 and total 2500.7
                    // give 10000 - 2500 = 7500 ms, since the cast drops the fraction.
                    long startTime = getProfileData().getEpochTime() - (long) duration;
                    return Instant.ofEpochMilli(startTime);
                }
            }
            return null;
        }
    }

    @Override
    public String getName() {
        // For archives the extension is also removed from the base name.
        return isArchive() ? FileUtils2.getNameWithoutExtension(FileUtils2.getBaseName(context.getFile())) : FileUtils2.getBaseName(context.getFile());
    }

    public File getRunSummaryFile() {
        return context.getFile();
    }

    public boolean merge(AieBuildItem other) {
        // The non-short-circuit | makes both calls run; since copyFrom always returns true, merge
        // always returns true.
        return copyFrom(other) | syncReportsWith(other);
    }

    @Override
    public BuildSummary getBuildSummary() {
        return buildSummary;
    }

    @Override
    public RunSummary getRunSummary() {
        return runSummary;
    }

    private boolean copyFrom(AieBuildItem updatedItem) {
        // All three fields are overwritten, nulls included, so an item can switch between build
        // and run kind; the reports list is not rebuilt here.
        buildSummary = updatedItem.getBuildSummary();
        runSummary = updatedItem.getRunSummary();
        profileData = updatedItem.getProfileData();
        return true;
    }

    @Override
    public String getDisplayName() {
        if (getBuildSummary() != null) {
            // Shows the path of the first compiler work-dir report, or "" when there is none.
            return getBuildSummary().getReports().stream().filter(r -> r.getReportType() == ReportType.AIE_COMPILER_WORKDIR).map(r -> FileUtils2.pathToString(r.getReportFile())).findFirst().orElse("");
        } else if (getRunSummary() != null) {
            return getRunSummary().getReports().stream().filter(r -> r.getReportType() == ReportType.AIE_COMPILER_WORKDIR).map(r -> FileUtils2.pathToString(r.getReportFile())).findFirst().orElse("");
        }
        return "";
    }

    public BuildTarget getBuildTarget() {
        return getBuildSummary() != null ? getBuildSummary().getBuildTarget() : null;
    }

    public String getPlatform() {
        if (getBuildSummary() != null) {
            if (getBuildTarget() != null) {
                String dsaName = getBuildTarget().getDsaName();
                // Strips a trailing ".dsa" or ".xsa", e.g. "boardA.xsa" becomes "boardA".
                return dsaName.replaceAll("\\.dsa$|\\.xsa$", "");
            }
            return "Not available";
        } else {
            if (getProfileData() != null) {
                List<String> devices = getProfileData().getDevices();
                if (devices.size() > 0) {
                    // Only the first device counts, and a trailing dash and digits is removed,
                    // e.g. "devA-12" becomes "devA".
                    return devices.get(0).replaceAll("-\\d+$", "");
                }
            }
        }
        return "Not available";
    }

    public String getToolVersion() {
        if (getBuildSummary() != null) {
            // Run items have no tool version, so the else branch always reports "Not available".
            String toolVersion = getBuildSummary().getToolVersion();
            return StringUtils2.isValid(toolVersion) ? toolVersion : "Not available";
        } else {
            return "Not available";
        }
    }

    public String getCommandLine() {
        // Run items have no build target, so they always get "Not available" here.
        if (getBuildTarget() == null) {
            return "Not available";
        }
        List<BuildStep> steps = getBuildTarget().getBuildSteps();
        // Uses only the last build step's arguments, joined with spaces; a target with no steps
        // yields "" rather than "Not available".
        return !steps.isEmpty() ? String.join(" ", steps.get(steps.size() - 1).getArgs()) : "";
    }

    @Override
    public String getStartTimeString() {
        if (getBuildSummary() != null) {
            if (getBuildTarget() == null) {
                return "Not available";
            }
            // Same earliest-start scan as getStartTime, but formatted as text instead of returned
            // as an Instant.
            List<BuildStep> steps = getBuildTarget().getBuildSteps();
            Date minStartDate = null;
            for (BuildStep step : steps) {
                Date startDate = step.getStartTimestamp();
                if (startDate == null) continue;
                if (minStartDate == null) {
                    minStartDate = startDate;
                } else if (startDate.before(minStartDate)) {
                    minStartDate = startDate;
                }
            }
            return minStartDate != null ? Clock.dateTimeFormat.format(minStartDate) : "Not available";
        } else {
            if (getProfileData() != null) {
                double timestamp = getProfileData().getTotalTime();
                if (!Double.isNaN(timestamp)) {
                    // Unlike getStartTime, the fraction is kept here because the difference stays
                    // a double.
                    double startTime = getProfileData().getEpochTime() - timestamp;
                    return Clock.dateTimeFormat.format(Double.valueOf(startTime));
                }
            }
            return "Not available";
        }
    }

    @Override
    public String getEndTimeString() {
        if (getBuildSummary() != null) {
            if (getBuildTarget() == null) {
                return "Not available";
            }
            List<BuildStep> steps = getBuildTarget().getBuildSteps();
            // The end is the latest non-null step end, which may come from a different step than
            // the earliest start.
            Date maxEndDate = null;
            for (BuildStep step : steps) {
                Date endDate = step.getEndTimestamp();
                if (endDate == null) continue;
                if (maxEndDate == null) {
                    maxEndDate = endDate;
                } else if (endDate.after(maxEndDate)) {
                    maxEndDate = endDate;
                }
            }
            return maxEndDate != null ? Clock.dateTimeFormat.format(maxEndDate) : "Not available";
        } else {
            if (getProfileData() != null) {
                // The run's epoch time is treated as its end, matching getStartTimeString, which
                // subtracts the total time from it.
                long timestamp = getProfileData().getEpochTime();
                return Clock.dateTimeFormat.format(Long.valueOf(timestamp));
            }
            return "Not available";
        }
    }

    private String getProfileDuration() {
        if (getProfileData() == null) {
            return "";
        }
        double timestamp = getProfileData().getTotalTime();
        if (!Double.isNaN(timestamp)) {
            // The total time is truncated to whole milliseconds before formatting; a NaN total
            // gives "".
            return Clock.formatMillis((long) timestamp);
        } else {
            return "";
        }
    }

    @Override
    public String getDurationString() {
        if (getBuildSummary() != null) {
            if (getBuildTarget() == null) {
                return "Not available";
            }
            List<BuildStep> steps = getBuildTarget().getBuildSteps();
            // E.g. step durations 1200, -1 and 800 sum to 2000; a total of 0 is shown as "Not
            // available".
            long totalDuration = 0;
            for (BuildStep step : steps) {
                long stepDuration = step.getDuration();
                // negative durations mark steps without timing data
                if (stepDuration > -1L) totalDuration += stepDuration;
            }
            return totalDuration > 0L ? Clock.formatMillis(totalDuration) : "Not available";
        } else {
            String duration = getProfileDuration();
            return StringUtils2.isValid(duration) ? duration : "Not available";
        }
    }

    public String getState() {
        if (getBuildSummary() != null) {
            String stepName = getFailedStepName();
            BuildStatus buildStatus = getBuildStatus();
            // E.g. FAILED with a failed step "link" gives "Error in link"; other statuses are
            // title-cased, so RUNNING gives "Running" and UNKNOWN gives "Unknown". Run items are
            // always "Completed".
            switch (buildStatus) {
                case FAILED:
                    return "Error" + (StringUtils2.isValid(stepName) ? " in " + stepName : "");
                case PASSED:
                    return "Completed";
                case PARTIALLY_DONE:
                    return "Partially Completed";
                default:
                    return Strings.toFirstUpper(buildStatus.toString().toLowerCase());
            }
        } else {
            return "Completed";
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AieBuildItem that = (AieBuildItem) o;
        // Two items over the same context are equal even when their summaries differ; hashCode
        // uses the same field so it stays consistent with equals.
        return Objects.equals(getContext(), that.getContext());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getContext());
    }

    private BuildStatus getBuildStatus() {
        // With no build target the status is UNKNOWN, so run items never report isRunning.
        return getBuildTarget() != null ? getBuildTarget().getStatus() : BuildStatus.UNKNOWN;
    }

    private String getFailedStepName() {
        // Only called from getState's build branch, where buildSummary is known to be non-null.
        BuildStep failedStep = getBuildSummary().getFailedStep();
        if (failedStep != null) {
            String name = failedStep.getName();
            if (StringUtils2.isValid(name)) {
                return name;
            }
        }
        return "";
    }
}
