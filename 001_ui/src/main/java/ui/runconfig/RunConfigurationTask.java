/*
 * Runs one run configuration as a task. It creates an empty summary file in a directory chosen
 * from the working directory and name, refuses to start when a session is already running for that
 * file or that working directory, registers the file with the report store, and opens or creates
 * its console report on the Swing thread. It then launches the process, feeds its output into the
 * report and registers the session with the config store so later runs can detect it. Some
 * refusals show a dialog; others end the task quietly.
 */
package ui.runconfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import ui.binarycontainer.FileInfo;
import ui.analyzer.config.AppContext2;
import ui.console.report.ConsoleReport;
import ui.console.report.ConsoleReportView;
import ui.report.manager.SummaryFileDatabase;
import ui.runconfig.model.RunConfiguration;
import ui.runconfig.model.RunSession;
import ui.frmwork.Task;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;

public class RunConfigurationTask implements Task
{
    private final RunConfiguration configuration;
    private final SummaryFileDatabase runService;

    public RunConfigurationTask(RunConfiguration configuration)
    {
        this.configuration = configuration;
        this.runService = AppContext2.getReportStore();
    }

    @Override
    public String getTitle()
    {
        return "Run Executable";
    }

    @Override
    public String getMessage()
    {
        return "Running Executable...";
    }

    @Override
    public boolean isAvailable()
    {
        return false;
    }

    @Override
    public void execute()
    {
        AppContext2.ensureProject();

        Path summaryFile = createSummaryFile();
        // Null when the working directory or name is invalid, the configuration cannot run, or
        // the file cannot be created. Nothing is launched then.
        if (summaryFile == null)
        {
            return;
        }

        // The same check runs again now that the file exists, just before it is registered with
        // the report store.
        if (!canRun(summaryFile))
        {
            return;
        }

        // The store may return an entry already registered whose file differs from the new path;
        // that file is then emptied by deleting and recreating it, and errors there are ignored so
        // the run still goes ahead.
        FileInfo summaryFileInfo =
                this.runService.getOrAddFile(new FileInfo(summaryFile.toFile()));
        File summaryFileObject = summaryFileInfo.getFile();
        if (!summaryFileObject.equals(summaryFile.toFile()))
        {
            try
            {
                if (summaryFileObject.exists())
                {
                    Files.delete(summaryFileObject.toPath());
                }

                Files.createFile(summaryFileObject.toPath());
            }
            catch (IOException ignored)
            {}
        }

        // A null report ends the task with the file registered but nothing launched.
        ConsoleReport report = this.runService.getOrCreateConsoleReport(summaryFileInfo);
        if (report == null)
        {
            return;
        }

        try
        {
            // invokeAndWait blocks until the report view is ready on the Swing thread, so it
            // exists before any output is appended; an already open ConsoleReportView is reused
            // through onOpen instead of building a second view.
            SwingUtilities.invokeAndWait(() ->
            {
                Object document = AppContext2.findDocument(report.getRenderer(), report);

                if (document instanceof ConsoleReportView)
                {
                    report.onOpen();
                }
                else
                {
                    report.createView();
                }
            });
        }
        catch (InterruptedException | InvocationTargetException exception)
        {
            // An interrupt, or an exception thrown inside the lambda, is only logged; the launch
            // below still happens.
            AppEnvironment.logError(exception);
        }

        // The command line is written first, then the process output is attached, then the session
        // is stored on the report and finally registered, after which the running checks see it.
        RunSession session = this.configuration.launch(summaryFileInfo);
        report.appendLine(configuration.getCommand());
        report.readStream(session.getInputStream());
        report.setRun(session);

        AppContext2.getConfigStore().register(session);
    }

    @Override
    public void setProgress(int percent)
    {}

    @Override
    public boolean isIndeterminate()
    {
        return false;
    }

    @Override
    public boolean isFinished()
    {
        return true;
    }

    private Path createSummaryFile()
    {
        // Both the working directory and the name must pass StringUtils2.isValid; their
        // concatenation picks the directory through AppContext2.getHashedDir.
        String workingDirectory = this.configuration.getWorkingDirectory();
        if (!StringUtils2.isValid(workingDirectory))
        {
            return null;
        }

        String configurationName = this.configuration.getName();
        if (!StringUtils2.isValid(configurationName))
        {
            return null;
        }

        Path summaryFilePath = Paths.get(
                FileUtils2.getCanonicalPathOrEmpty(
                        AppContext2.getHashedDir(workingDirectory + configurationName)),
                "tmp.run_summary");

        if (!canRun(summaryFilePath))
        {
            return null;
        }

        try
        {
            // Files.createFile throws when the file already exists, so a summary left by an
            // earlier run is deleted first and each run starts from an empty file.
            if (summaryFilePath.toFile().exists())
            {
                Files.delete(summaryFilePath);
            }

            Files.createFile(summaryFilePath);

            return summaryFilePath;
        }
        catch (IOException exception)
        {
            // execute runs off the Swing thread, since it calls invokeAndWait, so dialogs are
            // queued with invokeLater and the task does not wait for them.
            SwingUtilities.invokeLater(() -> CustomOptionPane.showTextDialog(
                    AppContext2.getParentWindow(),
                    String.format("Failed to create run summary file '%s'.",
                            FileUtils2.canonicalPathOf(summaryFilePath.toFile())),
                    "Run Executable",
                    JOptionPane.ERROR_MESSAGE));
            return null;
        }
    }

    private boolean canRun(Path summaryFilePath)
    {
        FileInfo summaryFile = new FileInfo(summaryFilePath.toFile());
        // When the report store already has this file registered, that entry is used for the
        // running check.
        FileInfo registeredFile = AppContext2.getReportStore().findRegisteredFile(summaryFile);
        if (registeredFile != null)
        {
            summaryFile = registeredFile;
        }

        if (AppContext2.getConfigStore().isSessionRunning(summaryFile))
        {
            SwingUtilities.invokeLater(() -> CustomOptionPane.showTextDialog(
                    AppContext2.getParentWindow(),
                    String.format("Run configuration %s is already running.",
                            this.configuration.getName()),
                    "Run Executable",
                    JOptionPane.INFORMATION_MESSAGE));
            return false;
        }

        // A different configuration also blocks this one when a live session shares its working
        // directory.
        if (AppContext2.getConfigStore().isRunningInDirectory(this.configuration.getWorkingDirectory()))
        {
            SwingUtilities.invokeLater(
                    () -> CustomOptionPane.showTextDialog(
                            AppContext2.getParentWindow(),
                            String.format("Another run configuration is already running "
                                    + "in the working directory %s.",
                                    this.configuration.getWorkingDirectory()),
                            "Run Executable",
                            JOptionPane.INFORMATION_MESSAGE));
            return false;
        }

        return true;
    }
}
