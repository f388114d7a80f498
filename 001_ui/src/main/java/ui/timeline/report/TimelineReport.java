/*
 * Application timeline report that shows a waveform database built from a trace CSV. initFiles
 * derives the wcfg and wdb paths; for a CSV source it places them in the cache directory and
 * remembers the CSV. When the input file is missing or older than its source, createView
 * regenerates it through isFresh and runPerfAnalyze, which call HwAnalyzer.convertTraceToWdb.
 * Otherwise createView attaches a TimelineReportView on the event dispatch thread, and setProgress
 * does the same unless errors were recorded.
 */
package ui.timeline.report;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.SwingUtilities;

import ui.binarycontainer.FileInfo;
import ui.binarycontainer.RunSummarySelectable;
import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.analyzer.config.HwAnalyzer;
import ui.report.kind.DocType;
import app.waveform.WaveformFiles;
import ui.d.j.c.contract.Expirable;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.AppEnvironment;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Application timeline report
 */
public class TimelineReport extends WaveformFiles implements Expirable {

	private File sourceFile;

	/**
	 * Create empty report
	 */
	public TimelineReport() {
		this(null, null);
	}

	/**
	 * Create from file
	 * @param csv
	 */
	public TimelineReport(File csv) {
		super(csv);
		initFiles();
	}

	/**
	 * Create from frank data
	 * @param report
	 * @param fa 
	 */
	public TimelineReport(Report report, FileInfo fa) {
		super(report, fa);
		// A null report leaves the files uninitialised, which is the state the no-argument
		// constructor produces.
		if ( report == null )
			return;
		initFiles();
	}

	@Override
	public void onSelect(Object source) {
		super.onSelect(source);
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public void setProgress(int v) {
		// The progress value is ignored; each call made without errors queues a new view to be
		// attached.
		if ( hasErrors() )
			return;
		SwingUtilities.invokeLater(() -> {
			attachTabView(new TimelineReportView(this));
	    });
	}

	@Override
	public String getTabTitle() {
		String suffix = "";
		String tt = super.getTabTitle();
		// HW emulation data gets a suffix, so "Timeline" becomes "Timeline (Simulation Time)".
		if ( getTableModel() != null ) {
			if( getTableModel().isHwEmu()) {
				suffix = " (Simulation Time)";
				tt += suffix;
			}
		}
		return tt;
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.APPLICATION_TIMELINE_REPORT;
	}

	/**
	 * Gets the source CSV file, if the report was created from one
	 * @return
	 */
	public File getSourceFile() {
		return sourceFile;
	}

	@Override
	public String getFileName() {
		return "timeline_trace";
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.waveformCsvExts(false);
	}

	@Override
	public File getFile() {
		// When databaseFile is set, it is returned instead of the inherited file.
		if ( databaseFile != null )
			return databaseFile;
		return super.getFile();
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_APPLICATION_TIMELINE_REPORT;
	}

	
	@Override
	public boolean isStale() {
		boolean b;

		// Only CSV-backed reports can be stale; a missing input file is stale, and so is one
		// modified at time 100 against a source modified at 200.
		if ( !ProjectFileView.isCsvFile(super.getFile()))
			return false;
		
		File wdb = getInputFile();
		// For archives, the comparison uses the table model's file instead of the CSV path.
		if ( isArchive() ) {
			b = !wdb.exists() || wdb.lastModified() < getTableModel().getFile().lastModified();
		}
		else
			b = !wdb.exists() || wdb.lastModified() < super.getFile().lastModified();
		return b;
	}

	@Override
	public boolean isFresh() {
		// Without a report file, the missing summary is reported and no regeneration runs.
		if ( !AppContext2.hasReportFile() ) {
			EnvironmentUtils mcName = EnvironmentUtils.current();
			AppContext2.reportMissingSummary(mcName, getTitle(false));
			return false;
		}
		return runPerfAnalyze();
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.APPLICATION_TIMELINE_REPORT;
	}

	@Override
	public String getDisplayName() {
		return "FRANK_APPLICATION_TIMELINE_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.APPLICATION_TIMELINE_REPORT;
	}
	
	@Override
	public boolean isReadOnlyView() {
		// A stale report is shown read-only.
		return isStale();
	}

	@Override
	public boolean isExpanded() {
		return true;
	}

	@Override
	public boolean isSupported(File f) {
		if ( !FileUtils2.isNonEmptyFile(f))
			return false;
		// The file must pass the loose waveform CSV check; if it then fails the strict check, it
		// is accepted only as a timeline trace file.
		return ProjectFileView.isWaveformCsvFile(f, true) ? (ProjectFileView.isWaveformCsvFile(f, false) ? true : ProjectFileView.isTimelineTraceFile(f,true,true)) : false;
	}

	//
	// Internal
	//

	@Override
	protected ReportView createView() {
		// Both branches return null. A stale report tries regeneration and sets hasErrors on
		// failure or on an environment mismatch, while a current one attaches its tab later on the
		// event dispatch thread unless a background task is active.
		if ( isStale() ) {
			if ( !isFresh() || !matches(EnvironmentUtils.current()))
				hasErrors = true;
			return null;
		}

		if ( !AppEnvironment.isBackgroundTaskActive() ) {
			SwingUtilities.invokeLater(() -> {
				attachTabView(new TimelineReportView(this));
		    });
		}
		return null;
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	private boolean runPerfAnalyze() {

		if ( !AppContext2.checkVitisEnvironment(true, getFile(), "Application Timeline") )
			return false;
		
		AppContext2.openFile("Running perf_analyze...");
		
		File source = null;
		File xtf    = null;
		
		FileInfo fa = getTableModel();
		// The kernel trace file comes from the filter, cast to RunSummarySelectable, and only for
		// run-like table models.
		if ( fa != null && fa.isRunLike() ) {
			RunSummarySelectable selectable = (RunSummarySelectable) getFilter();
			if ( selectable != null ) {
				xtf = selectable.getKernelTraceFile();
			}
		}
		
		// Archived inputs are copied into the cache directory, replacing older copies, so the
		// converter receives plain files.
		if ( isArchive() ) {
			try (InputStream is = openArchiveStream(getSourceFile()) ) {
				if ( is != null ) {
					source = new File(getCachedFile(), getSourceFile().getName());
					Files.copy(is, source.toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			catch (IOException e) {
			}
			if ( xtf != null ) {
				try (InputStream is = openArchiveStream(xtf) ) {
					if ( is != null ) {
						xtf = new File(getCachedFile(), xtf.getName());
						Files.copy(is, xtf.toPath(), StandardCopyOption.REPLACE_EXISTING);
					}
				}
				catch (IOException e) {
				}
			}
		}
		else {
			source = getSourceFile();
		}
		
		int status = HwAnalyzer.convertTraceToWdb(source, xtf, getInputFile(), getCachedFile());
		// Succeeds only when the converter returns zero.
		return status == 0x0;
	}
	
	private void initFiles() {
	    // Both names come from the current file through FileUtils2.replaceExtension; a CSV source
	    // is kept as sourceFile via the inherited getFile, and both outputs move into the cache
	    // directory.
	    configFile = new File(FileUtils2.replaceExtension(getFile(), "wcfg"));
		databaseFile = new File(FileUtils2.replaceExtension(getFile(), "wdb"));
		if ( ProjectFileView.isCsvFile(super.getFile())  ) {
			sourceFile = super.getFile();
		    configFile = new File(getCachedFile(), configFile.getName());
			databaseFile = new File(getCachedFile(), databaseFile.getName());
		}
	}
	
}
