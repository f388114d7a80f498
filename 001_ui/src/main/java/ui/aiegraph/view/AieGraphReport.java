/*
 * Describes the AIE graph report: its data kind, report kind, doc type and type name are fixed
 * constants, and its view is an AieGraphReportComponent wrapped in a tab view. Only the FileInfo
 * and ArrayModel constructor sets the source path and the model; getFile derives the log file from
 * that path. The other constructors leave the path empty, so getFile returns null for them.
 */
package ui.aiegraph.view;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import ui.data.prefs.DataKind;
import ui.data.prefs.DataType;
import app.connection.ArrayModel;
import ui.report.kind.DocType;
import ui.binarycontainer.FileInfo;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.utils.StringUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.views.ReportView;

public class AieGraphReport extends ReportBase {

	/**
	 * Stays empty unless the FileInfo constructor sets it; getFile tests this.
	 */
	private String filePath = "";

	protected AieGraphReport(Report report, FileInfo info) {
		super(report, info);
	}

	/**
	 * Null unless set by the FileInfo constructor; createView passes it on as it is.
	 */
	protected ArrayModel model;

	public AieGraphReport(FileInfo info, ArrayModel model) {
		super(info, info.getFile());
		filePath = info.getFile().getAbsolutePath();
		this.model = model;
	}
	
	public AieGraphReport(File file) {
		super(file);
	}
	
	public AieGraphReport() {
		// Passes nulls through the protected constructor, so neither a path nor a model is set.
		this((Report)null, (FileInfo)null);
	}

	public DataKind getType() {
		return DataType.FRANK_AIE_GRAPH_REPORT;
	}

	@Override
	public String getName() {
		return getType().getName();
	}
	
	@Override
	public String getTitle(boolean includeExtension) {
		return getName();
	}
	
	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_GRAPH_REPORT;
	}

	/** The report is listed among the reports of AI Engine compile summaries. */
	@Override
	public boolean isModified() {
		return true;
	}
	
	@Override
	public DocType getConfig() {
		return DocType.AIE_GRAPH_REPORT;
	}
	
	@Override
	public String getTypeName() {
		return "FRANK_AIE_GRAPH_REPORT";
	}
	
	@Override
	public String[] getExtensions() {
		return new String[] { "log" };
	}
	
	// The report's log file sits next to the source file, with its extension replaced by "log".
	@Override
	public File getFile() {
		if (!StringUtils2.isValid(filePath))
			return null;
		// Example: "/out/design.xml" has its trailing "xml" replaced to give "/out/design.log";
		// "/out/design" has no extension and gets ".log" appended.
		if (FileUtils2.hasExtension(filePath))
			return new File(filePath.replaceAll(String.format("%s$", FileUtils2.getExtension(filePath)), "log"));
		else
			return new File(String.format("%s.log", filePath));
	}
	
	@Override
	public boolean accepts(File file) {
		// Returns false for every file, so this report never claims a file by its type.
		return false;
	}
	
	@Override
	public boolean matches(EnvironmentUtils env) {
		return true;
	}
	
	@Override
	public boolean isEditable() {
		return true;
	}
	
	@Override
	protected ReportView createView() {
		return attachTabView(new AieGraphReportComponent(this, model));
	}
	
	@Override
	public void init() {
		// With a null kind, listeners are not installed.
		if (getReportKind() == null) 
			return;
		installListeners();
	}

}
