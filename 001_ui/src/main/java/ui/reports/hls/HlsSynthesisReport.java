/*
 * Report type for HLS synthesis .rpt files. It parses the module hierarchy from its path once and
 * keeps the ModuleInfo, derives the project directory from the path, and picks the detailed text
 * report to show. HlsSynthesisPanel reads all three through loadModuleInfo, getSolutionPath and
 * findReportFile. createView registers a new panel and returns the report panel from AppContext2,
 * and refreshView schedules that on the Swing event thread once module info is available.
 */
package ui.reports.hls;

import com.autoesl.autopilot.ui.models.module.ModuleHierarchyInfoParser;
import com.autoesl.autopilot.ui.models.module.ModuleInfo;
import com.ellarel.frank.frameworks.Report;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.commands.FrankCommand;
import ui.analyzer.config.AppContext2;
import ui.report.kind.DocType;
import ui.binarycontainer.FileInfo;
import app.waveform.ReportBase;
import ui.report.type.ReportType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataType;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ReportView;

public class HlsSynthesisReport extends ReportBase {

	/**
	 * Parsed hierarchy kept by loadModuleInfo; it stays null until the parser returns a result.
	 */
	private ModuleInfo moduleInfo;

	public HlsSynthesisReport() {
		this((Report) null, null);
	}

	public HlsSynthesisReport(File path) {
		super(path);
	}

	public HlsSynthesisReport(Report r, FileInfo info) {
		super(r, info);
	}

	public HlsSynthesisReport(FileInfo info, File path) {
		super(info, path);
	}

	@Override
	public void init() {
		super.init();
	}

	/**
	 * Uses the wrapped Report's file when one is present, otherwise this report's own path, and
	 * cuts the path just before the last "solution" segment. For
	 * "/work/proj/solution1/syn/report/a.rpt" the last match is at index 11, so substring(0, 10)
	 * gives "/work/proj". A null path, or one without "solution", gives an empty string.
	 */
	public String getSolutionPath() {
		String path = null;
		if (getReport() != null)
			path = FileUtils2.pathToString(getReport().getReportFile());
		else
			path = getPath();

		if (path != null && path.contains("solution")) {
			path = path.substring(0, path.lastIndexOf("solution") - 1);
		} else
			path = "";
		return path;
	}

	/**
	 * Prefers the detailed report file named in the module info. Otherwise it looks in
	 * <solutionPath>/solution/syn/report/ for rpt files, returning null for a missing directory, a
	 * listing error or no matches. A single file is returned as is. With several, the first whose
	 * name ends in csynth.rpt, ignoring case, is chosen; for example [a.rpt, top_csynth.rpt] gives
	 * top_csynth.rpt. Failing that, the first listed file is returned.
	 */
	public File findReportFile() {
		ModuleInfo info = loadModuleInfo();
		String file = info != null ? info.getDetailedTextReportFile() : null;
		if (StringUtils2.isValid(file)) {
			return new File(file);
		}
		String path = this.getSolutionPath();
		if (!FileUtils2.exists(path))
			return null;
		String dir = path + "/solution/syn/report/";
		if (!FileUtils2.exists(dir))
			return null;
		ArrayList<File> rptFiles = null;
		try {
			rptFiles = FileUtils2.listFilesByPattern(new File(dir), "rpt", false);
		} catch (Exception e) {
			return null;
		}
		if (!CollectionUtils.isNonEmpty(rptFiles)) {
			return null;
		}
		if (rptFiles.size() == 1) {
			return rptFiles.get(0);
		}
		for (File f : rptFiles) {
			if (f.getName().toLowerCase().endsWith("csynth.rpt"))
				return f;
		}
		return rptFiles.get(0);
	}

	@Override
	public FrankCommand getOptions() {
		return FrankCommand.HLS_SYNTHESIS_REPORT;
	}

	@Override
	public String[] getExtensions() {
		String exts[] = { "rpt" };
		return exts;
	}

	/**
	 * Parses the hierarchy from getPath on first use and returns the kept object on later calls.
	 */
	protected ModuleInfo loadModuleInfo() {
		if (moduleInfo != null)
			return moduleInfo;
		try {
			moduleInfo = ModuleHierarchyInfoParser.getHierachyModule(getPath());
		} catch (Exception e) {
			// On a parse error, the text after the first "Exception:" is shown; for example,
			// "java.io.IOException: bad header" becomes " bad header". Messages that
			// StringUtils2.isValid rejects are dropped without a dialog, and every failure path
			// returns null.
			String message = e.getMessage();
			if (!StringUtils2.isValid(message))
				return null;
			int index = message.indexOf("Exception:");
			if (index != -1)
				message = message.substring(index + "Exception:".length());

			if (!StringUtils2.isValid(message))
				return null;
			else {
				AppContext2.showError(message, this.getTitle(true));
				return null;
			}
		}
		// A parsed module without a valid name is reported as an empty or invalid file, and null
		// is returned.
		if (!StringUtils2.isValid(moduleInfo.getName())) {
			AppContext2.showError(getTitle(true) + " file '" + getPath() + "' is empty or invalid.", getTitle(true));
			return null;
		}
		return moduleInfo;
	}

	@Override
	public BlockKind getTypeDescriptor() {
		return DataType.FRANK_HLS_SYNTHESIS_REPORT;
	}

	@Override
	public ReportType getReportKind() {
		return ReportType.HLS_SYNTHESIS_REPORT;
	}

	@Override
	public String getTypeName() {
		return "FRANK_HLS_SYNTHESIS_REPORT";
	}

	@Override
	public DocType getConfig() {
		return DocType.HLS_SYNTHESIS_REPORT;
	}

	public boolean isBundled() {
		return false;
	}

	@Override
	public boolean isFiltered() {
		return true;
	}

	@Override
	public boolean supportsExport() {
		return true;
	}

	/**
	 * Determine if the file can be loaded by this report.
	 * 
	 * @param file
	 *            The file to be tested.
	 * @return true if the file is a non-empty report file, else false.
	 */
	@Override
	public boolean accepts(File file) {
		if (!FileUtils2.isNonEmptyFile(file))
			return false;

		if (ProjectFileView.isRptFile(file)) {
			return true;
		}
		return false;
	}

	@Override
	protected ReportView createView() {
		// A new HlsSynthesisPanel is registered on every call, including each refresh, while the
		// returned view comes from AppContext2.
		register(new HlsSynthesisPanel(this));
		return AppContext2.createReportPanel(this);
	}

	/**
	 * Forces the parse early so that later calls find the module info already loaded.
	 */
	public void ensureLoaded() {
		loadModuleInfo();
	}

	@Override
	public void refreshView(int type) {
		// Nothing is rebuilt when no module info loads; otherwise createView runs later on the
		// event dispatch thread, and the type argument is not consulted.
		if (loadModuleInfo() == null)
			return;
		SwingUtilities.invokeLater(() -> createView());
	}
}
