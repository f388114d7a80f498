package ui.aie.array.layout;

import com.ellarel.frank.frameworks.Report;

import java.io.File;

import app.connection.ArrayModel;
import app.waveform.ReportBase;
import ui.binarycontainer.FileInfo;
import ui.data.prefs.DataKind;
import ui.data.prefs.DataType;
import ui.report.kind.DocType;
import ui.report.type.ReportType;
import ui.utils.StringUtils2;
import ui.utils.env.EnvironmentUtils;
import ui.utils.files.FileUtils2;
import ui.views.ReportView;

/**
 * Report for the AIE array of a compiled graph: its view is an ArrayViewContainer that lays the
 * graph's kernels and buffers out on the tiles of the array, over the ArrayModel passed in at
 * construction. It belongs to the compile summary, like the graph report beside it.
 */
public class ArrayViewParent extends ReportBase {

	/**
	 * Empty until the FileInfo constructor sets it; while empty, getFile returns null.
	 */
	private String filePath = "";

	protected ArrayModel model;

	protected ArrayViewParent(Report report, FileInfo info) {
		super(report, info);
	}

	/**
	 * Only this constructor sets filePath and model, so reports built any other way show an empty
	 * array.
	 */
	public ArrayViewParent(FileInfo info, ArrayModel model) {
		// info and its file must be non-null here. The absolute path is kept, so getFile no longer
		// depends on the working directory.
		super(info, info.getFile());
		filePath = info.getFile().getAbsolutePath();
		this.model = model;
	}

	public ArrayViewParent(File file) {
		super(file);
	}

	/**
	 * Delegates with both arguments null, so nothing from a report or file info is set.
	 */
	public ArrayViewParent() {
		// The casts pick the (Report, FileInfo) constructor; a bare this(null, null) would be
		// ambiguous with (FileInfo, ArrayModel).
		this((Report) null, (FileInfo) null);
	}

	/** The model of the graph whose array the report shows, or null. */
	public ArrayModel getModel() {
		return model;
	}

	public DataKind getType() {
		return DataType.FRANK_AIE_ARRAY_REPORT;
	}

	@Override
	public String getName() {
		return getType().getName();
	}

	@Override
	public String getTitle(boolean includeExtension) {
		// includeExtension is ignored, so the title is always the type's name.
		return getName();
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.AIE_ARRAY_REPORT;
	}

	/** The report is listed among the reports of AI Engine compile summaries. */
	@Override
	public boolean isModified() {
		return true;
	}

	@Override
	public DocType getConfig() {
		return DocType.AIE_ARRAY_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_AIE_ARRAY_REPORT";
	}

	@Override
	public String[] getExtensions() {
		return new String[] { "log" };
	}

	// The compiler's log sits next to the source file, with its extension replaced by "log".
	@Override
	public File getFile() {
		if (!StringUtils2.isValid(filePath))
			return null;
		// For example, "/work/graph.json" gives "/work/graph.log", and "/work/graph" gives
		// "/work/graph.log". The extension is replaced only at the end of the path.
		if (FileUtils2.hasExtension(filePath))
			return new File(filePath.replaceAll(String.format("%s$", FileUtils2.getExtension(filePath)), "log"));
		else
			return new File(String.format("%s.log", filePath));
	}

	@Override
	public boolean accepts(File file) {
		// Never claims a file by itself; instances come from the compile summary.
		return false;
	}

	@Override
	public boolean matches(EnvironmentUtils env) {
		return true;
	}

	@Override
	protected ReportView createView() {
		// model is null for reports built by any constructor but the FileInfo one.
		return attachTabView(new ArrayViewContainer(this, model));
	}

	@Override
	public void init() {
		// getReportKind here never gives null, so listeners are always installed unless a subclass
		// returns null.
		if (getReportKind() == null)
			return;
		installListeners();
	}
}
