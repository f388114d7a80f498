/*
 * Report type for AIE mapping analysis. It accepts non-empty text files and identifies itself
 * through fixed DataType, ReportType and DocType constants. Its content appears in an
 * AieMappingPanel attached as its tab. The no-argument constructor delegates with a null Report
 * and a null FileInfo.
 */
package ui.reports.aiedma;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.report.kind.DocType;
import ui.binarycontainer.FileInfo;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class AieMappingReport extends ReportBase {

	public AieMappingReport(Report r, FileInfo info) {
		super(r, info);
	}

	public AieMappingReport(File path) {
		super(path);
	}

	public AieMappingReport() {
		this((Report) null, null);
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_MAPPING_ANALYSIS_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_MAPPING_ANALYSIS_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_MAPPING_ANALYSIS_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_MAPPING_ANALYSIS_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.txtListAltExts();
	}

	/**
	 * Answers true unconditionally, since no modification state is kept.
	 */
	@Override
	public boolean isModified() {
		return true;
	}

	@Override
	public boolean accepts(File file) {
		// A file must pass the FileUtils2 non-empty test before ProjectFileView's text-file test
		// is even tried.
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isTxtFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		return attachTab(new AieMappingPanel(this));
	}
}
