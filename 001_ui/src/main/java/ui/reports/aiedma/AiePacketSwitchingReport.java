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

/**
 * Report for AIE packet switching text files, marked primary and shown in an
 * AiePacketSwitchingPanel.
 */
public class AiePacketSwitchingReport extends ReportBase {

	public AiePacketSwitchingReport(Report r, FileInfo info) {
		super(r, info);
	}

	public AiePacketSwitchingReport(File path) {
		super(path);
	}

	/**
	 * The cast is needed because a bare null would match both the File and the Report
	 * constructors.
	 */
	public AiePacketSwitchingReport() {
		this((Report) null, null);
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_AIE_PACKET_SWITCHING_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_PACKET_SWITCHING_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_PACKET_SWITCHING_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_PACKET_SWITCHING_REPORT;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.txtListAltExts();
	}

	@Override
	public boolean isModified() {
		return true;
	}

	/**
	 * A file must exist with content and carry a text extension to be accepted.
	 */
	@Override
	public boolean accepts(File file) {
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isTxtFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		return attachTab(new AiePacketSwitchingPanel(this));
	}
}
