/*
 * Opens a guidance report as a read-only findings view, either from one or more protobuf result
 * files or, for CSV profile input, from a profile_guidance.pb kept in the cache folder.
 * initProfileFile sets that cached file at construction, and getFile prefers it over the report's
 * own file. createView checks the input, may regenerate a stale profile result through
 * needsGuidanceRun, and builds a GuidanceView on the Swing event thread, queuing the work when
 * called from another thread. isStale and isFresh compare the cached file with its source to
 * decide whether a new run is needed.
 */
package ui.violation.table;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import app.waveform.ReportBase;
import ui.analyzer.config.AppContext2;
import ui.binarycontainer.FileInfo;
import ui.commands.FrankCommand;
import ui.profile.summary.ProfileSummaryReport;
import ui.report.kind.DocType;
import ui.sdx.rulecheck.pb.RuleService;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.utils.env.EnvironmentUtils;
import ui.views.ReportView;
import ui.views.crossprobe.MessageSeverity;
import ui.d.j.c.contract.Expirable;

public abstract class GuidanceReport extends ReportBase
implements Expirable {
	/**
	 * Files the report watches; the constructors that take filesToWatch store that list itself.
	 */
	private List<File> sourceFiles = new ArrayList<File>();
	/**
	 * The cached profile result, set only for CSV input; null otherwise.
	 */
	private File cachedFile2;
	protected final String emptyMessage = "No violations";
	

	public GuidanceReport(Report r, FileInfo archive, boolean isDeferred) {
		this(r, archive);
	}

	/**
	 * With no report, initProfileFile is skipped and no cached file is set; the no-argument
	 * constructor takes this path.
	 */
	public GuidanceReport(Report r, FileInfo archive) {
		super(r, archive);
			if (r == null)
				return;
			initProfileFile();
	}

	public GuidanceReport(FileInfo archive, List<File> files,
			List<File> filesToWatch) {
		super(archive, normalizeFiles(files));
		sourceFiles = filesToWatch;
		initProfileFile();
	}

	public GuidanceReport(FileInfo archive, File file,
			List<File> filesToWatch) {
		super(archive, normalizeFile(file));
		sourceFiles = filesToWatch;
		initProfileFile();
	}

	public GuidanceReport(File file) {
		super(normalizeFile(file));
		initProfileFile();
	}

	public GuidanceReport() {
		this(null, null, true);
	}
	
	protected boolean isProfileGuidance() {
		return ProjectFileView.isCsvFile(super.getFile());
	}

	/**
	 * && binds tighter than ||: true when the main file has a .pb name, or when the file list is
	 * non-empty and its first entry has one.
	 */
	private boolean hasReportFiles() {
		return ProjectFileView.isPbFileName(super.getFile())
				|| !super.getFiles().isEmpty()
				&& ProjectFileView.isPbFileName(super.getFiles().get(0));
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.GUIDANCE_REPORT;
	}

	@Override
	public String getExtension() {
		return "Guidance Report Files";
	}

	/**
	 * The report's own file (not the cached profile file): the file the guidance was read from,
	 * beside which its HTML reports lie.
	 */
	public File getPrimaryFile() {
		File file = super.getFile();
		if (file != null) {
			return normalizeFile(file);
		}
		List<File> files = super.getFiles();
		return files.isEmpty() ? null : normalizeFile(files.get(0));
	}

	/**
	 * Order: the cached profile file if set, then the normalized main file, then the first of the
	 * files, else null.
	 */
	@Override
	public File getFile() {
		if(cachedFile2 != null) {
			return cachedFile2;
		}
		File file = super.getFile();
		if (file != null) {
			return normalizeFile(file);
		}
		List<File> files = super.getFiles();
		if (!files.isEmpty()) {
			return normalizeFile(files.get(0));
		}
		return null;
	}


	/**
	 * Each missing or empty file is reported as an info message, and the check goes on through the
	 * rest. hasErrors is set from the result, so a passing check clears an earlier error.
	 */
	public boolean validateReportFiles(EnvironmentUtils reporter, List<File> files) {
		boolean ok = true;
		for(File file : files) {
			if(!FileUtils2.existsFile(file)) {	
				reporter.addMessage(file, "Missing Report File",
						"Report file '" + FileUtils2.canonicalPathOf(file) + "' does not exist.", 
						MessageSeverity.info);
				ok = false;
			} else if(FileUtils2.isEmptyFile(file)) {
				reporter.addMessage(file, "Empty Report File", 
						"Report file '" + FileUtils2.canonicalPathOf(file) + "' is empty.",
						MessageSeverity.info);
				ok = false;
			}
		}
		hasErrors = !ok;
		return ok;
	}

	/**
	 * Example: a file named .guidance.pb in /out becomes /out/guidance.pb; other names and null
	 * pass unchanged.
	 */
	public static File normalizeFile(File file) {
		if (file != null && file.getName().equals(".guidance.pb")) {
			file = new File(file.getPath().replace(".guidance.pb", "guidance.pb"));
		}
		return file;
	}

	/**
	 * Null entries are dropped, since normalizeFile returns them as null.
	 */
	public static List<File> normalizeFiles(List<File> files) {
		List<File> list = new ArrayList<>();
		for (File file : files) {
			File normalized = normalizeFile(file);
			if (normalized != null) {
				list.add(normalized);
			}
		}
		return list;
	}

	
	@Override
	public File resolveFile(File file) {
		return RuleFormatter.projectReportFile(this);
	}
	
	@Override
	public String[] getExtensions() {
		return ProjectFileView.getPbExts();
	}

	@Override
	protected ReportView createView() {
		if( isProfileGuidance() ) {
			if(isStale()) {
				// The empty branch goes on when the guidance run finished and the environment
				// matches. Otherwise the stale file cannot be refreshed, so an error is flagged
				// and nothing is shown.
				if(needsGuidanceRun() && matches(EnvironmentUtils.getInstance())) {
				} else {
					hasErrors = true;
					return null;
				}
			}	
			if(matches(EnvironmentUtils.getInstance())) {
				// Queued for the event thread, so this path returns null even when a view is
				// built.
				SwingUtilities.invokeLater(()-> createView(Arrays.asList(cachedFile2)));
			}
		} else if( hasReportFiles()) {
			// A set merges the main file with the same file in the list once both are normalized.
			Set<File> files = new HashSet<>();
			File guidanceFile = getFile();
			if (guidanceFile != null) {
				files.add(normalizeFile(guidanceFile));
			}
			if (getFiles() != null) {
				files.addAll(normalizeFiles(getFiles()));
			}
			ArrayList<File> pbFiles = new ArrayList<File>(files);
			if(!validateReportFiles(EnvironmentUtils.getInstance(), pbFiles)) {
				return null;
			}
			// Only a call on the event thread gets the view back; from another thread the build is
			// queued and null is returned.
			if(SwingUtilities.isEventDispatchThread()) {
				return createView(pbFiles);
			} else {
				SwingUtilities.invokeLater(()-> createView(pbFiles));
			} 
		}
		return null;
	}

	@Override
	public void execute() {
		createView();
	}



	/**
	 * Runs the export as a side effect: exportReport is called only when the input is CSV and
	 * stale, and its result becomes the answer.
	 */
	public boolean needsGuidanceRun() {
		return isProfileGuidance() && isStale() 
				&& ProfileSummaryReport.exportReport(this, super.getFile(), getCachedFile(), DocType.RUN_GUIDANCE_REPORT);
	}

	@Override
	public boolean isFinished() {
		return false;
	}

	public ReportView createView(List<File> files) {
		
		if(AppContext2.getContext() == null) {
			return null;
		}
		
		List<File> nonEmpty = new ArrayList<File>();
		// For plain files, only existing non-empty ones are kept; archive entries are taken as
		// given.
		if(!isArchive()) {
		for(File file : files) {
			if(file != null && file.exists() && file.length() > 0) {
				nonEmpty.add(file);
			}
		}
	} else {
		nonEmpty.addAll(files);
	}
		// No usable file means no view and no toolbar.
		if(nonEmpty.isEmpty()) {
			return null;
		}
		GuidanceView view = new GuidanceView(nonEmpty, this);
		setToolBar(view);
		return view;
	}

	/** The findings of the report in short: its most severe level and how many findings have it. */
	public abstract String getStatusSummary();

	/** Whether the report's status is shown in the summary of its build. */
	public boolean isSummarizable() {
		return false;
	}

	/** Whether the report's status is shown in the summary of its run. */
	public boolean isRunSummarizable() {
		return false;
	}

	@Override
	public boolean isReadOnlyView() {
		return true;
	}

	/**
	 * Must run after the base constructor has set the file, since isProfileGuidance reads it.
	 */
	private void initProfileFile() {
		if( isProfileGuidance() ) {
			cachedFile2 =  new File(getCachedFile(), "profile_guidance.pb");
		}
	}

	public List<File> getSourceFiles() {
		return sourceFiles;
	}

	/**
	 * Archived protobuf files are parsed from an archive stream; profile guidance and plain files
	 * are loaded by their normalized path.
	 */
	RuleService.SessionResult loadSessionResult(File reportFile) {
		if (isArchive() && !isProfileGuidance()) {
			return RuleFormatter.parseSession(openArchiveStream(reportFile));
		} else {
			String path = normalizeFile(reportFile).getPath();
			return RuleFormatter.loadSession(path);
		}
	}

	private File getProfileFile() {
		return cachedFile2;
	}
	
	/**
	 * Stale when the cached profile file is missing or older than its source, which is the table
	 * model's file for an archive and the source file otherwise. Non-CSV reports are never stale.
	 */
	@Override
	public boolean isStale() {
		if(isProfileGuidance()) {
			File file = getProfileFile();
			if (isArchive()) {
				return !file.exists() || (file.lastModified() < this.getTableModel().getFile().lastModified());
			} else {	
				return !file.exists() || (file.lastModified() < this.getSourceFile().lastModified());
			}
		}
		return false;
	}

	/**
	 * Without a report file, reports the missing summary and returns false; otherwise answers
	 * through needsGuidanceRun, which may start the export.
	 */
	@Override
	public boolean isFresh() {
		if(!AppContext2.hasReportFile()) {
			AppContext2.reportMissingSummary(EnvironmentUtils.getInstance(), "Run Guidance");
			return false;
		}
		return needsGuidanceRun();
	}
}
