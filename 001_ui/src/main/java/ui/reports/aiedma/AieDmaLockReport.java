/*
 * Report type for AIE DMA lock data that accepts non-empty text files and names itself through
 * fixed DataType, ReportType and DocType constants. Its view is an AieDmaLockPanel attached as a
 * tab. The no-argument constructor passes a null Report and a null FileInfo.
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

public class AieDmaLockReport extends ReportBase {

	public AieDmaLockReport(Report r, FileInfo info) {
		super(r, info);
	}

	public AieDmaLockReport(File path) {
		super(path);
	}

	public AieDmaLockReport() {
		this((Report) null, null);
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_DMA_LOCK_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_DMA_LOCK_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_DMA_LOCK_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_DMA_LOCK_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.txtListAltExts();
	}

	/**
	 * True on every call, with no tracked edit state behind it.
	 */
	@Override
	public boolean isModified() {
		return true;
	}

	@Override
	public boolean accepts(File file) {
		// The non-empty check comes first, so an empty file is refused even when it has a text
		// extension.
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isTxtFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		return attachTab(new AieDmaLockPanel(this));
	}
}
