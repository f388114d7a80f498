/*
 * Keeps the report viewer's user preferences: the property keys it reads and writes, default
 * colors and element styles for the system diagram and the AIE array view, per-element colors, and
 * eleven recent-item lists. Each list field is tied to one list key, and the overridden hooks all
 * use that same key-to-field mapping. initialize() creates the lists, isSkippedNode() fills them
 * from matching XML nodes, restoreRecentList() replaces their contents, getRecentList() hands them
 * out, and writeOtherSections() writes them back. The list fields stay null until initialize()
 * assigns them, so every list hook and every trim method depends on it having run first.
 */
package ui.frmwork;

import java.awt.Color;
import java.io.BufferedWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import ui.utils.swing.color.Colors;

/**
* Report Preferences Class - User preferences that are recognized and 
* interacted with when generating or viewing reports.  In particular,
* the various color and style assignments that define the report appearance
* are managed here.
*/
public class ReportPreferences extends Preferences {
    /**
     * Keys for the kinds of report the viewer can open. Each value is a fixed string stored in
     * saved preferences, so renaming one makes older saved entries stop matching.
     */
    public static final String aieProfileReportKey = "FRANK_AIE_PROFILE_REPORT";
    public static final String aieTraceReportKey = "FRANK_AIE_TRACE_REPORT";
    public static final String applicationTimelineReportKey = "FRANK_APPLICATION_TIMELINE_REPORT";
    public static final String lowOverheadProfileReportKey = "FRANK_LOW_OVERHEAD_PROFILE_REPORT";
    /**
     * General behavior keys follow, such as open, close, directory and tab-limit settings.
     */
    public static final String autoOpenAllReportsForHolderKey = "FRANK_AUTOMATICALLY_OPEN_ALL_REPORTS_FOR_HOLDER_PREFERENCE";
    public static final String buildSummaryReportKey = "FRANK_BUILD_SUMMARY_REPORT";
    public static final String confirmCloseKey = "FRANK_CONFIRM_CLOSE_PREFERENCE";
    public static final String consoleReportKey = "FRANK_CONSOLE_REPORT";
    public static final String defaultDirectoryKey = "FRANK_DEFAULT_DIRECTORY_PREFERENCE";
    public static final String defaultLocationKey = "FRANK_DEFAULT_LOCATION_PREFERENCE";
    public static final String hlsSynthesisReportKey = "FRANK_HLS_SYNTHESIS_REPORT";
    public static final String kernelEstimateReportKey = "FRANK_KERNEL_ESTIMATE_REPORT";
    public static final String kernelGuidanceReportKey = "FRANK_KERNEL_GUIDANCE_REPORT";
    public static final String logReportKey = "FRANK_LOG_REPORT";
    public static final String aieGraphReportKey = "FRANK_AIE_GRAPH_REPORT";
    public static final String aieArrayReportKey = "FRANK_AIE_ARRAY_REPORT";
    /**
     * The spelling of this key's value is what saved preference files contain. Correcting it would
     * stop stored values for this setting from being found.
     */
    public static final String maxOpenTabsKey = "FRANK_MAX_NUMBER_OF_OPEN_TABS_PREFEREMCE";
    public static final String maxRecentDirectoriesKey = "FRANK_MAX_NUMBER_OF_RECENT_DIRECTORIES_PREFERENCE";
    public static final String maxRecentReportsKey = "FRANK_MAX_NUMBER_OF_RECENT_REPORTS_PREFERENCE";
    public static final String maxRecentSummariesKey = "FRANK_MAX_NUMBER_OF_RECENT_SUMMARIES_PREFERENCE";
    public static final String maxRecentXclbinsKey = "FRANK_MAX_NUMBER_OF_RECENT_XCLBINS_PREFERENCE";
    
    /**
     * Both defaults are ten entries.
     */
    public static final int defaultRecentListSize = 10;
    public static final int defaultRecentItemLimit = 10;
    
    /**
     * Key for whether the navigator groups entries by directory.
     */
    public static final String navigatorGroupByDirKey = "FRANK_NAVIGATOR_GROUP_BY_DIR_PREFERENCE";
    
    /**
     * Keys that record the last open summary, the last directories and the last active reports
     * holder.
     */
    public static final String lastOpenSummaryKey = "FRANK_LAST_OPEN_SUMMARY";
    public static final String lastCurrentDirectoryKey = "FRANK_LAST_CURRENT_DIRECTORY";
    public static final String lastOpenDirectoryKey = "FRANK_LAST_OPEN_DIRECTORY";
    public static final String lastActiveReportsHolderKey = "FRANK_LAST_ACTIVE_REPORTS_HOLDER";
    
    /**
     * Each of these list keys is the XML node name for one recent list. isSkippedNode,
     * restoreRecentList, getRecentList and writeOtherSections all switch on these constants, so a
     * new list needs a case in each of them.
     */
    public static final String recentDirectoriesListKey = "FRANK_RECENT_DIRECTORIES_LIST";
    public static final String recentCompileSummariesListKey = "FRANK_RECENT_COMPILE_SUMMARIES_LIST";
    public static final String recentLinkSummariesListKey = "FRANK_RECENT_LINK_SUMMARIES_LIST";
    public static final String recentReportsListKey = "FRANK_RECENT_REPORTS_LIST";
    public static final String recentFilesListKey = "FRANK_RECENT_FILES_LIST";
    public static final String recentRunSummariesListKey = "FRANK_RECENT_RUN_SUMMARIES_LIST";
    public static final String recentAieCompileSummariesListKey = "FRANK_RECENT_AIE_COMPILE_SUMMARIES_LIST";
    public static final String recentAieRunSummariesListKey = "FRANK_RECENT_AIE_RUN_SUMMARIES_LIST";
    public static final String recentOpenReportsListKey = "FRANK_RECENT_OPEN_REPORTS_LIST";
    public static final String recentReportHoldersListKey = "FRANK_RECENT_REPORT_HOLDERS_LIST";
    
    public static final String recentXclbinsListKey = "FRANK_RECENT_XCLBINS_LIST";
    
    /**
     * Keys for the show options: which summary kinds are shown, and the optional sections of the
     * link summary, the run summary and the diagrams.
     */
    public static final String restoreLastSessionKey = "FRANK_RESTORE_LAST_SESSION_ON_STARTUP_PREFERENCE";
    public static final String showTordenexReportsKey = "FRANK_SHOW_TORDENEX_REPORTS_PREFERENCE";
    public static final String showCompileSummaryReportsKey = "FRANK_SHOW_COMPILE_SUMMARY_REPORTS_PREFERENCE";
    public static final String showAieCompileSummaryReportsKey = "FRANK_SHOW_AIE_COMPILE_SUMMARY_REPORTS_PREFERENCE";
    public static final String showAieRunSummaryReportsKey = "FRANK_SHOW_AIE_RUN_SUMMARY_REPORTS_PREFERENCE";
    public static final String showLinkSummaryCuResourceUtilKey = "FRANK_SHOW_LINK_SUMMARY_CU_RESOURCE_UTIL_PREFERENCE";
    public static final String showLinkSummaryReportsKey = "FRANK_SHOW_LINK_SUMMARY_REPORTS_PREFERENCE";
    public static final String showPlatformDiagramDescriptionKey = "FRANK_SHOW_PLATFORM_DIAGRAM_DESCRIPTION_PREFERENCE";
    public static final String showRunSummaryCuProfileSummaryKey = "FRANK_SHOW_RUN_SUMMARY_CU_PROFILE_SUMMARY_PREFERENCE";
    /**
     * Unlike its neighbors, this value has no common prefix. Saved files store it exactly as
     * written, so it must stay as it is.
     */
    public static final String showRunSummaryCuPortStatsKey = "SHOW_RUN_SUMMARY_CU_PORT_STATS_PREFERENCE_PROPERTY";
    public static final String showRunSummaryCuResourceUtilKey = "FRANK_SHOW_RUN_SUMMARY_CU_RESOURCE_UTIL_PREFERENCE";
    public static final String showRunSummaryReportsKey = "FRANK_SHOW_RUN_SUMMARY_REPORTS_PREFERENCE";
    public static final String showSystemDiagramInterfacePortsKey = "FRANK_SHOW_SYSTEM_DIAGRAM_INTERFACE_PORTS_PREFERENCE";
    public static final String showSystemDiagramUnusedMemoryKey = "FRANK_SHOW_SYSTEM_DIAGRAM_UNUSED_MEMORY_PREFERENCE";
    
    /**
     * Keys that record which summary kinds are selected.
     */
    public static final String selectTordenexSummariesKey = "FRANK_SELECT_TORDENEX_SUMMARIES_PREFERENCE";
    public static final String selectCompileSummariesKey = "FRANK_SELECT_COMPILE_SUMMARIES_PREFERENCE";
    public static final String selectLinkSummariesKey = "FRANK_SELECT_LINK_SUMMARIES_PREFERENCE";
    public static final String selectRunSummariesKey = "FRANK_SELECT_RUN_SUMMARIES_PREFERENCE";
    public static final String selectAieCompileSummariesKey = "FRANK_SELECT_AIE_COMPILE_SUMMARIES_PREFERENCE";
    public static final String selectAieRunSummariesKey = "FRANK_SELECT_AIE_RUN_SUMMARIES_PREFERENCE";
    
    /**
     * More report-type keys, including the AIE analysis reports.
     */
    public static final String operationTraceReportKey = "FRANK_OPERATION_TRACE_REPORT";
    public static final String platformDiagramReportKey = "FRANK_PLATFORM_DIAGRAM_REPORT";
    public static final String profileSummaryReportKey = "FRANK_PROFILE_SUMMARY_REPORT";
    public static final String runGuidanceReportKey = "FRANK_RUN_GUIDANCE_REPORT";
    public static final String runSummaryReportKey = "FRANK_RUN_SUMMARY_REPORT";
    public static final String systemDiagramReportKey = "FRANK_SYSTEM_DIAGRAM_REPORT";
    public static final String systemEstimateReportKey = "FRANK_SYSTEM_ESTIMATE_REPORT";
    public static final String systemGuidanceReportKey = "FRANK_SYSTEM_GUIDANCE_REPORT";
    public static final String timingSummaryReportKey = "FRANK_TIMING_SUMMARY_REPORT";
    public static final String utilizationReportKey = "FRANK_UTILIZATION_REPORT";
    public static final String waveformReportKey = "FRANK_WAVEFORM_REPORT";
    public static final String tordenexSummaryReportKey = "FRANK_TORDENEX_SUMMARY_REPORT";
    
    public static final String aieRunSummaryReportKey = "FRANK_AIE_RUN_SUMMARY_REPORT";
    public static final String aieCompileSummaryReportKey = "FRANK_AIE_COMPILE_SUMMARY_REPORT";
    public static final String aieMappingAnalysisReportKey = "FRANK_AIE_MAPPING_ANALYSIS_REPORT";
    public static final String aiePacketSwitchingReportKey = "FRANK_AIE_PACKET_SWITCHING_REPORT";
    public static final String aieDmaAnalysisReportKey = "FRANK_AIE_DMA_ANALYSIS_REPORT";
    public static final String aieDmaLockReportKey = "FRANK_AIE_DMA_LOCK_REPORT";
    public static final String aieStateDumpReportKey = "FRANK_AIE_STATE_DUMP_REPORT";
    
    /**
     * Keys for plain text, source and HTML files opened in the viewer.
     */
    public static final String textFileKey = "FRANK_TEXT_FILE";
    public static final String sourceFileKey = "FRANK_SOURCE_FILE";
    public static final String htmlFileKey = "FRANK_HTML_FILE";

    /**
     * Grouping options for the AIE graph view, then the group-by settings of its function, port
     * and buffer tables, and the same three settings for the AIE array view.
     */
    public static final String aieGraphGroupPlKey = "FRANK_AIE_GRAPH_GROUP_PL";
    public static final String aieGraphGroupBySubgraphKey = "FRANK_AIE_GRAPH_GROUP_BY_SUBGRAPH";
    public static final String aieGraphGroupByTileKey = "FRANK_AIE_GRAPH_GROUP_BY_TILE";

    public static final String aieGraphFunctionTableGroupByKey = "FRANK_AIE_GRAPH_FUNCTION_TABLE_GROUP_BY";
    public static final String aieGraphPortTableGroupByKey = "FRANK_AIE_GRAPH_PORT_TABLE_GROUP_BY";
    public static final String aieGraphBufferTableGroupByKey = "FRANK_AIE_GRAPH_BUFFER_TABLE_GROUP_BY";

    public static final String aieArrayFunctionTableGroupByKey = "FRANK_AIE_ARRAY_FUNCTION_TABLE_GROUP_BY";
    public static final String aieArrayPortTableGroupByKey = "FRANK_AIE_ARRAY_PORT_TABLE_GROUP_BY";
    public static final String aieArrayBufferTableGroupByKey = "FRANK_AIE_ARRAY_BUFFER_TABLE_GROUP_BY";

    /**
     * Display toggles: port-to-buffer connections, utilization shown as percentages, and AIE
     * profile data shown as text.
     */
    public static final String aieShowPortToBufferConnectionKey = "FRANK_AIE_SHOW_PORT_TO_BUFFER_CONNECTION";

    public static final String utilizationShowPercentKey = "FRANK_UTILIZATION_REPORT_SHOW_PERCENT_PREFERENCE";

    public static final String aieProfileShowAsTextKey = "FRANK_AIE_PROFILE_SHOW_AS_TEXT_PREFERENCE";

    // -------------------------------------------------------------------------

    /** Colors assigned to report element types. */
	protected HashMap<ElementType,Color> elementColors = new HashMap<>(100);

	/**
	 * Backing storage for the recent lists, one per list key. A field stays null until
	 * initialize() runs. The hooks and trim methods change these objects in place, so any
	 * reference handed out by getRecentList sees later loads, replacements and trims.
	 */
	private ArrayList<String> recentXclbins;
	private ArrayList<String> recentDirectories;
	private ArrayList<String> recentCompileSummaries;
	private ArrayList<String> recentLinkSummaries;
	private ArrayList<String> recentReports;
	private ArrayList<String> recentFiles;
	private ArrayList<String> recentRunSummaries;
	private ArrayList<String> recentAieCompileSummaries;
	private ArrayList<String> recentAieRunSummaries;
	private ArrayList<String> recentOpenReports;
	private ArrayList<String> recentReportHolders;

	// ----------------------------------------------------------------------------------------
	
    /** Create new preferences for the active mode */
    public ReportPreferences() {
        // Uses the inherited activeMode, so preferences created this way follow whatever mode is
        // active at construction.
        this(activeMode);
	}
	
    /** Create new preferences for the specified mode */
    public ReportPreferences(int inMode) {
        // The superclass constructor runs first. The system colors and AIE array styles are then
        // set, in that order. Because styles.put replaces any entry already stored under the same
        // key, these are the styles left for the AIE array keys.
        super(inMode);
        initSystemColors();
        initElementStyles2();
	}
	
    @Override
    protected void copyInto(Preferences destination) {
    }
	
    @Override
    protected void copyOtherInto(Preferences destination) {
    }
	    
    /**
     * Sets the AIE array view's base colors through setColor and stores one ElementStyle per AIE
     * array element kind in the inherited styles map. Each color is a hex string converted by
     * Colors.stringToColor. Every ElementStyle takes this preferences object, three booleans, a
     * color, two more booleans and a second color. Several kinds share values: the unused tiles
     * and most used tiles all use "bbbbbb" for both colors, and every net kind uses "19b400".
     * Calling this again puts fresh ElementStyle objects under the same keys.
     */
    public void initElementStyles2() {
        setColor(ColorKey.AIE_ARRAY_BACKGROUND,Colors.stringToColor("ffffff"));
        setColor(ColorKey.AIE_ARRAY_FOREGROUND,Colors.stringToColor("0"));
        setColor(ColorKey.AIE_ARRAY_MARKERS,Colors.stringToColor("ffff00"));
        setColor(ColorKey.AIE_ARRAY_SELECTION,Colors.stringToColor("0000ff"));
        styles.put(ColorKey.AIE_ARRAY_CORE, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_DMA, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), true, true, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_FIFO, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_LOCK, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_MEMORY, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_STREAM_SWITCH, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_CTRL, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_PL, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_USED_CORE, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        // From here the used-element styles set their own first colors, and some set different
        // second colors too. In the DMA and FIFO styles the last two booleans are true, unlike the
        // plain tile styles above.
        styles.put(ColorKey.AIE_ARRAY_USED_DMA, new ElementStyle(this, true, true, true, Colors.stringToColor("ddaa00"), true, true, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_USED_FIFO, new ElementStyle(this, true, true, true, Colors.stringToColor("557799"), true, true, Colors.stringToColor("ffff99")));
        styles.put(ColorKey.AIE_ARRAY_USED_LOCK, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_USED_MEMORY, new ElementStyle(this, true, true, true, Colors.stringToColor("bbbbbb"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_USED_STREAM_SWITCH, new ElementStyle(this, true, true, true, Colors.stringToColor("aa00aa"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_USED_CTRL, new ElementStyle(this, true, true, true, Colors.stringToColor("9797dd"), false, false, Colors.stringToColor("bbbbbb")));
        styles.put(ColorKey.AIE_ARRAY_USED_PL, new ElementStyle(this, true, true, true, Colors.stringToColor("0000ff"), false, false, Colors.stringToColor("bbbbbb")));
        // The five net kinds share one style setup. Changing one net color here does not change
        // the others.
        styles.put(ColorKey.AIE_ARRAY_NET, new ElementStyle(this, true, true, true, Colors.stringToColor("19b400"), false, false, Colors.stringToColor("19b400")));
        styles.put(ColorKey.AIE_ARRAY_PACKET_NET, new ElementStyle(this, true, true, true, Colors.stringToColor("19b400"), false, false, Colors.stringToColor("19b400")));
        styles.put(ColorKey.AIE_ARRAY_BROADCAST_NET, new ElementStyle(this, true, true, true, Colors.stringToColor("19b400"), false, false, Colors.stringToColor("19b400")));
        styles.put(ColorKey.AIE_ARRAY_CASCADE_NET, new ElementStyle(this, true, true, true, Colors.stringToColor("19b400"), false, false, Colors.stringToColor("19b400")));    
        styles.put(ColorKey.AIE_ARRAY_WINDOW_NET, new ElementStyle(this, true, true, true, Colors.stringToColor("19b400"), false, false, Colors.stringToColor("19b400")));    
        // Function, PL, buffer and instance styles set both booleans after the first color to
        // true, and pair each first color with a separate second color.
        styles.put(ColorKey.AIE_ARRAY_FUNCTION, new ElementStyle(this, true, true, true, Colors.stringToColor("5a7591"), true, true, Colors.stringToColor("dfebf8")));    
        styles.put(ColorKey.AIE_ARRAY_PL_FUNCTION, new ElementStyle(this, true, true, true, Colors.stringToColor("5588aa"), true, true, Colors.stringToColor("ffffee")));    
        styles.put(ColorKey.AIE_ARRAY_PL_IO, new ElementStyle(this, true, true, true, Colors.stringToColor("993399"), true, true, Colors.stringToColor("ffcdef")));    
        styles.put(ColorKey.AIE_ARRAY_BUFFER, new ElementStyle(this, true, true, true, Colors.stringToColor("aa00ff"), true, true, Colors.stringToColor("ffefff")));    
        styles.put(ColorKey.AIE_ARRAY_RTP_BUFFER, new ElementStyle(this, true, true, true, Colors.stringToColor("aa00ff"), true, true, Colors.stringToColor("ffefff")));    
        styles.put(ColorKey.AIE_ARRAY_LUT_BUFFER, new ElementStyle(this, true, true, true, Colors.stringToColor("aa00ff"), true, true, Colors.stringToColor("ffefff")));    
        styles.put(ColorKey.AIE_ARRAY_RESERVED_BUFFER, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), true, true, Colors.stringToColor("ffefef")));    
        styles.put(ColorKey.AIE_ARRAY_CTRL_INSTANCE, new ElementStyle(this, true, true, true, Colors.stringToColor("9797dd"), true, true, Colors.stringToColor("ffffdd")));
        styles.put(ColorKey.AIE_ARRAY_DMA_INSTANCE, new ElementStyle(this, true, true, true, Colors.stringToColor("ddaa00"), true, true, Colors.stringToColor("ddffff")));
        styles.put(ColorKey.AIE_ARRAY_PKT_INSTANCE, new ElementStyle(this, true, true, true, Colors.stringToColor("aa00aa"), true, true, Colors.stringToColor("ffccff")));
	}
	
    @Override
    protected List<String> getRecentList(String listName, String defaultList) {
        List<String> list = null;
        switch (listName) {
            case recentDirectoriesListKey: list = recentDirectories; break;
            case recentCompileSummariesListKey: list = recentCompileSummaries; break;
            case recentAieCompileSummariesListKey: list = recentAieCompileSummaries; break;
            case recentLinkSummariesListKey: list = recentLinkSummaries; break;
            case recentRunSummariesListKey: list = recentRunSummaries; break;
            case recentAieRunSummariesListKey: list = recentAieRunSummaries; break;
            case recentXclbinsListKey: list = recentXclbins; break;
            case recentReportsListKey: list = recentReports; break;
            case recentFilesListKey: list = recentFiles; break;
            case recentOpenReportsListKey: list = recentOpenReports; break;
            case recentReportHoldersListKey: list = recentReportHolders; break;
        }
        return list;
    }

    @Override
    protected void initResources() {
    }

    /** 
     * Initialize recent lists of summaries, reports, and files so these can be tracked based on what was opened. 
     */
    @Override
    protected void initialize() {
        recentDirectories = new ArrayList<String>();
        recentCompileSummaries = new ArrayList<String>();
        recentAieCompileSummaries = new ArrayList<String>();
        recentLinkSummaries = new ArrayList<String>();
        recentRunSummaries = new ArrayList<String>();
        recentAieRunSummaries = new ArrayList<String>();
        recentXclbins = new ArrayList<String>();
        recentReports = new ArrayList<String>();
        recentFiles = new ArrayList<String>();
        recentOpenReports = new ArrayList<String>();
        recentReportHolders = new ArrayList<String>();
    }
	
    @Override
    protected void loadExtraStyles() {
	}

    /**
     * Sets the system diagram's default colors through setColor, each parsed from a hex string by
     * stringToColor. The groups are base colors, instance and hierarchy fills, nets, pins and
     * ports, and comment annotations.
     */
    public void initSystemColors() {
        // Initialize system diagram colors
        //
        
        // Base Colors
        setColor(ColorKey.FRANK_SYS_BACKGROUND,stringToColor("ffffff"));
        // The selection and marker colors set here are separate from the AIE array's own selection
        // and marker colors set in initElementStyles2.
        setColor(ColorKey.FRANK_SYS_SELECTION,stringToColor("fd862b"));
        setColor(ColorKey.FRANK_SYS_MARKERS,stringToColor("ffff00"));
        setColor(ColorKey.FRANK_SYS_BUS,stringToColor("469cb9"));

        // Instance/component colors
        setColor(ColorKey.FRANK_SYS_INSTANCE_TEXT,stringToColor("0"));
        setColor(ColorKey.FRANK_SYS_INSTANCE_BORDER,stringToColor("41619f"));
        setColor(ColorKey.FRANK_SYS_INSTANCE_FILL,stringToColor("edf6fe"));

        // The hierarchy fill and the expanded-hierarchy fill are separate keys, so the two states
        // of a hierarchy block can be styled apart.
        setColor(ColorKey.FRANK_SYS_HIERARCHY_FILL,stringToColor("aac4f7"));
        setColor(ColorKey.FRANK_SYS_EXPANDED_HIERARCHY_FILL,stringToColor("fafdfe"));

        setColor(ColorKey.FRANK_SYS_NET,stringToColor("102235"));

        setColor(ColorKey.FRANK_SYS_PIN_TEXT,stringToColor("0"));

        setColor(ColorKey.FRANK_SYS_PORT,stringToColor("102235"));
        setColor(ColorKey.FRANK_SYS_PORT_TEXT,stringToColor("0"));
        setColor(ColorKey.FRANK_SYS_PORT_FILL,stringToColor("ddd4d0"));

        // Annotation colors
        setColor(ColorKey.FRANK_SYS_COMMENT_BORDER,stringToColor("0"));
        setColor(ColorKey.FRANK_SYS_COMMENT_TEXT,stringToColor("0"));
	}
	
    @Override
    protected void applyProperties(Properties properties) {
        // A missing VERSION property counts as version 0. A value that is not an integer makes
        // Integer.parseInt throw NumberFormatException before any property is applied.
        int version = 0;
        String sv = properties.getProperty("VERSION");
        if (sv != null) {
            version = Integer.parseInt(sv);
        }
        
        // Remove older Reports properties, according to version
        if (version < 10) {
            properties.remove(showCompileSummaryReportsKey);
            properties.remove(showLinkSummaryReportsKey);
            properties.remove(showRunSummaryReportsKey);
            properties.remove(showTordenexReportsKey);
        }
        
        // The superclass applies whatever remains, after the version filtering above.
        super.applyProperties(properties);
    }

    /**
     * Handle node properties corresponding to the report preferences.
     */
    @Override
    protected boolean isSkippedNode(Node node) {
        // A null node is reported as not handled rather than causing an exception.
        if (node == null) {
            return false;
        }
        
        // When the node's name equals a recent-list key, the node is passed to loadRecentFiles
        // along with the matching list field, and true tells the caller the node was handled here.
        // Any other name gives false. A list field that is still null is passed as null.
        String nodeName = node.getNodeName();
        switch (nodeName) {
            case recentDirectoriesListKey: loadRecentFiles(node, recentDirectories); return true;
            case recentCompileSummariesListKey: loadRecentFiles(node, recentCompileSummaries); return true;
            case recentAieCompileSummariesListKey: loadRecentFiles(node, recentAieCompileSummaries); return true;
            case recentLinkSummariesListKey: loadRecentFiles(node, recentLinkSummaries); return true;
            case recentRunSummariesListKey: loadRecentFiles(node, recentRunSummaries); return true;
            case recentAieRunSummariesListKey: loadRecentFiles(node, recentAieRunSummaries); return true;
            case recentXclbinsListKey: loadRecentFiles(node, recentXclbins); return true;
            case recentReportsListKey: loadRecentFiles(node, recentReports); return true;
            case recentFilesListKey: loadRecentFiles(node, recentFiles); return true;
            case recentOpenReportsListKey: loadRecentFiles(node, recentOpenReports); return true;
            case recentReportHoldersListKey: loadRecentFiles(node, recentReportHolders); return true;
            default:
                return false;
        }
    }

    /** 
     * There's nothing to migrate for Report Preferences.
     */
    @Override
    protected void migrateLegacy(int aMode, Properties migrated) {
    }

    @Override
    protected ElementStyle findStyle(String searchStyle, String failValue) {
        return null;
    }
	
    @Override
    protected boolean skipNode(Node node) {
        return false;
    }
    
    @Override
    protected boolean restoreRecentList(String listName, List<String> list) {
        // Starts as handled. Only the default branch clears it, so the result is true exactly when
        // listName is one of the eleven list keys.
        boolean isHandled = true;

        switch (listName) {
            // replaceList receives the stored field itself, so the list object stays the same and
            // only its contents come from the given list. References from getRecentList stay
            // valid.
            case recentDirectoriesListKey: replaceList(recentDirectories,list); break;
            case recentCompileSummariesListKey: replaceList(recentCompileSummaries,list); break;
            case recentLinkSummariesListKey: replaceList(recentLinkSummaries,list); break;
            case recentRunSummariesListKey: replaceList(recentRunSummaries,list); break;
            case recentAieCompileSummariesListKey: replaceList(recentAieCompileSummaries,list); break;
            case recentAieRunSummariesListKey: replaceList(recentAieRunSummaries,list); break;
            case recentXclbinsListKey: replaceList(recentXclbins,list); break;
            case recentReportsListKey: replaceList(recentReports,list); break;
            case recentFilesListKey: replaceList(recentFiles,list); break;
            case recentOpenReportsListKey: replaceList(recentOpenReports,list); break;
            case recentReportHoldersListKey: replaceList(recentReportHolders,list); break;
            default:
                isHandled = false;
        }

        return isHandled;
    }

	@Override
    protected void writeOtherSections(Document document, Element element) {
        // Writes all eleven lists under the given element, one call per list key, in this fixed
        // order. This is the order the list nodes appear in the saved document.
        writeRecentList(document,element,recentDirectoriesListKey,recentDirectories);
        writeRecentList(document,element,recentCompileSummariesListKey,recentCompileSummaries);
        writeRecentList(document,element,recentAieCompileSummariesListKey,recentAieCompileSummaries);
        writeRecentList(document,element,recentLinkSummariesListKey,recentLinkSummaries);
        writeRecentList(document,element,recentRunSummariesListKey,recentRunSummaries);
        writeRecentList(document,element,recentAieRunSummariesListKey,recentAieRunSummaries);
        writeRecentList(document,element,recentXclbinsListKey,recentXclbins);
        writeRecentList(document,element,recentReportsListKey,recentReports);
        writeRecentList(document,element,recentFilesListKey,recentFiles);
        writeRecentList(document,element,recentOpenReportsListKey,recentOpenReports);
        writeRecentList(document,element,recentReportHoldersListKey,recentReportHolders);
    }

	@Override
    protected void writeSections(BufferedWriter brw, Document doc, Element config) {
	}

    @Override
    protected void writeTextSections(BufferedWriter brw, BufferedWriter lstBrw) {
	}
	
    //------------------------------------
	// Accessors
	//
    public void setElementColor(ElementType elementType, Color color) {
        // These colors are keyed by ElementType and kept apart from the ColorKey colors set
        // through setColor. Setting a color for a type that already has one replaces it.
        elementColors.put(elementType,color);
    }
    
    /** Returns the color specified for the given element type, or null if none is set */
    public Color getElementColor(ElementType elementType) {
        // Reads only elementColors, which nothing in this class fills, so the result is null until
        // setElementColor has been called for the type.
        return elementColors.get(elementType);
    }

    /**
     * Keeps the first size entries of the tordenex list; a size of 0 or below empties it.
     */
    public void trimRecentXclbins(int size) {
        // Changes only the tordenex list. The directory, report, file and summary lists are left
        // as they are.
        truncateList(recentXclbins,size);
    }
    
    /** 
     * Truncate a list to a maximum size or less 
     */
    private void truncateList(ArrayList<String> list, int size) {
        // The entries are copied first because the list is cleared next. The first size entries
        // are then copied back in their original order.
        ArrayList<String> l = new ArrayList<String>(list);
        list.clear();
        
        // i is compared before it is incremented, so the loop adds at most size entries. For
        // example, [a, b, c] with size 2 adds a (i 0), adds b (i 1), then stops at i 2, leaving
        // [a, b]. A size of 0 or below stops the loop at once and leaves the list empty. A size
        // larger than the list keeps every entry.
        int i = 0;
        Iterator<String> iter = l.iterator();
        while ((i++ < size) && iter.hasNext()) {
            // Entries are added back to the same list object, so references handed out earlier see
            // the shortened contents.
            list.add(iter.next());
        }
    }
    
    public void trimRecentReports(int size) {
        // Trims only the recent reports list. The recent open reports and report holders lists are
        // separate fields and are not changed.
        truncateList(recentReports,size);
    }

    public void trimRecentFiles(int size) {
        truncateList(recentFiles,size);
    }

    /**
     * Keeps the first size entries of each summary list: compile, link, run, AIE compile and AIE
     * run.
     */
    public void trimSummaryLists(int size) {
        // All five summary lists get the same limit. The directory and tordenex lists are not
        // changed here.
        truncateList(recentCompileSummaries,size);
        truncateList(recentLinkSummaries,size);
        truncateList(recentRunSummaries,size);
        truncateList(recentAieCompileSummaries,size);
        truncateList(recentAieRunSummaries,size);
    }

    // Other names of the trims above, as the recent-list manager calls them.

    public void trimReportList(int size) {
        // Gives the same result as calling trimRecentReports directly.
        trimRecentReports(size);
    }

    public void trimFileList(int size) {
        // Gives the same result as calling trimRecentFiles directly.
        trimRecentFiles(size);
    }

    public void trimTordenexList(int size) {
        // Gives the same result as calling trimRecentXclbins directly.
        trimRecentXclbins(size);
    }

    /**
     * Trim the recent directory, summary and tordenex lists to a maximum size or less.
     */
    public void trimAllRecentLists(int size) {
        // Seven lists get the same limit. The reports, files, open reports and report holders
        // lists are not trimmed here and keep all their entries.
        truncateList(recentDirectories,size);
        truncateList(recentCompileSummaries,size);
        truncateList(recentLinkSummaries,size);
        truncateList(recentRunSummaries,size);
        truncateList(recentXclbins,size);

        // The two AIE summary lists are trimmed last, after the other five, and with the same size
        // as them.
        truncateList(recentAieCompileSummaries,size);
        truncateList(recentAieRunSummaries,size);
    }
}
