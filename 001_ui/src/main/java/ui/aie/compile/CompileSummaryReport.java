package ui.aie.compile;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.core.context.AnalysisContext;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.core.runs.Command;
import ui.binarycontainer.FileInfo;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileChecks;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

/**
 * Summary report for an AIE compile command. Its file comes from the command, or from the base
 * class when the report was not built from a Command.
 */
public class CompileSummaryReport extends ReportBase {
	private Command report;

	private CompileSummaryReport(Report r, FileInfo fi) {
		super(r, fi);
	}

	public CompileSummaryReport(File informDir) {
		super(informDir);
	}

	public CompileSummaryReport(Command report) {
		// The command's FileInfo goes to the base class; the field is set after that call returns.
		this(null, report.getFileInfo());
		this.report = report;
	}

	/**
	 * With this constructor the command stays null, and getFile uses the base class file.
	 */
	public CompileSummaryReport() {
		this((Report) null, (FileInfo) null);
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_COMPILE_SUMMARY_REPORT;
	}

	@Override
	public String getName() {
		// The name comes from either the report kind or the data type, depending on a global
		// setting.
		return AnalysisContext.useReportTypeNames() ? getReportKind().getName() : getTypeDescriptor().getName();
	}

	@Override
	public String getTitle(boolean stripNumber) {
		return getName();
	}

	protected String getTitleSuffix(boolean stripNumber) {
		return "";
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_COMPILE_SUMMARY_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_COMPILE_SUMMARY_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_COMPILE_SUMMARY_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.getAieCompileSummaryOnlyExts();
	}

	@Override
	public File getFile() {
		// Uses the base class file when the report was not built from a Command.
		if (report == null) {
			return super.getFile();
		}
		return report.getCompileSummaryFile();
	}

	public Command getCommand() {
		return report;
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	@Override
	protected ReportView createView() {
		return attachTabView(new CompileSummaryTab(this));
	}

	@Override
	public boolean isRemovable() {
		return false;
	}

	@Override
	public void init() {
		// getReportKind always returns a constant, so listeners are always installed here.
		if (getReportKind() != null) {
			installListeners();
		}
	}

	@Override
	public boolean accepts(File f) {
		// A file is accepted only when it is non-empty and recognised as an AIE compile summary.
		return FileChecks.isNonEmptyFile(f) && ProjectFileView.isAieCompileSummaryFile(f);
	}

	public boolean isSummaryReport() {
		return true;
	}

	@Override
	public boolean matches(EnvironmentUtils env) {
		return true;
	}
}
