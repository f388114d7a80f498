/*
 * Report type for kernel estimates. It accepts non-empty files that ProjectFileView recognises as
 * xtxt, reports itself as filtered and exportable, and names its command and type constants. Its
 * view is a KernelEstimatePanel, which is built only when the report matches the current
 * environment.
 */
package ui.reports.estimate;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import ui.binarycontainer.FileInfo;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class KernelEstimateReport extends ReportBase {

	public KernelEstimateReport(Report r, FileInfo info) {
		super(r, info);
	}

	public KernelEstimateReport(File path) {
		super(path);
	}

	public KernelEstimateReport() {
		this((Report) null, null);
	}

	@Override
	public boolean isFiltered() {
		return true;
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.KERNEL_ESTIMATE_REPORT;
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_KERNEL_ESTIMATE_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.KERNEL_ESTIMATE_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_KERNEL_ESTIMATE_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.KERNEL_ESTIMATE_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.getXtxtExts();
	}

	@Override
	public boolean supportsExport() {
		return true;
	}

	@Override
	public boolean accepts(File file) {
		// The non-empty test runs before the xtxt extension test, so an empty xtxt file is
		// refused.
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isXtxtFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		// When the report does not match the environment from EnvironmentUtils, no panel is built
		// and null is returned, so any caller of createView has to handle a missing view.
		if (!matches(EnvironmentUtils.getEnvironment()))
			return null;

		return attachTab(new KernelEstimatePanel(this));
	}
}
