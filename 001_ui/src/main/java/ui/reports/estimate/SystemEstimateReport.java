/*
 * Report type for system estimates. It accepts non-empty xtxt files, reports itself as grouped and
 * as a cost view, and names its command and type constants. Its view is a SystemEstimatePanel,
 * created only when the report matches the environment that EnvironmentUtils returns.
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

public class SystemEstimateReport extends ReportBase {

	public SystemEstimateReport(Report r, FileInfo info) {
		super(r, info);
	}

	public SystemEstimateReport(File path) {
		super(path);
	}

	public SystemEstimateReport() {
		this((Report) null, null);
	}

	@Override
	public boolean isGrouped() {
		return true;
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.SYSTEM_ESTIMATE_REPORT;
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_SYSTEM_ESTIMATE_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.SYSTEM_ESTIMATE_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_SYSTEM_ESTIMATE_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.SYSTEM_ESTIMATE_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.getXtxtExts();
	}

	/**
	 * Not an override; it always returns true for any caller that asks whether this is a cost
	 * view.
	 */
	public boolean isCostView() {
		return true;
	}

	@Override
	public boolean accepts(File file) {
		// An empty file is refused before the xtxt extension test is reached.
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isXtxtFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		// A mismatched environment yields a null view and no panel, so callers must cope with null
		// here.
		if (!matches(EnvironmentUtils.getEnvironment()))
			return null;

		return attachTab(new SystemEstimatePanel(this));
	}
}
