/*
 * Holds shared string constants for the analyzer: a property key and engine name, metadata and
 * profile file names, project action labels, tool paths, regression and test-data directories, and
 * view labels, card titles and summary keywords. Most values are literals; the tool paths and
 * directories are computed once, when the class is loaded, from AppUtils environment lookups
 * passed through FileUtils2. Those derived fields are initialized in declaration order, so a field
 * built from another must stay below it. The tool paths get a Windows suffix: xclbinutil takes
 * .exe and the Vitis scripts take .bat, so an XRT home of /opt/xrt on Linux formats to
 * /opt/xrt/bin/xclbinutil before canonicalization.
 */
package ui.analyzer.config;

import java.io.File;

import ui.utils.AppUtils;
import ui.utils.files.FileUtils2;

public class AnalyzerConstants {
	// == PROPERTY =================================================================================
	public final static String PROPERTY_KEY = "frank.is.dead.long.live.frank";
	public final static String AI_ENGINE_NAME = "AI Engine";

	// == FILE NAME =================================================================================
	public final static String SYSTEM_METADATA_FILE = "system_metadata.json";
	public final static String TORDENEX_METADATA_FILE = "tordenex_metadata.json";
	public final static String PROFILE_SUMMARY_XPRF_FILE = "profile_summary.xprf";
	public final static String PROFILE_SUMMARY_PB_FILE = "profile_summary.pb";
	public final static String GUIDANCE_PB_FILE = "guidance.pb";
	/**
	 * Same name as GUIDANCE_PB_FILE with a leading dot, which hides the file from ordinary
	 * listings on Unix-like systems.
	 */
	public final static String HIDDEN_GUIDANCE_PB_FILE = ".guidance.pb";
	public final static String PROFILE_GUIDANCE_PB_FILE = "profile_guidance.pb";

	// == PROJECT ====================================================================================
	public final static String OPEN_HLS_PROJECT = "Open HLS Project";
	public final static String OPENING_HLS_PROJECT = "Opening HLS Project";
	public final static String OPEN_VIVADO_PROJECT = "Open Vivado Project";
	public final static String OPENING_VIVADO_PROJECT = "Opening Vivado Project";

	// == BINARY PATH ================================================================================
	public final static String XCLBINUTIL_PATH = FileUtils2.canonicalPathOrEmpty(String.format(
			"%s/bin/xclbinutil%s", AppUtils.getXrtHome(), (AppUtils.isWindows() ? ".exe" : "")));

	/**
	 * Built from the Vitis home rather than the XRT home, with a .bat suffix on Windows and no
	 * suffix elsewhere.
	 */
	public final static String PERF_ANALYZE_PATH = FileUtils2.canonicalPathOrEmpty(String.format(
			"%s/bin/perf_analyze%s", AppUtils.getVitisHome(), (AppUtils.isWindows() ? ".bat" : "")));

	public final static String VP_ANALYZE_PATH = FileUtils2.canonicalPathOrEmpty(String.format(
			"%s/bin/vp_analyze%s", AppUtils.getVitisHome(), (AppUtils.isWindows() ? ".bat" : "")));

	// == REGRESSION =================================================================================
	public final static String[] REGRESSION_DIRS = new String[]{
			"/regression/gui/vitis_analyzer/", "/tmp/vitis_analyzer_"};
	/**
	 * The regression GUI path from AppUtils, the platform separator and vitis_analyzer, joined and
	 * then normalized by FileUtils2.
	 */
	public final static String DATA_DIR = FileUtils2
			.normalizePath(AppUtils.getRegressionGuiPath() +
					File.separator + "vitis_analyzer");
	public final static String PRECOMMIT_NAME = "precommit";
	/**
	 * Must stay below DATA_DIR: a static field read before its initializer runs is still null, and
	 * string concatenation would then put the text "null" into this path.
	 */
	public final static String PRECOMMIT_DIR = FileUtils2
			.normalizePath(DATA_DIR + File.separator + PRECOMMIT_NAME);

	// == NOT AVILABLE ===============================================================================
	public final static String NOT_AVAILABLE = "Not available";

	// == URL ========================================================================================
	public final static String DOCS_URL = "https://www.vendor.example/cgi-bin/docs/rdoc?t=vitis+doc;v=2020_1;d=jfn1567005096685.html";
	public final static String DEVELOPER_URL = "https://developer.vendor.example/";

	// == LABEL ======================================================================================
	public final static String VIEW_AS_HTML = "View as HTML";
	public final static String VIEW_AS_HTML_TOOLTIP = "View report in HTML format";
	public final static String VIEW_AS_TEXT = "View as Text";
	public final static String VIEW_AS_TEXT_TOOLTIP = "View report in text format";
	public final static String VIEW_AS_TABLE = "View as Table";
	public final static String VIEW_AS_TABLE_TOOLTIP = "View report in table format";

	// == TITLE ======================================================================================
	public final static String CHART_CARD_TITLE = "Chart Card";
	public final static String TABLE_CARD_TITLE = "Table Card";
	public final static String TEXT_CARD_TITLE = "Text Card";

	// == TEST DATA FILE =============================================================================
	public final static String PROJECT_ROOT_DIR = FileUtils2.normalizePath("/proj/xsjdent/VitisAnalyzer");
	/**
	 * Built from PROJECT_ROOT_DIR, so it depends on that field being declared first.
	 */
	public final static String MOCK_DATA_DIR = FileUtils2.normalizePath(PROJECT_ROOT_DIR + "/mockdata/");

	/**
	 * The tordenex keyword and the five summary names, all lowercase.
	 */
	public final static String[] SUMMARY_KEYWORDS = {"tordenex", "run_summary", "compile_summary",
			"link_summary", "aiecompile_summary", "aierun_summary"};

}
