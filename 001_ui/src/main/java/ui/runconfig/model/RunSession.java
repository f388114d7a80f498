/*
 * Tracks one launched process for the UI. It copies the configuration it was started with, passes
 * text to the process's standard input and reports running, terminated or completed status with
 * elapsed time. Construction starts a timer whose monitor task shares the package-private process,
 * timer, end instant and exit value fields. When the process stops, the task fills these in and
 * loads the run summary. kill ends the process through native handle calls and marks the session
 * terminated.
 */
package ui.runconfig.model;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Timer;

import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import ui.report.type.ReportType;
import ui.violation.table.GuidanceReport;
import ui.data.common.utils;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;

/**
 * Wraps an external process launched by the analyzer tool.
 * <p>
 * Constructed exclusively by {@link RunConfiguration#launch}.
 *
 */
public class RunSession {

    /**
     * Period between the monitor's liveness checks; the first check runs immediately.
     */
    private static final long POLL_INTERVAL_MS = 500;

    private RunConfiguration configuration;
    Process process;
    private Writer writer;
    Timer timer;
    private FileInfo summary;
    private final Instant startInstant;
    Instant endInstant;
    int exitValue;
    private boolean terminated;

    RunSession(RunConfiguration configuration, Process process, FileInfo summaryFile, Instant startInstant) {
        // Copied so that later edits to the profile do not change what this session reports.
        this.configuration = new RunConfiguration(configuration);
        this.summary = summaryFile;
        this.startInstant = startInstant;
        attachProcess(process);
    }

    public RunConfiguration getConfiguration() {
        return configuration;
    }

    public Instant getStartInstant() {
        return this.startInstant;
    }

    /**
     * Returns the elapsed time since launch. Uses the end instant if the process
     * has finished or been terminated, so the duration freezes. Uses current time
     * while running.
     */
    public Duration getDuration() {
        if (this.endInstant != null) {
            return Duration.between(this.startInstant, this.endInstant);
        }
        return Duration.between(this.startInstant, Instant.now());
    }

    /**
     * Returns a human-readable status string for display in the execution panel.
     */
    public String getStatusText() {
        // The order of checks matters: a killed process that is still exiting shows Running, and
        // once it has exited it shows Terminated even though an end instant is set. The result is
        // empty if the process is gone but neither kill nor the monitor has recorded an end.
        if (isAlive()) {
            return "Running " + formatElapsed();
        }
        if (this.terminated) {
            return "Terminated " + formatElapsed();
        }
        if (this.endInstant != null) {
            return "Completed " + formatElapsed() + " (exit code " + this.exitValue + ")";
        }
        return "";
    }

    private String formatElapsed() {
        Duration elapsed = getDuration();
        long totalSeconds = elapsed.getSeconds();
        // Example: 3725 seconds gives 01:02:05. Hours do not wrap at 24.
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public FileInfo getSummary() {
        return summary;
    }

    public Process getProcess() {
        return process;
    }


    private void attachProcess(Process process) {
        this.process = process;
        this.startMonitor();
        this.openWriter();
    }

    private void openWriter() {
        this.writer = new OutputStreamWriter(
                this.process.getOutputStream(),
                AppEnvironment.getCharset());
    }

    public boolean isAlive() {
        return this.process != null && this.process.isAlive();
    }

    public void kill() {
        if (this.process == null) {
            return;
        }
        long handler = utils.new_ProcessHandle();
        // The process id is narrowed to int for the native call, and the handle is deleted after
        // use.
        utils.ProcessHandle_setPid(handler, (int)this.process.pid());
        utils.ProcessHandle_killProcess(handler, true);
        utils.delete_ProcessHandle(handler);
        this.terminated=true;
        // This freezes the duration at kill time. If the monitor then sees the exit, it overwrites
        // endInstant and exitValue with its own reading.
        this.endInstant = Instant.now();
        // The exit value is read only once the process has exited; the kill may not have
        // completed yet.
        if (!this.process.isAlive()) {
            this.exitValue = this.process.exitValue();
        }
    }

    /**
     * Returns whether the process is no longer running.
     */
    public boolean isFinished() {
        return !isAlive();
    }

    public void writeInput(String input) {
        // Throws once the process has ended. Each write is flushed so the process receives it at
        // once, and an IOException is only logged.
        if (this.isFinished() || this.writer == null) {
            throw new RuntimeException("Expected process to be alive");
        }

        try {
            this.writer.write(input);
            this.writer.flush();
        } catch (IOException e) {
            AppEnvironment.logError(e);
        }
    }

    public InputStream getInputStream() {
        return this.process.getInputStream();
    }

    /**
     * Start the thread that monitors the running process and updates the UI when it stops
     * running.
     */
    private void startMonitor() {
        ProcessMonitorTask task = new ProcessMonitorTask(this);
        this.timer = new Timer("Process Monitor");
        this.timer.schedule(task, 0, POLL_INTERVAL_MS);
    }

    /**
     * Called by the monitor after the summary is loaded. Only the first run guidance report is
     * checked; if it needs a guidance run, event 522 is dispatched with this session.
     */
    final void showGuidanceIfNeeded() {
        this.summary.getReports().stream().filter(r -> r.getReportType() == ReportType.RUN_GUIDANCE_REPORT).findFirst().ifPresent(r -> {
            GuidanceReport guidance = (GuidanceReport) r;
            if (guidance.needsGuidanceRun()) {
                AppContext2.dispatchEvent(new FrameworkEvent(522, RunSession.this, null));
            }
        });
    }

    /**
     * Loads the newest .run_summary file from the working directory, unless a run
     * summary is already loaded.
     */
    final void loadRunSummary() {
        // The summary must be non-null, and an already-loaded run summary wins. Otherwise the
        // newest file by modification time whose name ends in .run_summary, ignoring case,
        // replaces the summary. Nothing changes if the directory is missing, cannot be listed or
        // has no such file.
        if (this.summary.getRunSummary() != null) {
            return;
        }
        File dir = new File(this.configuration.getWorkingDirectory());
        if (!dir.exists()) {
            return;
        }
        File[] summaryFiles = dir.listFiles(
                file -> StringUtils2.endsWithIgnoreCase(file.getName(), ".run_summary"));
        if (summaryFiles == null) {
            return;
        }
        Arrays.stream(summaryFiles).max(Comparator.comparingLong(File::lastModified)).ifPresent(runSummary -> {
            this.summary =  AppContext2.openSummaryReport(runSummary, ui.utils.reporting.MessageReporter.getCurrent());
        });
    }

    public String getName() {
        return this.configuration.getName();
    }

    @Override
    public String toString() {
        return "ProfileLaunch{" +
                "name=" + getName() +
                ", process=" + this.process +
                ", summaryFile=" + this.summary +
                ", exitValue=" + this.exitValue +
                ", terminated=" + this.terminated +
                '}';
    }

}
