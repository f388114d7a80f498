/*
 * Describes a read-only, printable AI Engine profile report opened from zip inputs, and controls
 * how it loads. execute() fills a per-report file cache through ProfileReportUtils and then builds
 * the profile panel unless the load was cancelled. setProgress() then either creates the view
 * around that panel or, on cancel, shows any pending view; either way it releases the cache
 * afterwards. The profilePanel field is the state shared between the two calls, so execute must
 * run before createView for the prepared panel to be used. setFiles narrows the input list to
 * profile text and XML files when a compile summary is among them.
 */
package app.report.aie;

import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.commands.FrankCommand;
import ui.binarycontainer.FileInfo;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import app.report.aie.profile.ProfileReportUtils;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class AieProfileReport extends ReportBase {

	/**
	 * Set by execute and passed to the tab in createView; while null, the tab builds its own
	 * panel.
	 */
	private AieProfileReportPanel profilePanel = null;

	public AieProfileReport() {
		this(null);
	}

	public AieProfileReport(File file) {
		super(file);
	}

	public AieProfileReport(Report report, FileInfo dataObject) {
		super(report, dataObject);
	}

	public AieProfileReport(FileInfo dataObject, List<File> files) {
		// The first file becomes the main file, so the list must hold at least one element; an
		// empty list throws.
		super(dataObject, files.get(0));
		setFiles(files);
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.AIE_PROFILE_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.getZipOnlyExts();
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_PROFILE_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_PROFILE_REPORT;
	}

	@Override
	public String getDialogTitle() {
		return "AI Engine " + super.getTitle();
	}

	@Override
	public String getTitle() {
		return "AI Engine " + super.getTitle();
	}

	@Override
	public String getMessage() {
		return "Opening AI Engine " + getTitleText(true);
	}

	@Override
	public String getTypeKey() {
		return "FRANK_AIE_PROFILE_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_PROFILE_REPORT;
	}

	@Override
	public boolean isPrintable() {
		return true;
	}

	@Override
	public boolean isSupported(File file) {
		// A file qualifies only when it is non-empty and ProjectFileView accepts it as AI Engine
		// profiling data.
		return FileUtils2.isNonEmptyFile(file) && ProjectFileView.isAieProfilingFile(file, true);
	}

	@Override
	protected ReportView createView() {
		return attachView(new AieProfilePanel(this, profilePanel));
	}

	@Override
	public void initialize() {
		super.initialize();
		// Drops any cache left from an earlier load, so the next execute starts from a fresh
		// cache.
		ProfileReportUtils.releaseCache(this);
	}

	@Override
	public boolean isReadOnlyView() {
		return true;
	}

	@Override
	public void setFiles(List<File> files) {
		// Without a compile summary in the list, the files are kept exactly as given.
		if (!CollectionUtils.containsAieCompileSummary(files)) {
			super.setFiles(files);
			return;
		}

		int initialCapacity = files.size();
		List<File> list = new ArrayList<File>(initialCapacity);

		// keep only text or XML profile files of at least 800 bytes
		for (File file : files) {
			if (!ProjectFileView.isTxtFile(file) && !ProjectFileView.isXmlFile(file)) {
				continue;
			}

			// These are the two file-name prefixes used by the ProfileSection constants, so other
			// text or XML files are dropped.
			if (!file.getName().contains("profile_funct_") && !file.getName().contains("profile_instr_")) {
				continue;
			}

			if (file.length() < 800) {
				continue;
			}

			list.add(file);
		}

		super.setFiles(list);
	}

	@Override
	public void execute() {
		// Fills this report's file cache before the panel is made, because the panel's tree reads
		// processor names from the XML files through that cache.
		ProfileReportUtils.preloadCache(this);

		if (isCancelled()) {
			return;
		}
		profilePanel = new AieProfileReportPanel(this);
	}

	@Override
	public void setProgress(int progress) {
		// On cancel no view is created: the cache is dropped and any pending view is shown
		// instead.
		if (isCancelled()) {
			ProfileReportUtils.releaseCache(this);
			ReportView pendingView = getPendingView();
			if (pendingView != null) {
				AppContext2.showView(pendingView);
			}
			return;
		}
		// The cache is released only after createView, so it stays available while the view is
		// made.
		createView();
		ProfileReportUtils.releaseCache(this);
	}

}
