/*
 * Describes a read-only, unlocked, stand-alone report for a single HTML file. It accepts non-empty
 * files that ProjectFileView treats as HTML and labels itself by the file's name. It opens as a
 * tab holding an HTML viewer.
 */
package app.report.html;

import java.io.File;

import ui.commands.FrankCommand;
import ui.report.kind.DocType;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class HtmlReport extends ReportBase {

	public HtmlReport() {
		this(null);
	}

	public HtmlReport(File file) {
		super(file);
	}

	@Override
	public boolean isReadOnly() {
		return true;
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.HTML_FILE;
	}

	@Override
	public String[] getExtensions() {
		return ProjectFileView.getHtmlExts();
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_HTML_FILE;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.HTML_FILE;
	}

	@Override
	public String getShortLabel(boolean realFileName, boolean sizeAdded) {
		// Both flags are ignored, so the label is always the file's name.
		return FileUtils2.getName(getFile());
	}

	@Override
	public String getTypeKey() {
		return "FRANK_HTML_FILE";
	}

	@Override
	public DocType getConfig() {
		return DocType.HTML_FILE;
	}

	@Override
	public boolean isLocked() {
		return false;
	}

	@Override
	public boolean isStandAlone() {
		return true;
	}

	@Override
	public boolean isSupported(File file) {
		return FileUtils2.isNonEmptyFile(file) && ProjectFileView.isHtmlFile(file);
	}

	@Override
	public void select(Object host) {
		// Selects this report's own panel, whatever host is passed.
		onSelect(getPanel());
	}

	@Override
	protected ReportView createView() {
		return attachView(new HtmlReportHolder(this));
	}

}
