/*
 * Report type that accepts non-empty text files and identifies itself through fixed DataType,
 * ReportType and DocType constants. Its content is shown in an AieDmaAnalysisPanel attached as its
 * tab. The no-argument constructor delegates with a null Report and a null FileInfo.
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

public class AieDmaAnalysisReport extends ReportBase {

	public AieDmaAnalysisReport(Report r, FileInfo info) {
		super(r, info);
	}

	public AieDmaAnalysisReport(File path) {
		super(path);
	}

	public AieDmaAnalysisReport() {
		this((Report) null, null);
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_DMA_ANALYSIS_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_DMA_ANALYSIS_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_DMA_ANALYSIS_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_DMA_ANALYSIS_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.txtListAltExts();
	}

	/**
	 * Returns true on every call; no edit state is tracked.
	 */
	@Override
	public boolean isModified() {
		return true;
	}

	@Override
	public boolean accepts(File file) {
		// Files that FileUtils2 does not report as non-empty are rejected before the extension
		// test. A remaining file passes only when ProjectFileView counts it as a text file.
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isTxtFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		return attachTab(new AieDmaAnalysisPanel(this));
	}
}
