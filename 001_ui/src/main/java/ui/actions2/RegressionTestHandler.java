/*
 * Runs the regression test. run defers startTest, which may ask for a folder, checks it exists,
 * closes all views and starts a file search with this handler as listener. handleEvent receives
 * the search result and either reports that nothing was found or schedules OpenAllReportsTimer.
 * The timer calls openReportHolders and openAllReports. openAllReports starts one ReportTestTask
 * per holder through runWithProgress, and each finishing task comes back to handleEvent to close
 * the report tabs.
 */
package ui.actions2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.commands.CommandHandler;
import ui.commands.FrankCommand;
import ui.analyzer.actions.tasks.report.ReportTestTask;
import ui.binarycontainer.FileInfo;
import ui.binarycontainer.TordeNexFile;
import ui.analyzer.config.AnalyzerConstants;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.RegressionMode;
import app.waveform.ReportBase;
import ui.d.j.c.contract.ReportSource;
import ui.boards.widgets.TaskRunner;
import ui.filechooser.FileDialogs;
import ui.data.common.AppMode;
import ui.utils.AppEnvironment;
import ui.utils.EventDispatcher;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.debug.ErrorLogger;
import ui.utils.events.TaskEventListener;
import ui.utils.files.FileOperationTask;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ContentView;

/*
 * RegressionTestHandler
 *
 * A CommandHandler to run the regression test.
 * It searches for Summary and TORDENEX files in the chosen location, opens them with a timer
 * and runs a ReportTestTask for each summary and binary container.
 *
 */

public class RegressionTestHandler extends CommandHandler implements TaskEventListener {

	/**
	 * Filled by the FileOperationTask started in startTest, and read later when the reports are
	 * opened; it is cleared before each search, so a run sees only the files it found.
	 */
	private List<File> testFiles = new ArrayList<File>();
	private static final String testTitle = AppEnvironment.getAppName() + " Test";
	private static final String DESCRIPTION = "Running test...";

	private final boolean chooseLocation;
	/**
	 * Set by runWithProgress to the holder under test; while non-null, a ReportTestTask event
	 * closes all report tabs.
	 */
	private ReportSource currentHolder;
	/**
	 * Starts at the remembered last directory if valid, else the project root; a folder picked in
	 * startTest replaces it for later runs of this handler.
	 */
	private File testDirectory = StringUtils2.isValid(AppMode.getLastDirectory()) ?
		new File(AppMode.getLastDirectory()) :
		new File(AnalyzerConstants.PROJECT_ROOT_DIR);
	/**
	 * Read once at class load, so applicability does not follow later changes in availability.
	 */
	private static final boolean frankEnabled = AppEnvironment.isHlsAvailable();

	public RegressionTestHandler(ContentView contentView, boolean chooseLocation) {
		super(contentView);
		this.chooseLocation = chooseLocation;
	}

	@Override
	public boolean isEnabled() {
		return isApplicable();
	}

	@Override
	public boolean isApplicable() {
		return frankEnabled;
	}

	@Override
	public void run() {
		// startTest shows dialogs and closes views, so it runs on the Event Dispatch Thread.
		SwingUtilities.invokeLater(() -> {
			startTest();
		});
	}

	@Override
	public String getName() {
		return "FrankTestHandler";
	}

	@Override
	public void handleEvent(Object obj) {
		// Two event sources call back here: the file search from startTest and each ReportTestTask
		// from runWithProgress.
		if (obj instanceof FileOperationTask) {
			// An empty search result ends the run with an error dialog, and no timer is scheduled.
			if (!CollectionUtils.hasElements(testFiles)) {
				AppContext2.showErrorDialog(FileUtils2.normalizePath("Summary and TordeNex Files not found in: " + getTestDirectory()),
					"Missing Summary & TordeNex Files");
				return;
			} else
				SwingUtilities.invokeLater(() -> {
					scheduleOpenReports();
				});
		} else if (obj instanceof ReportTestTask && currentHolder != null) {
			SwingUtilities.invokeLater(() -> {
				AppContext2.closeAllReportTabs();
			});
		}
	}

	private File getTestDirectory() {
		return testDirectory;
	}

	private void startTest() {
		// Clears the flag that openAllReports uses as its failure signal, so each run starts as
		// passing.
		ErrorLogger.setErrorsSuppressed(false);
		if (chooseLocation) {
			String fileName = FileDialogs.chooseDirectory(AppContext2.getParentWindow(),
				FrankCommand.CHOOSE_TEST_LOCATION.getTitle(true),
				FileUtils2.canonicalPathOf(testDirectory), false);
			// A cancelled chooser or invalid name stops the run before any view is closed.
			if (!StringUtils2.isValid(fileName))
				return;
			testDirectory = new File(fileName);
		}
		// A missing folder also stops the run early, after an error dialog.
		if (!checkDirectoryExists())
			return;
		// Close all views
		AppContext2.closeAllViews();
		// Schedule next step to run after above command completes
		SwingUtilities.invokeLater(() -> {
			// Runs after the queued close has been handled; the search fills testFiles and
			// handleEvent picks up the result.
			testFiles.clear();
			new FileOperationTask(AppEnvironment.getAppName() + " Test",
				"Searching " + getTestDirectory(),
				Arrays.asList(getTestDirectory()),
				ProjectFileView.getSummaryAllExts(),
				testFiles,
				true, this);
		});
	}

	private boolean checkDirectoryExists() {
		if (!FileUtils2.existsFile(getTestDirectory())) {
			AppContext2.showErrorDialog(FileUtils2.normalizePath(getTestDirectory() + " does not exist"),
				"Missing " + AppEnvironment.getAppName() + " Regression Directory");
			return false;
		}
		return true;
	}

	private void scheduleOpenReports() {
		// Dialog suppression is switched on before the timer starts opening files and reports.
		AppEnvironment.setSuppressDialogs(true);
		// Fires after 500 ms and calls back into openReportHolders and openAllReports on this
		// handler.
		new OpenAllReportsTimer(this, 500, true, false, "Open All Reports Timer");
	}

	/**
	 * Opens all found files in a single openFiles call, passing their names; it returns false when
	 * openFiles does, and the timer ignores the result.
	 */
	final boolean openReportHolders() {
		RegressionMode.logTestMessage("Opening All Report Holders");
		// Open all Summary and Binary Container files at the same time
		if (!AppContext2.openFiles(java.util.Arrays.asList(FileUtils2.namesOf(testFiles.toArray(new File[0]))), false))
			return false;
		return true;
	}

	final boolean openAllReports() {
		// Summary files come from the report store; a file with no reports is skipped without
		// logging.
		for (FileInfo fileInfo : AppContext2.getReportStore().getSummaryFiles()) {
			// Checked before each holder, so once errors are flagged no further holders are
			// tested.
			if (ErrorLogger.isErrorsSuppressed())
				break;
			List<ReportBase> reports = AppContext2.getReportsOf(fileInfo, true);
			if (!CollectionUtils.hasElements(reports))
				continue;
			RegressionMode.logTestMessage("\nSummary File: " + fileInfo);
			runWithProgress(fileInfo, reports);
		}
		// Binary containers are logged and tested even when their report list is empty, unlike
		// summary files.
		for (TordeNexFile tordeNexFile : AppContext2.getReportRegistry().getSummaries()) {
			if (ErrorLogger.isErrorsSuppressed())
				break;
			List<ReportBase> reports = AppContext2.getBinaryReports(tordeNexFile, true);
			RegressionMode.logTestMessage("\nBinary Container: " + tordeNexFile);
			runWithProgress(tordeNexFile, reports);
		}
		// Wait for all background tasks to complete
		while (AppEnvironment.isBackgroundTaskActive() && !ErrorLogger.isErrorsSuppressed())
			EventDispatcher.sleep(500);
		// The waits end early if errors are flagged. That flag then decides the verdict: still
		// clear means passed, set means failed, and both outcomes show a dialog and log the
		// message.
		if (!ErrorLogger.isErrorsSuppressed()) {
			String msg = "Test Passed.\nMazel!";
			AppContext2.showInfoDialog(msg, testTitle);
			RegressionMode.logTestMessage(StringUtils2.toLogLine("\n" + msg));
		} else {
			String msg = "Test Failed.\nSchlimazel!";
			AppContext2.showInfoDialog(msg, testTitle);
			RegressionMode.logTestMessage(StringUtils2.toLogLine("\n" + msg));			
		}
		// Returns true in every case; the verdict is only shown and logged.
		return true;
	}

	/**
	 * Polls every 500 ms until no background task is active or errors are flagged, then records
	 * the holder and starts a ReportTestTask for its reports in a TaskRunner. Always returns true.
	 */
	private boolean runWithProgress(ReportSource holder, List<ReportBase> reports) {
		// Wait till all background tasks complete
		while (AppEnvironment.isBackgroundTaskActive() && !ErrorLogger.isErrorsSuppressed())
			EventDispatcher.sleep(500);
		this.currentHolder = holder;
		ReportTestTask task = new ReportTestTask(reports, testTitle, DESCRIPTION, false, this);
		TaskRunner taskRunner = new TaskRunner(AppContext2.getParentWindow(), task, true, false);
		taskRunner.start();
		return true;
	}
}
