/*
 * Represents a profile summary report whose data comes from a pb file, either opened directly or,
 * for a CSV source, generated into the cache directory as profile_summary.pb by HwAnalyzer.
 * initFiles decides which file the report reads, and isStale compares that pb's timestamp with its
 * source. createView then either regenerates the pb through isFresh and exportReport or, when it
 * is current, copies an archived entry out and attaches a ProfileSummaryOpenTask tab on the event
 * thread. Static helpers parse the pb into ProfileData2 and read times and metric records from it,
 * giving zero, null or false for missing parts.
 */
package ui.profile.summary;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.data.device.Device;
import ui.data.device.EmulationMode;
import ui.data.device.MetricValue;
import ui.data.device.ProfileData2;
import ui.data.device.ProfileEntry;
import ui.data.reports.ResultGroup;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.HwAnalyzer;
import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.d.j.c.contract.Expirable;
import ui.report.type.ReportType;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.RunSummarySelectable;
import ui.utils.AppEnvironment;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class ProfileSummaryReport extends ReportBase implements Expirable {
    /**
     * The file the summary data is read from: for CSV sources it points into the cache directory,
     * otherwise it is the report's own file, and createView replaces it with the cached copy when
     * it extracts an archived entry.
     */
    private File pbFile;
    /**
     * Set only for CSV sources, to the CSV file itself; ProfileSummaryOpenTask builds the tree
     * view when either this or pbFile is non-null.
     */
    private File summaryFile;
    /** Set when the summary could not be brought up to date; the report then shows no view. */
    private boolean needsRebuild;
    /**
     * A section to select the next time the report opens; ProfileSummaryOpenTask reads it once and
     * resets it to NONE.
     */
    private ProfileSection type = ProfileSection.NONE;

    public ProfileSummaryReport() {
        // Delegates with a null input, which makes the two-argument constructor return before
        // initFiles, so both files stay null.
        this(null, null);
    }

    public ProfileSummaryReport(File sourceFile) {
        super(sourceFile);
        this.initFiles();
    }

    public ProfileSummaryReport(Report input, FileInfo info) {
        super(input, info);

        if (input ==  null)
            return;

        this.initFiles();
    }

    public void setType(ProfileSection type) {
        this.type = type;
    }

    public ProfileSection getType() {
        return this.type;
    }

    /**
     * Builds profile_summary.pb in reportDir from the project file and, when the binary info has a
     * run summary, from the selected run's kernel profile and power profile files. It returns
     * false without analyzing when the environment check fails, and otherwise returns true only
     * when HwAnalyzer.analyze returns 0.
     */
    public static boolean exportReport(ReportBase report, File prjFile, File reportDir, DocType docType) {
        final String reportName = docType.getName();

        if (!AppContext2.checkVitisEnvironment(true, report.getFile(), reportName)) {
            return false;
        }

        AppContext2.showStatus("Running perf_analyze...");

        File kernelProfile = null;
        List<File> pbFiles = new ArrayList<>();
        RunSummarySelectable run = null;
        FileInfo info = report.getBinaryInfo();

        if (info != null && info.hasRunSummary()) {
            run = (RunSummarySelectable) report.getSelectedItem();
        }

        if (run != null) {
            kernelProfile = run.getKernelProfileFile();
            pbFiles = run.getPowerProfileFiles();
        }

        // Archive entries are first copied into reportDir, each only when checkSummaryStream
        // accepts its stream; an IOException is ignored, so the analysis still runs with whatever
        // inputs are at hand.
        if (report.isArchive()) {
            try {
                try (InputStream is = report.openEntry(prjFile)) {
                    if (AppContext2.checkSummaryStream(is, prjFile, info, reportName)) {
                        prjFile = new File(reportDir, prjFile.getName());
                        Files.copy(is, prjFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            } catch (IOException e) {
            }

            if (kernelProfile != null) {
                try {
                    try (InputStream is = report.openEntry(kernelProfile)) {
                        if (AppContext2.checkSummaryStream(is, kernelProfile, info, reportName)) {
                            kernelProfile = new File(reportDir, kernelProfile.getName());
                            Files.copy(is, kernelProfile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                } catch (IOException e) {
                }
            }

            if (!pbFiles.isEmpty()) {
                List<File> inputs = new ArrayList<>();

                for (File p : pbFiles) {
                    try {
                        try (InputStream pis = report.openEntry(p)) {
                            if (AppContext2.checkSummaryStream(pis, p, info, reportName)) {
                                File dst = new File(reportDir, p.getName());
                                Files.copy(pis, dst.toPath(), StandardCopyOption.REPLACE_EXISTING);
                                inputs.add(dst);
                            }
                        }
                    } catch (IOException ex) {
                    }
                }

                // Only power profiles that were copied out are kept; if two of three entries copy,
                // the analysis gets just those two files.
                pbFiles = new ArrayList<>(inputs);
            }
        }

        // This output name matches the one initFiles uses in the cache directory, so when isFresh
        // passes the cache directory the regenerated file is the one this report reads.
        File pbFile = new File(reportDir, "profile_summary.pb");
        int ret = HwAnalyzer.analyze(prjFile, kernelProfile, pbFiles, pbFile, reportDir);

        return (ret == 0);
    }

    @Override
    public boolean accepts(File sourceFile) {
        // A file must be non-empty and pass the flag-true check. A file that then fails the
        // flag-false check is still accepted when its name contains profile_summary.
        if (FileUtils2.isNonEmptyFile(sourceFile) && ProjectFileView.isProfileSummaryFile(sourceFile, true)) {
            if (ProjectFileView.isProfileSummaryFile(sourceFile, false)) {
                return true;
            }

            return FileUtils2.nameContains(sourceFile, "profile_summary", true);
        }

        return false;
    }

    public File getSummaryFile() {
        return this.summaryFile;
    }

    @Override
    public FrankCommand getOptions() {
        return FrankCommand.PROFILE_SUMMARY_REPORT;
    }

    @Override
    public String[] getExtensions() {
        return ProjectFileView.prjPbExts(false);
    }

    @Override
    public File getFile() {
        // For CSV sources this returns the cached pb instead of the CSV, which is why isFresh
        // calls super.getFile() to reach the base file.
        if (this.pbFile != null) {
            return this.pbFile;
        }

        return super.getFile();
    }

    @Override
    public BlockKind getTypeDescriptor() {
        return DataType.FRANK_PROFILE_SUMMARY_REPORT;
    }

    protected File getPbFile() {
        return pbFile;
    }

    protected String getPbPath() {
        return FileUtils2.canonicalPathOf(pbFile);
    }

    @Override
    public ReportType getReportKind() {
        return ReportType.PROFILE_SUMMARY_REPORT;
    }

    @Override
    public String getTypeName() {
        return "FRANK_PROFILE_SUMMARY_REPORT";
    }

    @Override
    public DocType getConfig() {
        return DocType.PROFILE_SUMMARY_REPORT;
    }

    @Override
    public boolean needsRefresh() {
        return isStale();
    }

    @Override
    public boolean isExpanded() {
        return true;
    }

    @Override
    public void openOnEvent(int mode) {
        // Reports with errors are not opened; otherwise the tab is attached on the event thread.
        if (hasErrors()) {
            return;
        }

        SwingUtilities.invokeLater(() -> {
            this.attachTabView(new ProfileSummaryOpenTask(this));
        });
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    protected ReportView createView() {
        // A stale summary is regenerated through isFresh. needsRebuild is set when that fails or,
        // after a success, when the current environment does not match; matches is not called
        // after a failure, and this path attaches no tab.
        if (isStale()) {
            if (!isFresh() || !matches(EnvironmentUtils.getEnvironment())) {
                needsRebuild = true;
            }
        } else if (!AppEnvironment.isBackgroundTaskActive()) {
            // An archived summary is read from its copy in the cache directory, as the CSV is.
            if (isArchive() && !ProjectFileView.isCsvFile(this.getSourceFile())) {
                try (InputStream is = openEntry(this.getSourceFile())) {
                    // A null stream or an ignored IOException leaves pbFile as it was, so the tab
                    // reads whatever file it already names.
                    if (is != null) {
                        this.pbFile = new File(getCachedFile(), this.getSourceFile().getName());
                        Files.copy(is, this.pbFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                } catch (IOException e) {
                }
            }
            // This method always returns null, so the view reaches the user only through the tab
            // attached here on the event thread.
            SwingUtilities.invokeLater(() -> {
                attachTabView(new ProfileSummaryOpenTask(this));
            });
        }

        return null;
    }

    public void refreshIfNeeded() {
        // The report is reloaded only when dirty, and it is then made read-only.
        if (this.isDirty()) {
            AppContext2.reloadReport(this);
            this.setEditable(false);
        }
    }

    @Override
    public boolean isStale() {
        // Only CSV sources can be stale, since only they have a generated pb. A pb is stale when
        // it is missing or older than its source; an archived report compares against the binary
        // info's file instead. A pb modified at 100 with a source modified at 120 is stale.
        if (!ProjectFileView.isCsvFile(this.getSourceFile())) {
            return false;
        }

        File pb = this.getPbFile();

        if (isArchive()) {
            return (!pb.exists() || (pb.lastModified() < this.getBinaryInfo().getFile().lastModified()));
        }

        return (!pb.exists() || (pb.lastModified() < this.getSourceFile().lastModified()));
    }

    @Override
    public boolean isFresh() {
        // Regenerates the pb rather than only checking it: without the tool a message is shown and
        // false returned, otherwise exportReport writes into the cache directory and its result is
        // returned.
        if (!AppContext2.isToolAvailable()) {
            AppContext2.showToolMissing(EnvironmentUtils.getEnvironment(), this.getTitle(false));
            return false;
        }

        return exportReport(this, super.getFile(), this.getCachedFile(), DocType.PROFILE_SUMMARY_REPORT);
    }

    private void initFiles() {
        // pbFile is still null here, so getFile returns the base file. A CSV source keeps that
        // file as summaryFile and reads its data from profile_summary.pb in the cache directory
        // instead.
        this.pbFile = getFile();

        if (ProjectFileView.isCsvFile(this.getSourceFile())) {
            this.summaryFile = getFile();
            this.pbFile = new File(getCachedFile(), "profile_summary.pb");
        }
    }

    public static ProfileData2 readSummaryData(File file) {
        // Returns null when FileUtils2 does not see a non-empty file, when parsing yields null, or
        // after printing the stack trace of an IOException.
        if (FileUtils2.isNonEmptyFile(file)) {
            try {
                try (InputStream input = FileUtils2.openInputStream(file)) {
                    ProfileData2 summary = ProfileData2.parseFrom(input);

                    if (summary == null) {
                        return null;
                    }

                    return summary;
                }
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }
        }

        return null;
    }

    private File getPbFileFromPath() {
        // Builds a file from the canonical path of pbFile, or returns null when no pb file is set.
        if (this.pbFile == null) {
            return null;
        }

        String path = FileUtils2.canonicalPathOf(pbFile);

        return new File(path);
    }

    public ProfileData2 loadSummaryData() {
        return ProfileSummaryReport.readSummaryData(this.getPbFileFromPath());
    }

    public static float getDeviceTime(ProfileData2 summary, Device device) {
        float total = 0.0F;

        // Returns the time of the first run summary entry that has a time and whose device equals
        // the given one, or 0 when none matches or an argument or the run summary is missing. For
        // entries devA 1.5 and devB 2.0, devB gives 2.0; a later entry for the same device is
        // ignored.
        if (device == null || summary == null || summary.getRunSummary() == null) {
            return total;
        }

        for (ProfileEntry entry : summary.getRunSummary().getEntries()) {
            if (entry.hasDevice() && entry.getDevice().equals(device) && entry.hasTime()) {
                return entry.getTime().getValue();
            }
        }

        return total;
    }

    public static float getTotalTime(ProfileData2 summary) {
        float total = 0.0F;

        if (summary == null || summary.getRunSummary() == null) {
            return total;
        }

        // Sums the times of all entries that have one, whatever their device; entries of 1.5 and
        // 2.0 plus one without a time give 3.5.
        for (ProfileEntry entry : summary.getRunSummary().getEntries()) {
            if (entry.hasTime()) {
                total += entry.getTime().getValue();
            }
        }

        return total;
    }

    public static float getSummaryValue(ProfileData2 summary) {
        // A missing primary record yields 0, the same as a real zero value.
        MetricValue metric = ProfileSummaryReport.getSummaryRecord(summary);

        if (metric != null) {
            return metric.getValue();
        }

        return 0.0F;
    }

    /**
     * Returns the primary metric of the results group, or null when the summary, its results or
     * the primary is missing.
     */
    public static MetricValue getSummaryRecord(ProfileData2 summary) {
        if (summary == null || !summary.hasResults()) {
            return null;
        }

        ResultGroup group = summary.getResults();

        if (group == null || !group.hasPrimary()) {
            return null;
        }

        return group.getPrimary();
    }

    /**
     * Same as getSummaryRecord but for the secondary metric.
     */
    public static MetricValue getSecondaryRecord(ProfileData2 summary) {
        if (summary == null || !summary.hasResults()) {
            return null;
        }

        ResultGroup group = summary.getResults();

        if (group == null || !group.hasSecondary()) {
            return null;
        }

        return group.getSecondary();
    }

    /**
     * True only when settings exist and their mode is anything other than HARDWARE.
     */
    public static boolean hasNonHardwareSettings(ProfileData2 summary) {
        if (summary == null || !summary.hasSettings()) {
            return false;
        }

        return !summary.getSettings().getMode().equals(EmulationMode.HARDWARE);
    }
}
