/*
 * Wraps a Low Overhead Profile trace as a waveform report that is shown through a derived .wdb
 * database. initFiles derives the config and database paths, and places them in the output
 * directory when the trace is CSV. When isStale finds the analyzer input older than its source,
 * createView calls isFresh, which runs runVpAnalyze, and then calls validateFiles. The
 * LowOverheadReportWindow tab is opened later on the Swing event thread through openWindow rather
 * than returned from createView.
 */
package app.galreto;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.commands.FrankCommand;
import ui.binarycontainer.FileInfo;
import ui.report.kind.DocType;
import app.waveform.WaveformFiles;
import ui.d.j.c.contract.Expirable;
import ui.report.type.ReportType;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.HwAnalyzer;
import ui.utils.AppEnvironment;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Runs vp_analyze on a Low Overhead Profile trace and opens the resulting WDB.
 */

public class LowOverheadProfileReport extends WaveformFiles implements Expirable {

	/**
	 * With no target, the two-argument constructor returns before initFiles, so no derived paths
	 * are set.
	 */
	public LowOverheadProfileReport() {
		this(null, null);
	}

	public LowOverheadProfileReport(File doc) {
		super(doc);
		initFiles();
	}

	public LowOverheadProfileReport(Report targetObj, FileInfo targetDoc) {
		super(targetObj, targetDoc);
		if (targetObj == null) {
			return;
		}
		initFiles();
	}

	@Override
	public void setTarget(Object targetObj2) {
		super.setTarget(targetObj2);
	}

	@Override
	public boolean isReady() {
		return true;
	}

	@Override
	public void openOnEvent(int evnt) {
		if (hasErrors()) {
			return;
		}

		SwingUtilities.invokeLater(() -> openWindow(new LowOverheadReportWindow(this)));

	}

	@Override
	public String getTabTitle() {
		String title = super.getTabTitle();
		if (getArchive() != null && getArchive().isSimulationTime()) {
			return title + " (Simulation Time)";
		}
		return title;
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.LOW_OVERHEAD_PROFILE_REPORT;
	}

	protected File getInputFile2() {
		return inputFile;
	}

	@Override
	public String getFileName() {
		return "lop_trace";
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.waveformCsvAltExts(false);
	}

	/**
	 * Once initFiles has set databaseFile, callers such as the confirm prompt in runVpAnalyze get
	 * the .wdb path here.
	 */
	@Override
	public File getFile() {
		if (databaseFile != null) {
			return databaseFile;
		}
		return super.getFile();
	}

	@Override
	public BlockKind getBlockKind() {
		return DataType.FRANK_LOW_OVERHEAD_PROFILE_REPORT;
	}

	@Override
	public boolean isStale() {
		// A trace that isn't CSV is never stale.
		if (!ProjectFileView.isCsvFile(getTraceFile())) {
			return false;
		}

		File input = getInputFile();
		// Stale when getInputFile() is missing or older than the archive file, or else older than
		// the trace. For example, an input modified at 100 against a trace modified at 200 gives
		// true.
		if (isArchive()) {
			return !input.exists() || input.lastModified() < getArchive().getFile().lastModified();
		}
		return !input.exists() || input.lastModified() < getTraceFile().lastModified();
	}

	@Override
	public boolean isFresh() {
		// Without configuration an error dialog is shown and no analysis runs.
		if (!isConfigured()) {
			AppContext2.showError(EnvironmentUtils.getAppTitle(), this.getTitle(false));
			return false;
		}

		// Freshness is produced by actually running the analyzer, so this call has side effects.
		return runVpAnalyze();
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.LOW_OVERHEAD_PROFILE_REPORT;
	}

	@Override
	public String getTypeKey() {
		return "FRANK_LOW_OVERHEAD_PROFILE_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.LOW_OVERHEAD_PROFILE_REPORT;
	}

	/**
	 * Also refreshes when isDatabaseTooLarge reports true, even if the timestamps are current.
	 */
	@Override
	public boolean needsRefresh() {
		return isStale() || isDatabaseTooLarge();
	}

	@Override
	public boolean isLoadable() {
		return true;
	}

	@Override
	public boolean isSupported(File file) {
		if (!FileUtils2.isNonEmptyFile(file)) {
			return false;
		}

		// A file must pass the first CSV check and then either the second CSV check or the trace
		// check.
		if (!ProjectFileView.isWaveformCsvAltFile(file, true)) {
			return false;
		}

		return ProjectFileView.isWaveformCsvAltFile(file, false) || ProjectFileView.isLopTraceFile(file, true, true);
	}

	@Override
	protected ReportView createView() {
		if (isStale()) {
			boolean fresh = isFresh();
			// validateFiles runs even when the analysis failed, and either failure sets
			// loadFailed.
			boolean valid = validateFiles(EnvironmentUtils.getAppTitle());
			if (!(fresh && valid)) {
				loadFailed = true;
				return null;
			}
		}

		// No tab is opened here while a background task is active.
		if (!AppEnvironment.isBackgroundTaskActive()) {
			SwingUtilities.invokeLater(() -> {
				LowOverheadReportWindow layout = new LowOverheadReportWindow(LowOverheadProfileReport.this);
				openWindow(layout);

			});
		}
		// The tab is created asynchronously, so null is returned in every case.
		return null;
	}

	@Override
	public boolean isCacheable() {
		return false;
	}

	private boolean runVpAnalyze() {
		// The user must confirm first, and declining returns false without running anything.
		if (!AppContext2.confirm(true, getFile(), "Low Overhead Profile Trace")) {
			return false;
		}

		AppContext2.logInfo("Running vp_analyze...");

		File inputFile = null;
		if (isArchive()) {
			// An archived input is copied from its entry into the output directory, replacing any
			// earlier copy, because analyze takes a File. If the entry stream is null, inputFile
			// stays null.
			try (InputStream inputStream = openArchiveEntry(getInputFile2())) {
				if (inputStream != null) {
					inputFile = new File(getOutputDir(), getInputFile2().getName());
					Files.copy(inputStream, inputFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			} catch (IOException ex) {
				// Ignored; vp_analyze is run with whatever input is available.
			}
		} else {
			inputFile = getInputFile2();
		}

		int vpanalyze = HwAnalyzer.analyze(inputFile, getInputFile(), getOutputDir());
		// Only a return of 0 counts as success.
		return (vpanalyze == 0);
	}

	private void initFiles() {
		this.configFile = new File(FileUtils2.replaceExtension(getFile(), "wcfg"));
		this.databaseFile = new File(FileUtils2.replaceExtension(getFile(), "wdb"));

		// For a CSV trace, the trace itself becomes the input, and both derived files move into
		// the output directory under the same names.
		if (ProjectFileView.isCsvFile(getTraceFile())) {
			inputFile = getTraceFile();
			configFile = new File(getOutputDir(), configFile.getName());
			databaseFile = new File(getOutputDir(), databaseFile.getName());
		}
	}

	/**
	 * Set only by initFiles for CSV traces and read through getInputFile2.
	 */
	private File inputFile;
}
