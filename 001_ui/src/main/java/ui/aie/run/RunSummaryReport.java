/*
 * Describes an AIE run command as a report: its type descriptor, report kind, config, file
 * extensions and accepted files, plus a tab view built from RunSummaryTab. When a RunCommand is
 * supplied, getFile returns that command's run summary file.
 */
package ui.aie.run;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.core.context.AnalysisContext;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.binarycontainer.FileInfo;
import ui.core.runs.RunCommand;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileChecks;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Summary report for an AIE run command. getFile falls back to the base class file when the
 * other constructors leave the command null.
 */
public class RunSummaryReport extends ReportBase {
	/**
	 * Set only by the RunCommand constructor; the other constructors leave it null.
	 */
	private RunCommand report;

	private RunSummaryReport(Report r, FileInfo fi) {
		super(r, fi);
	}
	
	public RunSummaryReport(File informDir) {
		super(informDir);
	}


	/**
	 * Passes the command's FileInfo to the base class, then keeps the command for getFile and the
	 * view.
	 */
	public RunSummaryReport(RunCommand report) {
		this(null, report.getFileInfo());
		this.report = report;
	}
	
	public RunSummaryReport() {
		// The command stays null here, so getFile uses the base class file.
		this((Report) null, null);
	}


	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_RUN_SUMMARY_REPORT;
	}

	@Override
	public String getName() {
		// The global AnalysisContext setting decides whether the report kind's name or the type
		// descriptor's name is used.
		return AnalysisContext.useReportTypeNames() ? getReportKind().getName() : getTypeDescriptor().getName();
	}

	@Override
	public String getTitle(boolean stripNumber) {
		// Ignores stripNumber and always returns the same text as getName.
		return getName();
	}

	protected String getTitleSuffix(boolean stripNumber) {
		return "";
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_RUN_SUMMARY_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_RUN_SUMMARY_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_RUN_SUMMARY_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.getAieRunSummaryOnlyExts();
	}

	@Override
	public File getFile() {
		// Uses the base class file when no RunCommand was supplied.
		if (report == null) {
			return super.getFile();
		}
		return report.getRunSummaryFile();
	}

	public RunCommand getCommand() {
		return report;
	}

	public boolean isRunReport() {
		return true;
	}

	@Override
	protected ReportView createView() {
		return attachTabView(new RunSummaryTab(this));
	}


	@Override
	public boolean isRemovable() {
		return false;
	}


	@Override
	public void init() {
		// Listeners are installed only when getReportKind() is non-null.
		if (getReportKind() != null) {
			installListeners();
		}
	}
	
	@Override
	public boolean accepts(File f) {
		// A file is accepted only when both checks hold: it is a non-empty file and it is
		// recognized as an AIE run summary file.
		return FileChecks.isNonEmptyFile(f) && ProjectFileView.isAieRunSummaryFile(f);
	}
	
	public boolean isSummaryReport() {
		return true;
	}

	/**
	 * Matches any environment.
	 */
	@Override
	public boolean matches(EnvironmentUtils env) {
		return true;
	}
}
