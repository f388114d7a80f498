/*
 * Keeps the program's user preferences in memory and moves them to and from disk. An instance
 * holds a Properties table of string settings, a map from ColorKey to Color, a map from ColorKey
 * to ElementStyle, a default code editor syntax schema plus one per EditorContext2, an editor font
 * and named view settings. The constructor runs the subclass's initialize hook, then fills the
 * maps with one of two built-in color sets through selectMode. Loading goes through
 * loadPreferenceFile, which prefers the XML sibling of an INI path, reads the sections into a
 * Properties table and lets applyProperties take style and color entries out of it, migrate by
 * file version and merge the rest into settings. Saving goes through store and saveToFile, which
 * write XML or key=value text, while most callers reach one lazily created shared instance through
 * getInstance and its many alias methods.
 */
package ui.frmwork;

import com.jidesoft.editor.SyntaxStyleSchema;
import com.jidesoft.swing.PersistenceUtils;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.URI;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.xpath.XPath;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathExpression;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import ui.data.common.AppMode;
import ui.data.common.AppPaths;
import ui.data.metrics.MetricsState;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.EventDispatcher;
import ui.frmwork.event.FrameworkEvent;
import ui.utils.AppEnvironment;
import ui.utils.Formats;
import ui.utils.LocaleUtils;
import ui.utils.PropertiesFiles;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.collections.tuples.Pair;
import ui.utils.files.FileUtils2;
import ui.utils.swing.CustomOptionPane;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.color.Colors;
import ui.views.editor.actions.CodeEditorHolder;
import ui.views.editor.actions.EditorContext2;
import ui.views.editor.actions.SchemaFactory;
import ui.views.gadgetpane.model.MetricKey;

/**
 * This class holds preference key names together with per-instance state: the color map, styles,
 * settings, syntax schemas per editor context, and named view configurations. It is abstract, so
 * only subclasses are instantiated.
 *
 * Base for display preferences: it holds element styles keyed by ColorKey, plus the default
 * colors, font and editor syntax schemas that initDefaultStyles fills in.
 *
 * Base for preferences read from an INI or XML file; subclasses supply style lookup, node skipping
 * and legacy migration.
 *
 * Holds the user preferences and their defaults, and saves them as text or XML.
 *
 * A flexible key-value store for storing preferences. It provides get/set/has
 * methods for storing properties of various types, e.g. colors, strings,
 * numbers, booleans.
 */
public abstract class Preferences {

  /**
   * Same text as the root element that saveXmlFile creates, though that method writes the literal
   * rather than this constant.
   */
  public static final String PREFERENCES_GROUP = "preferences";

  /**
   * Name of the attribute that holds each setting in the general section: writeGeneralSection
   * writes it, and loadXmlFile has loadGeneralAttributes copy only this attribute from that
   * section.
   */
  public static final String VALUE = "value";

  /**
   * Attribute of each entry in the general_color section; writeGeneralColors writes the hex text
   * under it, and loadXmlFile reads that section with this same attribute name.
   */
  public static final String COLOR_KEY = "color";

  /**
   * Section names loadXmlFile switches on: general_color holds one element per color key, and
   * general holds the remaining settings together with the syntax styles and the editor font.
   */
  public static final String GENERAL_COLOR_KEY = "general_color";

  public static final String GENERAL_GROUP = "general";

  public static final String METRIC_DISPLAY_KEY = "metric_display";

  public static final String BUNDLE_NET_KEY = "BUNDLE_NET";

  /**
   * All three object-display section names go to loadObjectDisplays when read. Of them
   * writeObjectDisplays writes only general_object_display, and that is the one section where
   * loadObjectDisplays falls back to the style map when findStyle finds nothing.
   */
  public static final String XDG_OBJECT_DISPLAY_KEY = "xdg_object_display";

  public static final String NOCXGD_OBJS_DISPLAY_KEY = "nocxgd_objs_display5";

  public static final String GENERAL_OBJECT_DISPLAY_KEY = "general_object_display";

  /**
   * Element and attribute names of a recent-file entry, as writeRecentList writes them and
   * loadRecentFiles reads them back; index is the entry's position in the list, counted from 0.
   */
  public static final String RECENT_KEY = "recent";

  public static final String INDEX = "index";

  public static final String PATH = "path";

  /**
   * Element that holds the default syntax schema. writeSyntaxStyles also writes one element per
   * editor context named with this text, an underscore and the context, and loadSyntaxStyles uses
   * whatever follows this prefix to pick the context.
   */
  public static final String CODE_EDITOR_SYNTAX_STYLES_KEY = "code_editor_syntax_styles";

  /**
   * Name of each child element of a syntax-styles section; loadSyntaxStyles ignores children with
   * any other name or without attributes.
   */
  public static final String SYNTAX_STYLE_KEY = "syntax_style";

  /**
   * saveToFile writes the XML sibling of an .ini path; loadPreferenceFile reads that sibling when
   * it exists and falls back to the INI file otherwise.
   */
  public static final String INI_EXTENSION = ".ini";

  public static final String XML = ".xml";

  /**
   * The only two values getDisplayDensity returns; any other stored text, including the same word
   * in a different letter case, reads as Comfortable.
   */
  public static final String COMFORTABLE_LAYOUT = "Comfortable";

  public static final String COMPACT_LAYOUT = "Compact";

  /**
   * Equal to the only two values getScalingType accepts; any other stored number reads as 2.
   */
  public static final int MIN_LEVEL = 2;

  public static final int MAX_LEVEL = 3;

  /**
   * The final modifier fixes only the reference. Entries can still be added and removed, and being
   * static, the one list is shared by every Preferences instance.
   * The values are added in ascending order from 90 to 300 with no duplicates. The list is public
   * and mutable, so any caller can change it for everyone.
   */
  public static final ArrayList<Integer> ITEM_IDS = new ArrayList<Integer>();

  static {
    // getScaleBy returns a stored SCALE_BY value only when it is one of these. userScaleOptions
    // and validScalePercents are this same list object, so a change made through any of the three
    // names shows through all of them.
    ITEM_IDS.add(90);
    ITEM_IDS.add(100);
    ITEM_IDS.add(125);
    ITEM_IDS.add(150);
    ITEM_IDS.add(175);
    ITEM_IDS.add(200);
    ITEM_IDS.add(225);
    ITEM_IDS.add(250);
    ITEM_IDS.add(275);
    ITEM_IDS.add(300);
  }

  /**
   * One per instance, created in the constructor; addListener and removeListener manage its
   * listeners and fireEvent hands events to it. getEventCluster exposes the dispatcher of the
   * shared instance only, so a listener added there hears nothing from copies.
   */
  private EventDispatcher dispatcher;

  /**
   * Same text as the argument copyFrom puts on the event it fires after taking over another
   * instance's values.
   */
  public static final String ASSIGN_THEME_KEY = "ASSIGN THEME";

  public static final String FILE_NAME_PLACEHOLDER = "[file name]";

  public static final String LINE_NUMBER_PLACEHOLDER = "[line number]";

  protected static final String XGD_PREFIX = "XGD_";

  /**
   * saveTextFile shows its error dialog only while this is true and clears it after any write
   * failure; as nothing in the class sets it back, only the first failure of a run raises the
   * dialog.
   */
  private static boolean colorSchemeEnabled = true;

  /**
   * When false, store, saveTextFile and saveXmlFile return at once without touching the disk.
   */
  public static boolean enabledFlag = true;

  /**
   * Cleared when the user deletes the configuration directory, so that nothing writes the
   * preference files again in this session; the writers check it together with enabledFlag.
   */
  public static boolean saveEnabled = true;

  /**
   * Set by saveXmlFile when the target file exists but can't be written, so the read-only notice
   * prints once; the next save that reaches a writable file clears it. canWrite reports its
   * negation.
   */
  public static boolean changedFlag = false;

  /**
   * Set by loadXmlFile from the root's VERSION attribute: -1 when the root has attributes but none
   * named VERSION, and unchanged from the previous load when the root has no attributes at all.
   * loadSyntaxStyles compares it with 9.
   */
  protected int fileVersion;

  /**
   * loadXmlFile clears it before calling validateXml, which returns it after the check parse; a
   * true answer there makes loadXmlFile return before any section is read.
   */
  protected boolean dirty = false;

  public static final String CONFIRM_CONFIG_CHANGES_FOUND_KEY = "CONFIRM_CONFIG_CHANGES_FOUND";

  public static final String MODELSIM_INSTALL_PATH_KEY = "MODELSIM_INSTALL_PATH";

  public static final String QUESTASIM_INSTALL_PATH_KEY = "QUESTASIM_INSTALL_PATH";

  public static final String IES_INSTALL_PATH_KEY = "IES_INSTALL_PATH";

  public static final String XCELIUM_INSTALL_PATH_KEY = "XCELIUM_INSTALL_PATH";

  public static final String VCSMX_INSTALL_PATH_KEY = "VCSMX_INSTALL_PATH";

  public static final String RIVIERA_INSTALL_PATH_KEY = "RIVIERA_INSTALL_PATH";

  public static final String ACTIVEHDL_INSTALL_PATH_KEY = "ACTIVEHDL_INSTALL_PATH";

  public static final String MODELSIM_COMPILED_LIB_DIR_KEY = "MODELSIM_COMPILED_LIBRARY_DIR";

  public static final String QUESTA_COMPILED_LIB_DIR_KEY = "QUESTA_COMPILED_LIBRARY_DIR";

  public static final String IES_COMPILED_LIB_DIR_KEY = "IES_COMPILED_LIBRARY_DIR";

  public static final String XCELIUM_COMPILED_LIB_DIR_KEY = "XCELIUM_COMPILED_LIBRARY_DIR";

  public static final String VCS_COMPILED_LIB_DIR_KEY = "VCS_COMPILED_LIBRARY_DIR";

  public static final String RIVIERA_COMPILED_LIB_DIR_KEY = "RIVIERA_COMPILED_LIBRARY_DIR";

  public static final String ACTIVEHDL_COMPILED_LIB_DIR_KEY = "ACTIVEHDL_COMPILED_LIBRARY_DIR";

  /**
   * incrementLaunchCounter keeps four space-separated counters under this key, starting from "0 0
   * 0 0" when it is absent.
   */
  public static final String LAUNCH_COUNTER_KEY = "PA_LAUNCH_COUNTER";

  public static final String CONFIRM_READ_ONLY_PROJECT_KEY = "CONFIRM_READ_ONLY_PROJECT";

  public static final String CONFIRM_SELECTION_TOO_MANY_OBJECTS_KEY = "CONFIRM_SELECTION_TOO_MANY_OBJECTS";

  public static final String CONFIRM_UPGRADE_OLD_PROJECT_KEY = "CONFIRM_UPGRADE_OLD_PROJECT";

  public static final String CONFIRM_CLOSE_DESIGN_KEY = "CONFIRM_CLOSE_DESIGN";

  public static final String CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH_KEY = "CONFIRM_CLOSE_PLANNER_BEFORE_SWITCH";

  public static final String ALWAYS_CLOSE_PLANNER_KEY = "ALWAYS_CLOSE_PLANNER";

  public static final String CREATE_PROJECT_SUBDIRECTORY_KEY = "CREATE_PROJECT_SUBDIRECTORY";

  public static final String CONFIRM_CLOSE_PROJECT_KEY = "CONFIRM_CLOSE_PROJECT";

  public static final String CONFIRM_EXIT_APPLICATION_KEY = "CONFIRM_EXIT_APPLICATION";

  public static final String WARN_S6_SELECTION_GT_CROSSTALK_KEY = "WARN_S6_SELECTIO_GT_CROSSTALK";

  public static final String RERUN_OUT_OF_DATE_PARENT_RUNS_KEY = "RERUN_OUT_OF_DATE_PARENT_RUNS";

  public static final String RERUN_OUT_OF_DATE_SYNTHESIS_KEY = "RERUN_OUT_OF_DATE_SYNTHESIS";

  public static final String RERUN_OUT_OF_DATE_IMPLEMENTATION_KEY = "RERUN_OUT_OF_DATE_IMPLEMENTATION";

  public static final String CONFIRM_RESET_RUN_KEY = "CONFIRM_RESET_RUN";

  public static final String CONFIRM_SAVE_EDITED_SOURCES_KEY = "CONFIRM_SAVE_EDITED_SOURCES";

  public static final String CONFIRM_SHOW_IP_HIERARCHY_KEY = "CONFIRM_SHOW_IP_HIERARCHY";

  public static final String CONFIRM_ENABLE_CORE_CONTAINER_KEY = "CONFIRM_ENABLE_CORE_CONTAINER";
  
  public static final String USE_CORE_CONTAINER_FOR_IP_KEY = "USE_CORE_CONTAINER_FOR_IP";

  public static final String CONFIRM_RERUN_STALE_PARENT_RUNS_KEY = "CONFIRM_RERUN_STALE_PARENT_RUNS";

  public static final String CONFIRM_RERUN_STALE_STEP_KEY = "CONFIRM_RERUN_STALE_STEP";

  public static final String CONFIRM_RERUN_SYNTHESIS_KEY = "CONFIRM_RERUN_SYNTHESIS";

  public static final String CONFIRM_RERUN_IMPLEMENTATION_KEY = "CONFIRM_RERUN_IMPLEMENTATION";

  public static final String SHOW_EDIT_LAUNCH_OPTIONS_KEY = "SHOW_EDIT_LAUNCH_OPTIONS";

  public static final String PROMPT_UNMAPPED_SLAVE_ADDR_BLOCKS_KEY = "PROMPT_FOR_UNMAPPED_SLAVE_ADDR_BLOCKS";

  public static final String ASK_UPDATE_CREATE_CONSTRS_FILE_KEY = "ASK_UPDATE_CREATE_CONSTRS_FILE";

  public static final String ASK_MIGRATE_DEBUG_COMMANDS_KEY = "ASK_MIGRATE_DEBUG_COMMANDS";

  public static final String SHOW_BAD_STALE_ON_SAVE_MSG_KEY = "SHOW_BAD_STALE_ON_SAVE_MSG";

  public static final String ALWAYS_UPDATE_KEY = "always_update";

  public static final String ALWAYS_CREATE_KEY = "always_create";

  public static final String RECORD_HIGHLIGHT_MARK_COMMANDS_KEY = "RECORD_HIGHLIGHT_MARK_COMMANDS";

  /**
   * applyProperties stores true under this key whenever a load leaves it absent, so it reads as
   * set even for a fresh user.
   */
  public static final String ENFORCE_LEGAL_IO_PLACEMENT_KEY = "ENFORCE_LEGAL_IO_PLACEMENT";

  public static final String HIGH_FANOUT_NET_LIMIT_KEY = "HIGH_FANOUT_NET_LIMIT";

  public static final String VALIDATE_FILESETS_KEY = "VALIDATE_FILESETS";

  public static final String LANGUAGE_LOCALE_KEY = "LANGUAGE_LOCALE";

  /**
   * Read by applyProperties at the end of each load; the initial delay is also used as the reshow
   * delay.
   */
  public static final String TOOLTIP_INITIAL_DELAY_KEY = "TOOLTIP_INITIAL_DELAY";

  public static final String TOOLTIP_DISMISS_DELAY_KEY = "TOOLTIP_DISMISS_DELAY";

  public static final String SHOW_CW_MSG_DIALOG_DESIGN_KEY = "SHOW_CW_MSG_DIALOG_DESIGN";

  public static final String SHOW_CW_MSG_DIALOG_GENERATE_KEY = "SHOW_CW_MSG_DIALOG_GENERATE";

  public static final String SHOW_CW_MSG_DIALOG_ADD_SOURCES_KEY = "SHOW_CW_MSG_DIALOG_ADD_SOURCES";

  public static final String SHOW_CW_MSG_DIALOG_PACKAGER_KEY = "SHOW_CW_MSG_DIALOG_PACKAGER";

  public static final String SHOW_CW_MSG_DIALOG_UPGRADE_IP_KEY = "SHOW_CW_MSG_DIALOG_UPGRADE_IP";

  public static final String SHOW_CW_MSG_DIALOG_PACKAGE_IP_KEY = "SHOW_CW_MSG_DIALOG_PACKAGE_IP";

  public static final String SHOW_CW_MSG_DIALOG_RUN_SIMULATION_KEY = "SHOW_CW_MSG_DIALOG_RUN_SIMULATION";

  public static final String SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW_KEY = "SHOW_CW_MSG_DIALOG_DUMMY_ALWAYS_SHOW";

  public static final String CONFIRM_DISABLE_OOC_DIALOG_KEY = "CONFIRM_DISABLE_OOC_DIALOG";

  public static final String FILE_CHOOSER_DEFAULT_VIEW_KEY = "FILE_CHOOSER_DEFAULT_VIEW";

  public static final String MSG_DISPLAY_LIMIT_KEY = "MSG_DISPLAY_LIMIT";

  public static final String CLEAR_ECO_OBJECTS_KEY = "CLEAR_ECO_OBJECTS";

  public static final String ECO_GROUP_BY_TYPE_KEY = "ECO_GROUP_BY_TYPE";

  public static final String DISABLE_MSG_LIMIT_INFO_DIALOG_KEY = "DISABLE_MSG_LIMIT_INFO_DIALOG";

  public static final String ARCHIVE_PROJECT_INCLUDE_CONFIG_SETTINGS_KEY = "ARCHIVE_PROJECT_INCLUDE_CONFIGURATION_SETTINGS";

  public static final String ARCHIVE_PROJECT_INCLUDE_RUN_RESULTS_KEY = "ARCHIVE_PROJECT_INCLUDE_RUN_RESULTS";

  public static final String ARCHIVE_PROJECT_INCLUDE_LOCAL_IP_CACHE_KEY = "ARCHIVE_PROJECT_INCLUDE_LOCAL_IP_CACHE_RESULTS";

  public static final String ALWAYS_EXTRACT_FILES_FOR_SYNTH_KEY = "ALWAYS_EXTRACT_FILES_FOR_SYNTH";

  public static final String DEFAULT_TARGET_LANGUAGE_KEY = "DEFAULT_TARGET_LANGUAGE";

  public static final String SAVE_PROJECT_AS_IMPORT_ALL_FILES_KEY = "SAVE_PROJECT_AS_IMPORT_ALL_FILES_TO_NEW_PROJECT";

  public static final String SAVE_PROJECT_AS_INCLUDE_RUN_RESULTS_KEY = "SAVE_PROJECT_AS_INCLUDE_RUN_RESULTS";

  public static final String FED_ENABLE_WIRES_KEY = "FED_ENABLE_WIRES";

  public static final String FED_ON_PLACE_CHANGE_MODE_KEY = "FED_ON_PLACE_CHANGE_MODE";

  public static final String FED_SHOW_UNROUTE_REROUTE_MSG_KEY = "FED_SHOW_UNROUTE_REROUTE_ON_PLACEMENT_CHANGE_MSG";

  public static final String FED_SHOW_HIGH_NUMBER_NETS_MSG_KEY = "FED_SHOW_HIGH_NUMBER_NETS_MSG";

  public static final String FED_ROUTING_RESOURCES_LOADING_MSG_KEY = "FED_ROUTING_RESOURCES_STILL_LOADING_MSG";

  public static final String FED_MAX_SELECTED_CELLS_FOR_CONNECTION_KEY = "FED_MAX_SELECTED_CELLS_FOR_CONNECTION";

  public static final String VITIS_RTL_KERNEL_SW_EMULATION_SOURCES_KEY = "VITIS_IDE_RTL_KERNEL_SOFTWARE_EMULATION_SOURCES";

  /**
   * shouldRemoveStaleDebugFiles reads this key with a default of true.
   */
  public static final String REMOVE_STALE_DEBUG_FILES_KEY = "REMOVE_STALE_DEBUG_FILES";

  public static final String DEBUG_TIMING_KEY = "DEBUG_TIMING";

  public static final String DEBUG_ROUTING_KEY = "DEBUG_ROUTING";

  public static final String DEBUG_ROUTEDSITE_KEY = "DEBUG_ROUTEDSITE";

  public static final String AUTO_FIT_SELECTION_DEVICE_VIEW_KEY = "AUTO_FIT_SELECTION_DEVICE_VIEW";

  public static final String AUTO_FIT_SELECTION_PACKAGE_VIEW_KEY = "AUTO_FIT_SELECTION_PACKAGE_VIEW";

  public static final String AUTO_FIT_SELECTION_INSTANCETREE_VIEW_KEY = "AUTO_FIT_SELECTION_INSTANCETREE_VIEW";

  public static final String AUTO_FIT_SELECTION_SCHEMATIC_VIEW_KEY = "AUTO_FIT_SELECTION_SCHEMATIC_VIEW";

  public static final String AUTO_FIT_SELECTION_SYSTEM_VIEW_KEY = "AUTO_FIT_SELECTION_SYSTEM_VIEW";

  public static final String AUTO_FIT_SELECTION_NOC_VIEW_KEY = "AUTO_FIT_SELECTION_NOC_VIEW";

  public static final String AUTO_FIT_SELECTION_AIE_ARRAY_VIEW_KEY = "AUTO_FIT_SELECTION_AIE_ARRAY_VIEW";

  public static final String AUTO_FIT_SELECTION_AIE_GRAPH_VIEW_KEY = "AUTO_FIT_SELECTION_AIE_GRAPH_VIEW";

  public static final String AUTO_FIT_SELECTION_FRANK_DIAGRAM_VIEW_KEY = "AUTO_FIT_SELECTION_FRANK_SYSTEM_DIAGRAM_VIEW";

  public static final String AUTOFIT_TOGGLING_ROUTING_RESOURCES_KEY = "AUTOFIT_SELECTION_TOGGLING_ROUTING_RESOURCES";

  public static final String SHOW_INSTANCE_CONNECTIONS_KEY = "SHOW_INSTANCE_CONNECTIONS";

  public static final String SHOW_INSTANCE_INPUT_CONNECTIONS_KEY = "SHOW_INSTANCE_INPUT_CONNECTIONS";

  public static final String SHOW_INSTANCE_OUTPUT_CONNECTIONS_KEY = "SHOW_INSTANCE_OUTPUT_CONNECTIONS";

  public static final String SHOW_CLOCK_CONNECTIONS_KEY = "SHOW_CLOCK_CONNECTIONS";

  public static final String DRAG_INSTANCE_CONNECTIONS_KEY = "DRAG_INSTANCE_CONNECTIONS";

  public static final String SCH_OPTION_PREFIX = "SCH_OPTION_";

  public static final String SHOW_ROUTING_RESOURCES_PLANNING_KEY = "SHOW_ROUTING_RESOURCES_PLANNING";

  public static final String SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS_KEY = "SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS";
  
  public static final String SHOW_DESCRIPTION_AREA_KEY = "SHOW_DESCRIPTION_AREA";

  public static final String LANGUAGE_TEMPLATES_SORT_ASCENDING_KEY = "LANGUAGE_TEMPLATES_SORT_ASCENDING";
  
  /**
   * getRemoteHosts reads this value as a flat list of name, port and enabled triples.
   */
  public static final String REMOTE_HOSTS_KEY = "REMOTE_HOSTS";

  public static final String REMOTE_JOB_CMD_KEY = "REMOTE_JOB_CMD";

  public static final String JOB_EMAIL_ADDR_KEY = "JOB_EMAIL_ADDR";

  public static final String SEND_JOB_EMAIL_KEY = "SEND_JOB_EMAIL";

  public static final String JOB_EMAIL_EVERY_JOB_KEY = "JOB_EMAIL_EVERY_JOB";

  public static final String LSF_RUN_CMD_KEY = "LSF_RUN_CMD";

  public static final String PRE_JOB_SCRIPT_KEY = "PRE_JOB_SCRIPT";

  public static final String POST_JOB_SCRIPT_KEY = "POST_JOB_SCRIPT";

  public static final String RUN_PRE_JOB_SCRIPT_KEY = "RUN_PRE_JOB_SCRIPT";

  public static final String RUN_POST_JOB_SCRIPT_KEY = "RUN_POST_JOB_SCRIPT";

  public static final String ALERT_UNSUPPORTED_OS_KEY = "ALERT_UNSUPPORTED_OS";

  public static final String NOTIFY_SYNTHESIS_SUCCESS_KEY = "NOTIFY_SYNTHESIS_SUCCESS";

  public static final String NOTIFY_SYNTHESIS_FAIL_KEY = "NOTIFY_SYNTHESIS_FAIL";

  public static final String NOTIFY_IMPLEMENTATION_SUCCESS_KEY = "NOTIFY_IMPLEMENTATION_SUCCESS";

  public static final String NOTIFY_IMPLEMENTATION_FAIL_KEY = "NOTIFY_IMPLEMENTATION_FAIL";

  public static final String NOTIFY_BITGEN_SUCCESS_KEY = "NOTIFY_BITGEN_SUCCESS";

  public static final String NOTIFY_BITGEN_FAIL_KEY = "NOTIFY_BITGEN_FAIL";

  public static final String ALERT_RUN_FAIL_KEY = "ALERT_RUN_FAIL";

  public static final String ALERT_RUN_SUCCESS_KEY = "ALERT_RUN_SUCCESS";

  public static final String NOTIFY_GENERATE_SCRIPTS_SUCCESS_KEY = "NOTIFY_GENERATE_SCRIPTSS_SUCCESS";

  public static final String LAUNCH_NUM_JOBS_KEY = "LAUNCH_NUM_JOBS";

  public static final String LAUNCH_REMOTELY_KEY = "LAUNCH_REMOTELY";

  public static final String LAUNCH_LSF_KEY = "LAUNCH_LSF";

  public static final String CLUSTER_CONF_NAME_KEY = "CLUSTER_CONF_NAME";

  public static final String ELABORATION_KEY = "ELABORATION";

  public static final String SIMULATOR_KEY = "SIMULATOR";

  public static final String LIBRARY_KEY = "LIBRARY";

  public static final String LANGUAGE_KEY = "LANGUAGE";

  public static final String FAMILY_KEY = "FAMILY";

  public static final String LIB_LOCATION_KEY = "LIB_LOCATION";

  public static final String XLNX_IP_KEY = "XLNX_IP";

  public static final String FORCE_KEY = "FORCE";

  public static final String BIT32_KEY = "32BIT";

  public static final String OTHER_OPTIONS_KEY = "OTHER_OPTIONS";

  public static final String VERBOSE_KEY = "VERBOSE";

  public static final String LAUNCH_NUM_JOBS_MULTIPLE_RUNS_KEY = "LAUNCH_NUM_JOBS_MULTIPLE_RUNS";

  public static final String LAUNCH_REMOTELY_MULTIPLE_RUNS_KEY = "LAUNCH_REMOTELY_MULTIPLE_RUNS";

  public static final String LAUNCH_LSF_MULTIPLE_RUNS_KEY = "LAUNCH_LSF_MULTIPLE_RUNS";

  public static final String DEFAULT_PROJECT_TYPE_KEY = "DEFAULT_PROJECT_TYPE";

  public static final String SKIP_ADDING_RTL_SOURCES_KEY = "SKIP_ADDING_RTL_SOURCES";

  public static final String SKIP_ADDING_EDIF_SOURCES_KEY = "SKIP_ADDING_EDIF_SOURCES";

  /**
   * applyVersionFixups removes this key when the loaded file is older than version 8.
   */
  public static final String SHOW_PATH_IN_EDITOR_KEY = "SHOW_PATH_IN_EDITOR";

  /*
   * Table elide settings for timing summary
   */
  public static final String TIMING_SUMMARY_ELIDE_SETTING_KEY = "TIMING_SUMMARY_ELIDE_SETTING";

  /*
   * Table elide settings for timing constraints
   */
  public static final String TIMING_CONSTRAINTS_WIZARD_ELIDE_SETTING_KEY = "TIMING_CONSTRAINTS_WIZARD_ELIDE_SETTING";
  
  public static final String TIMING_CONSTRAINTS_RENAME_CLOCK_ELIDE_SETTING_KEY = "TIMING_CONSTRAINTS_RENAME_AUTO_DERIVED_CLOCK_ELIDE_SETTING";

  /*
   * Table elide settings for Report Clock Domain Crossing (CDC)
   */
  public static final String REPORT_CDC_ELIDE_SETTING_KEY = "REPORT_CDC_ELIDE_SETTING";

  /*
   * Table elide settings for path report
   */
  public static final String PATH_REPORT_ELIDE_SETTING_KEY = "PATH_REPORT_ELIDE_SETTING";

  /*
   * Table elide settings for power constraints
   */
  public static final String POWER_CONSTRAINTS_ELIDE_SETTING_KEY = "POWER_CONSTRAINTS_ELIDE_SETTING";

  /*
   * Table elide settings for RDA path table
   */
  public static final String RDA_PATH_TABLE_ELIDE_SETTING_KEY = "RDA_PATH_TABLE_ELIDE_SETTING";

  /*
   * Table elide settings for report exception table
   */
  public static final String REPORT_EXCEPTION_TABLE_ELIDE_SETTING_KEY = "REPORT_EXCEPTION_TABLE_ELIDE_SETTING";

  /**
   * saveTextFile stores the encoded current editor styles and font under these two keys before
   * writing, applyProperties decodes them on load, and the XML writers remove both because the
   * styles and font get elements of their own there.
   */
  public static final String CODE_EDITOR_STYLE_KEY = "CODE_EDITOR_STYLE";

  public static final String CODE_EDITOR_FONT_KEY = "CODE_EDITOR_FONT";

  public static final String CODE_EDITOR_KEY = "CODE_EDITOR";

  public static final String CODE_EDITOR_ARGUMENTS_KEY = "CODE_EDITOR_ARGUMENTS";

  public static final String CODE_EDITOR_UNDO_LIMIT_KEY = "CODE_EDITOR_UNDO_LIMIT";

  public static final String CODE_EDITOR_MAX_FIND_HISTORY_LENGTH_KEY = "CODE_EDITOR_MAX_FIND_HISTORY_LENGTH";

  public static final String CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS_KEY = "CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS";

  public static final String CODE_EDITOR_ENABLE_SYNTAX_CHECKING_KEY = "CODE_EDITOR_ENABLE_SYNTAX_CHECKING";

  public static final String CODE_EDITOR_LSP_ENABLE_2020_1_KEY = "CODE_EDITOR_LSP_ENABLE_2020_1";

  public static final String CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS_KEY = "CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS";

  public static final String CODE_EDITOR_DISPLAY_SYNTAX_NOTES_KEY = "CODE_EDITOR_DISPLAY_SYNTAX_NOTES";

  public static final String CODE_EDITOR_ENABLE_CODE_FOLDING_KEY = "CODE_EDITOR_ENABLE_CODE_FOLDING";

  public static final String CODE_EDITOR_DISPLAY_LINE_NUMBERS_KEY = "CODE_EDITOR_DISPLAY_LINE_NUMBERS";

  public static final String CODE_EDITOR_DISPLAY_MATCHING_WORDS_KEY = "CODE_EDITOR_DISPLAY_MATCHING_WORDS";

  public static final String CODE_EDITOR_INDENT_ON_PASTING_KEY = "CODE_EDITOR_INDENT_ON_PASTING";

  public static final String CODE_EDITOR_CODE_COMPLETION_KEY = "CODE_EDITOR_CODE_COMPLETION";

  public static final String CODE_EDITOR_AUTO_INTELLIHINTS_DELAY_KEY = "CODE_EDITOR_AUTO_INTELLIHINTS_DELAY";

  public static final String CODE_EDITOR_CODE_COMPLETION_KEY_BINDING = "CODE_EDITOR_CODE_COMPLETION_KEY";

  public static final String CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION_KEY = "CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION";

  public static final String CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING_KEY = "CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING";

  public static final String CODE_EDITOR_OPEN_ON_BREAK_SIMULATION_KEY = "CODE_EDITOR_OPEN_ON_BREAK_SIMULATION";

  public static final String CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION_KEY = "CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION";

  public static final String CODE_EDITOR_ALWAYS_TAB_IF_SELECTION_KEY = "CODE_EDITOR_ALWAYS_TAB_IF_SELECTION";

  /**
   * setReplaceTabWithSpace stores the inverse of its argument here and isReplaceTabWithSpace
   * inverts it back, so an absent key reads as replacing tabs with spaces.
   */
  public static final String CODE_EDITOR_USE_TAB_CHARACTER_KEY = "CODE_EDITOR_USE_TAB_CHARACTER";

  public static final String CODE_EDITOR_TAB_SIZE_KEY = "CODE_EDITOR_TAB_SIZE";

  public static final String CODE_EDITOR_SHOW_FIND_USAGES_DIALOG_KEY = "CODE_EDITOR_SHOW_FIND_USAGES_DIALOG";

  /**
   * The three modes getCodeCompletionMode may derive as its default and the only arguments
   * setCodeCompletionMode accepts, in exactly this case.
   */
  public static final String ON_DEMAND_MODE = "OnDemand";

  public static final String AS_YOU_TYPE_MODE = "AsYouType";

  public static final String OFF_MODE = "Off";

  /**
   * getTabKeyName returns this same text.
   */
  public static final String TAB_KEY_MODE = "TabKey";

  public static final String SPACE_BAR_MODE = "SpaceBar";

  public static final String CONFIRM_SET_CFGMEM_KEY = "CONFIRM_SET_CFGMEM";

  public static final String OPEN_IN_DEBUG_LAYOUT_KEY = "OPEN_IN_DEBUG_LAYOUT";

  public static final String SKIP_RUN_SETUP_DEBUG_KEY = "SKIP_RUN_SETUP_DEBUG";

  public static final String PROG_CFGMEM_NO_ERASE_KEY = "PROG_CFGMEM_NO_ERASE";

  public static final String AUTO_DETECT_SIO_LINKS_KEY = "AUTO_DETECT_SIO_LINKS";

  public static final String PROMPT_AUTO_DETECT_SIO_LINKS_KEY = "PROMPT_AUTO_DETECT_SIO_LINKS";

  public static final String CONFIRM_PROGRAM_EFUSE_KEY = "CONFIRM_PROGRAM_EFUSE";

  public static final String AUTO_CREATE_HW_DASHBOARDS_KEY = "AUTO_CREATE_HW_DASHBOARDS";

  public static final String CONFIRM_DELETE_HW_DASHBOARD_KEY = "CONFIRM_DELETE_HW_DASHBOARD";

  public static final String OPEN_TARGET_WIZARD_IS_REMOTE_SERVER_KEY = "OPEN_TARGET_WIZARD_IS_REMOTE_SERVER";

  public static final String CONFIRM_CLOSE_WAVEFORMS_KEY = "CONFIRM_CLOSE_WAVEFORMS";

  public static final String PROMPT_CLOSE_TARGET_ERROR_KEY = "PROMPT_CLOSE_TARGET_ERROR";

  public static final String CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS_KEY = "CONFIRM_RECORD_HIGHLIGHT_MARK_ACTIONS";

  public static final String XILINXNOTIFY_PROXY_CHOICE_KEY = "XILINXNOTIFY_PROXY_CHOICE";

  public static final String XILINXNOTIFY_PROXY_SERVER_KEY = "XILINXNOTIFY_PROXY_SERVER";

  public static final String XILINXNOTIFY_PROXY_PORT_KEY = "XILINXNOTIFY_PROXY_PORT";

  public static final String XILINXNOTIFY_PROXY_USER_KEY = "XILINXNOTIFY_PROXY_UN";

  public static final String XILINXNOTIFY_PROXY_PASSWORD_KEY = "XILINXNOTIFY_PROXY_PW";

  public static final String SIMULATION_RUN_FOR_TIME_KEY = "SIMULATION_RUN_FOR_TIME";

  public static final String SIMULATION_RUN_FOR_UNITS_KEY = "SIMULATION_RUN_FOR_UNITS";

  public static final String SIMULATION_CONFIRM_CLOSE_KEY = "SIMULATION_CONFIRM_CLOSE";

  public static final String SIMULATION_CONFIRM_RESET_KEY = "SIMULATION_CONFIRM_RESET";

  public static final String SIMULATION_CONFIRM_RELAUNCH_KEY = "SIMULATION_CONFIRM_RELAUNCH";

  public static final String SIMULATION_CLEAN_DIR_KEY = "SIMULATION_CLEAN_DIR";

  public static final String SIMULATION_GENERATE_SCRIPTS_ONLY_KEY = "SIMULATION_GENERATE_SCRIPTS_ONLY";

  public static final String SIMULATION_ENABLE_FAST_MODELS_KEY = "SIMULATION_ENABLE_FAST_MODELS";

  public static final String WAVEFORM_SHOW_SIGNAL_INDICES_KEY = "WAVEFORM_SHOW_SIGNAL_INDICES";

  public static final String WAVEFORM_ADD_WCFG_TO_PROJECT_KEY = "WAVEFORM_ADD_WCFG_TO_PROJECT";

  public static final String WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_KEY = "WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION";

  public static final String WAVEFORM_SPLITPANE_DIVIDER_KEY = "WAVEFORM_SPLITPANE_DIVIDER_LOCATION";

  public static final String WAVEFORM_ELIDE_SETTING_KEY = "WAVEFORM_ELIDE_SETTING";

  public static final String DISPLAY_TCLAPP_INFO_DIALOG_KEY = "DISPLAY_TCLAPP_INFO_DIALOG";

  public static final String DISPLAY_XHUBAPP_INFO_DIALOG_KEY = "DISPLAY_XHUBAPP_INFO_DIALOG";

  public static final String HSV_ANALYSIS_PROJECT_KEY = "HSV_ANALYSIS_PROJECT";

  public static final String TIMING_PATH_DELAY_ACTION_KEY = "TIMING_PATH_DELAY_ACTION";

  public static final String TIMING_PATH_INCLUDE_CLOCK_PATH_KEY = "TIMING_PATH_INCLUDE_CLOCK_PATH";

  public static final String FLOATING_WINDOW_LOC_AND_SIZE_KEY = "FLOATING_WINDOW_LOC_AND_SIZE";

  /**
   * getDisplayDensity, getScalingType and getScaleBy read these three keys and map any value
   * outside their accepted set to a default.
   */
  public static final String DISPLAY_DENSITY_KEY = "DISPLAY_DENSITY";

  public static final String SCALING_TYPE_KEY = "SCALING_TYPE";

  public static final String SCALE_BY_KEY = "SCALE_BY";

  public static final String IP_CATALOG_CORES_SEARCH_KEY = "IP_CATALOG_CORES_SEARCH";

  /**
   * Key under which loadXmlFile passes the root's version to applyProperties, which removes it
   * before merging the rest into settings.
   */
  protected static final String VERSION_KEY = "VERSION";

  /**
   * Same number saveXmlFile writes as the root VERSION attribute; saveTextFile writes VERSION=9 as
   * its first line instead.
   */
  private static final int VERSION = 10;

  protected static final String METRIC_PREFIX = "METRIC_";

  protected static final String METRIC_BIN_PREFIX = "METRIC_BIN_";

  protected static final String NOC_HEATMAP_PREFIX = "NOC_HEATMAP_";

  protected static final String NOC_HEATMAP_BIN_PREFIX = "NOC_HEATMAP_BIN_";

  public static final String NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE_KEY = "NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE";

  private static final int DEFAULT_FONT_SIZE = 7;

  private static final int DEFAULT_ROW_HEIGHT = 11;

  private static final int DEFAULT_BORDER_WIDTH = 3;

  /**
   * Map to the color values used by the application.
   * The capacity of 1000 is only a sizing hint. With the default load factor of 0.75, the table
   * holds 750 entries before its first resize.
   */
  protected HashMap<ColorKey, Color> colors = new HashMap<ColorKey, Color>(1000);

  /**
   * Filled by selectMode, setDeviceColors and the subclass hooks. Only keys present here are read
   * from a loaded file by applyProperties and written by the savers, so a style key missing from
   * this map is neither loaded nor saved.
   */
  protected HashMap<ColorKey, ElementStyle> styles;

  /**
   * The writers cast every value to String, in writeGeneralSection and saveTextFile alike, so only
   * String values can be stored here without breaking a save.
   */
  protected Properties settings;

  /**
   * The schema the editor contexts start from: getSchema copies it for any context that has no
   * schema yet, and the XML writer stores it under code_editor_syntax_styles.
   */
  private SyntaxStyleSchema defaultSchema;

  /**
   * Sized for every context, but entries appear only when set or when getSchema is asked for a
   * context, so the map can hold fewer than all contexts until each has been requested or written.
   */
  private HashMap<EditorContext2, SyntaxStyleSchema> schemas = new HashMap<EditorContext2, SyntaxStyleSchema>(
      EditorContext2.values().length);

  /**
   * Named view settings keyed by view name. The LinkedHashMap keeps insertion order, so writeViews
   * emits views in the order they were first put, and putting an existing name replaces its
   * settings in place.
   */
  private HashMap<String, ViewSettings> namedBlocks = new LinkedHashMap<String, ViewSettings>();

  /**
   * These names match the literals loadViews and writeViews use: a VIEW element per view with a
   * NAME attribute, holding sections of LAYER, GENERAL_PROPERTY, COLOR and OTHER_PROPERTY entries,
   * each with a default-values twin.
   */
  private static final String EMOTIONAL_VIEWS_KEY = "EMOTIONAL_VIEWS";

  private static final String ACTIVE_VIEW_KEY = "ACTIVE_VIEW";

  private static final String VIEW_KEY = "VIEW";

  private static final String NAME = "NAME";

  private static final String IS_ACTIVE_KEY = "IS_ACTIVE";

  private static final String DEFAULT_LAYERS_KEY = "DEFAULT_LAYERS";

  private static final String LAYERS_KEY = "LAYERS";

  private static final String LAYER_KEY = "LAYER";

  private static final String DEFAULT_GENERAL_PROPERTIES_KEY = "DEFAULT_GENERAL_PROPERTIES";

  private static final String GENERAL_PROPERTIES_KEY = "GENERAL_PROPERTIES";

  private static final String GENERAL_PROPERTY_KEY = "GENERAL_PROPERTY";

  private static final String DEFAULT_COLORS_KEY = "DEFAULT_COLORS";

  private static final String COLORS_KEY = "COLORS";

  private static final String COLOR_ENTRY_KEY = "COLOR";

  private static final String DEFAULT_OTHER_PROPERTIES_KEY = "DEFAULT_OTHER_PROPERTIES";

  private static final String OTHER_PROPERTIES_KEY = "OTHER_PROPERTIES";

  private static final String OTHER_PROPERTY_KEY = "OTHER_PROPERTY";

  /**
   * Set by initFont, replaced by loadFontNode, copy and copyFrom, and rebuilt at the desktop scale
   * after each XML load.
   */
  private Font font;

  /**
   * Current mode and an alternate mode. Both static ints are shared across all instances:
   * activeMode starts at 0 and alternateIndex at 1. selectMode compares its argument against
   * activeMode, and copy() passes activeMode to the constructor of the new instance.
   */
  public static int activeMode = 0;

  /**
   * With the starting values, getInstance creates DefaultSettings(1) and selectMode compares 1
   * with activeMode 0, so the shared instance gets initElementStyles; instances built with
   * activeMode get initDefaultStyles.
   */
  public static int alternateIndex = 1;

  /**
   * Created on the first getInstance call and kept for the rest of the run.
   */
  private static Preferences instance;

  public static final String PROJECTS_ROOT_KEY = "PROJECTS_ROOT";

  public static final String THEME_KEY = "THEME";

  public static final String DEFAULT_IP_REPOS_KEY = "DEFAULT_IP_REPOS";

  public static final String SHOW_TOUCHPOINT_SURVEY_BITGEN_KEY = "SHOW_TOUCHPOINT_SURVEY_BITGEN";

  public static final String SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS_KEY = "SHOW_TOUCHPOINT_SURVEY_BITGEN_NUM_RUNS";

  public static final String CONFIRM_SAVE_TEXT_EDITS_KEY = "CONFIRM_SAVE_TEXT_EDITS";

  public static final String OPEN_PDF_WITH_DOCNAV_KEY = "OPEN_PDF_WITH_DOCNAV";

  public static final String ENABLE_WEBTALK_KEY = "ENABLE_WEBTALK";

  public static final String COPY_SOURCES_INTO_PROJECT_KEY = "COPY_SOURCES_INTO_PROJECT";

  public static final String RECURSIVE_ADD_SOURCES_INTO_PROJECT_KEY = "RECURSIVE_ADD_SOURCES_INTO_PROJECT";

  public static final String INCLUDE_DESIGN_SOURCES_FOR_SIMULATION_KEY = "INCLUDE_DESIGN_SOURCES_FOR_SIMULATION";

  public static final String ADD_VERILOG_HEADER_INTO_PROJECT_KEY = "ADD_VERILOG_HEADER_INTO_PROJECT";

  public static final String COPY_IMPORTED_SOURCES_INTO_PROJECT_KEY = "COPY_IMPORTED_SOURCES_INTO_PROJECT";

  public static final String AUTOHIDE_TCL_CONSOLE = "AUTOHIDE_TCL_CONSOLE";
  public static final String PACKAGER_LIST_LOC = "PACKAGER_LIST_LOC";
  public static final String IP_REPOSITORY_PATHS = "IP_REPOSITORY_PATHS";

  public static final String RESOURCE_SUMMARY_GRAPH_VIEW = "RESOURCE_SUMMARY_GRAPH_VIEW";

  public static final String SHOW_PRODUCTION_IP_ONLY = "SHOW_PRODUCTION_IP_ONLY";
  public static final String SHOW_COMPATIBLE_IP_ONLY = "SHOW_COMPATIBLE_IP_ONLY";
  public static final String SHOW_FLAT_IP_LIST = "SHOW_FLAT_IP_LIST";
  public static final String GROUP_IP_BY_REPOSITORY = "GROUP_IP_BY_REPOSITORY";
  public static final String GROUP_IP_BY_TAXONOMY = "GROUP_IP_BY_TAXONOMY";
  public static final String GROUP_BY_VENDOR = "GROUP_BY_VENDOR";
  public static final String GROUP_BY_CATEGORY = "GROUP_BY_CATEGORY";
  public static final String GROUP_BY_VENDOR_BOARD = "GROUP_BY_VENDOR_BOARD";
  public static final String GROUP_BY_CATEGORY_BOARD = "GROUP_BY_CATEGORY_BOARD";
  public static final String SOURCES_VIEW_TYPE = "SOURCES_VIEW_TYPE";
  public static final String SOURCED_SORT_ASCENDING = "SOURCED_SORT_ASCENDING";

  public static final String LAYOUT_FOR_ = "LAYOUT_FOR_";
  public static final String IMPORT_AFTER_PROMOTE = "IMPORT_AFTER_PROMOTE";
  public static final String IP_TREE_IN_POPUP_SIZE = "IP_TREE_IN_POPUP_SIZE";
  public static final String IP_DETAILS_POPUP_SIZE = "IP_DETAILS_POPUP_SIZE";
  public static final String IP_DETAILS_POPUP_CLOSED = "IP_DETAILS_POPUP_CLOSED";
  public static final String RSB_DESIGN_TREE_IN_POPUP_SIZE = "RSB_DESIGN_TREE_IN_POPUP_SIZE";

  public static final String SHOW_FLAT_INTERFACE_LIST = "SHOW_FLAT_INTERFACE_LIST";
  public static final String GROUP_INTERFACE_BY_REPOSITORY = "GROUP_INTERFACE_BY_REPOSITORY";
  public static final String GROUP_INTERFACE_BY_CATEGORY = "GROUP_INTERFACE_BY_CATEGORY";

  public static final String RSB_SHOW_HIERARCHY_NAVIGATION_BAR = "RSB_SHOW_HIERARCHY_NAVIGATION_BAR";
  public static final String RSB_ALLOW_MOVING_PINNED_OBJ = "RSB_ALLOW_MOVING_PINNED_OBJ";
  public static final String RSB_FLEXIBLE_PIN_GAPS = "RSB_FLEXIBLE_PIN_GAPS";
  public static final String RSB_AVOID_LOOPS = "RSB_AVOID_LOOPS";
  public static final String RSB_SHOW_BLOCKS_WITHOUT_INTERFACES = "RSB_SHOW_BLOCKS_WITHOUT_INTERFACES";
  public static final String RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING = "RSB_SHOW_BLOCKS_WITHOUT_ADDRESSING";
  public static final String RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS = "RSB_SHOW_BLOCKS_WITHOUT_CONNECTIONS";
  public static final String RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS = "RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS";
  public static final String RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS = "RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS";
  public static final String RSB_SHOW_UNCONNECTED_BLOCK_PINS = "RSB_SHOW_UNCONNECTED_BLOCK_PINS";
  public static final String RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS = "RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS";
  public static final String RSB_BUNDLE_NETS = "RSB_BUNDLE_NETS";
  public static final String RSB_BUNDLE_NETS_BY_PIN_DIRECTION = "RSB_BUNDLE_NETS_BY_PIN_DIRECTION";
  public static final String RSB_BUNDLE_NETS_BY_TYPE = "RSB_BUNDLE_NETS_BY_TYPE";
  public static final String RSB_BUNDLE_HARDENED_CONNECTIONS = "RSB_BUNDLE_HARDENED_CONNECTIONS";

  public static final String RSB_ADDRESS_EDITOR_SHOW_ADDRESS_NETWORKS = "RSB_ADDRESS_EDITOR_SHOW_ADDRESS_NETWORKS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_MASTER_BLOCKS = "RSB_ADDRESS_EDITOR_SHOW_MASTER_BLOCKS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_ADDRESS_SPACES = "RSB_ADDRESS_EDITOR_SHOW_ADDRESS_SPACES";
  public static final String RSB_ADDRESS_EDITOR_SHOW_MASTER_INTERFACES = "RSB_ADDRESS_EDITOR_SHOW_MASTER_INTERFACES";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS = "RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_GROUPS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS = "RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_GROUPS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS = "RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_GROUPS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_ASSIGNED_PATHS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_UNASSIGNED_PATHS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_EXCLUDED_PATHS";
  public static final String RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS = "RSB_ADDRESS_EDITOR_SHOW_UNCONNECTED_PATHS";
  public static final String SHOW_DISPLAY_STRING_NAMES = "SHOW_DISPLAY_STRING_NAMES";
  public static final String DISPLAY_SIGNAL_NAMES = "DISPLAY_SIGNAL_NAMES";
  public static final String IPI_ELIDE_LONG_TEXT = "IPI_ELIDE_LONG_TEXT";
  public static final String IPINST_HIDE_DISABLED_PINS = "IPINST_HIDE_DISABLED_PINS";
  public static final String SHOW_FLAT_SOURCE_LIST = "SHOW_FLAT_SOURCE_LIST";
  public static final String SHOW_FILE_GROUP = "SHOW_FILE_GROUP";
  public static final String SHOW_MSG_GROUP_BY_ID = "SHOW_MSG_GROUP_BY_ID";
  public static final String WRAP_CRITICAL_WARNINGS = "WRAP_CRITICAL_WARNINGS";
  public static final String SHOW_UNSUPPRESSED_MSGS = "SHOW_UNSUPPRESSED_MSGS";
  public static final String SHOW_SUPPRESSED_MSGS = "SHOW_SUPPRESSED_MSGS";
  public static final String SHOW_UNMODIFIED_SEVERITY_MSGS = "SHOW_UNMODIFIED_SEVERITY_MSGS";
  public static final String SHOW_MODIFIED_SEVERITY_MSGS = "SHOW_MODIFIED_SEVERITY_MSGS";
  public static final String SHOW_STATUS_MESSAGES = "SHOW_STATUS_MESSAGES";
  public static final String WRAP_DRC_VIEW = "WRAP_DRC_VIEW";
  public static final String SHOW_UNWAIVED_VIOLATIONS = "SHOW_UNWAIVED_VIOLATIONS";
  public static final String SHOW_WAIVED_VIOLATIONS = "SHOW_WAIVED_VIOLATIONS";

  public static final String PART_CHOOSER_FILTER_HISTORY = "PART_CHOOSER_FILTER_HISTORY";


  /**
   * Chosen once when the class loads from four fixed names; the first AppEnvironment mode check
   * that holds decides, and the last name is used when none does.
   */
  private static final String productIniName = AppEnvironment.isLabtools() ? "vivado_lab.ini" :
                                               (AppEnvironment.isVitisAnalyzerMode() ? "vitis_analyzer.ini" :
                                                (AppEnvironment.isXppMode() ? "xpp.ini" : "vivado.ini"));
  /**
   * No method in this class calls it; the INI file is reached through the suffix swap in
   * loadPreferenceFile instead.
   */
  public static String getIniFileName() {
    return productIniName;
  }
  private static final String productXmlName = AppEnvironment.isLabtools() ? "vivado_lab.xml" :
                                               (AppEnvironment.isVitisAnalyzerMode() ? "vitis_analyzer.xml" :
                                                (AppEnvironment.isXppMode() ? "xpp.xml" : "vivado.xml"));
  public static String getXmlFileName() {
    return productXmlName;
  }

  /**
   * Unlike the two names above, this one is computed on every call. Both savers write their
   * generated lines to this name in the session's prefs directory when the feature flag and the
   * caller's button flag are both set.
   */
  public static String getJavaFileName() {
    return AppEnvironment.isLabtools() ? "vivado_lab.java" :
                                               (AppEnvironment.isVitisAnalyzerMode() ? "vitis_analyzer.java" :
                                                (AppEnvironment.isXppMode() ? "xpp.java" : "vivado.java"));
  }
  
  /**
   * Used in the text of the save-failure dialog.
   */
  public static String getProductName() {
    return "Vivado";
  }

  /**
   * Runs inside the Preferences constructor, before the subclass constructor body and its field
   * initializers, so an override sees the subclass's own fields still at their default values.
   */
  protected abstract void initialize();

  /**
   * The dispatcher, style map and settings table must exist before initialize and selectMode run,
   * as both write into them; colors, schemas and namedBlocks are already built by their field
   * initializers, which run before this body.
   */
  public Preferences(int mode) {
    this.dispatcher = new EventDispatcher();
    this.styles = new HashMap<ColorKey, ElementStyle>(150);
    this.settings = new Properties();
    initialize();
    selectMode(mode);
  }

  public void addListener(ClusterEventListener listener) {
    dispatcher.addListener(listener);
  }

  public void removeListener(ClusterEventListener listener) {
    dispatcher.removeListener(listener);
  }

  /**
   * Off the event thread, invokeAndWait blocks the caller until the dispatch has finished. Every
   * exception from that wait is swallowed, including an interrupt and any exception the dispatch
   * throws, which arrives wrapped in an InvocationTargetException, so callers can't tell whether
   * listeners ran.
   */
  public void fireEvent(FrameworkEvent event) {
    // in GUI mode always dispatch events on EDT
    if (AppEnvironment.isGuiMode() && SwingUtilities.isEventDispatchThread()) {
      dispatcher.dispatch(event);

    } else if (SwingUtilities.isEventDispatchThread()) {
      dispatcher.dispatch(event);
    } else {
      try {
        SwingUtilities.invokeAndWait(() -> dispatcher.dispatch(event));
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Called from initDefaultStyles, initElementStyles and resetStyles. The four analyzer-mode lines
   * must follow the base lines because they overwrite the same keys.
   */
  private void initCodeEditorColors() {
    setColor(ColorKey.CODE_EDITOR_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.CODE_EDITOR_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
    setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND, Colors.stringToColor("a0b3f0"));
    setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT, new Color(255, 255, 215));
    setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
    setColor(ColorKey.CODE_EDITOR_BREAKPOINT_BACKGROUND, new Color(240, 249, 156));
    setColor(ColorKey.CODE_EDITOR_CURSOR_COLOR, Color.black);

    if (AppEnvironment.isVitisAnalyzerMode()) {
      setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND, new Color(205, 225, 255));
      setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT, new Color(220, 240, 232));
      setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, new Color(132, 250, 200));
      setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(255, 250, 200));
    }
  }

  /**
   * initElementStyles calls this, but initDefaultStyles doesn't, so in that set the congestion
   * colors come only from a subclass hook or a later call to this method; applyProperties won't
   * add them from a file, as it only updates keys already in the map.
   */
  public void initCongestionColors() {
    setColor(ColorKey.CONGESTION_LEVEL_1, Colors.stringToColor("ffffff"));
    setColor(ColorKey.CONGESTION_LEVEL_2, Colors.stringToColor("ffff99"));
    setColor(ColorKey.CONGESTION_LEVEL_3, Colors.stringToColor("ffff00"));
    setColor(ColorKey.CONGESTION_LEVEL_4, Colors.stringToColor("ffcc00"));
    setColor(ColorKey.CONGESTION_LEVEL_5, Colors.stringToColor("ff9900"));
    setColor(ColorKey.CONGESTION_LEVEL_6, Colors.stringToColor("ff6600"));
    setColor(ColorKey.CONGESTION_LEVEL_7, Colors.stringToColor("ff6666"));
    setColor(ColorKey.CONGESTION_LEVEL_8, Colors.stringToColor("ff0000"));
  }

  /**
   * Called only by initDefaultStyles, after loadExtraStyles and before the code editor colors, so
   * any editor color key it sets is overwritten right after.
   */
  protected abstract void initResources();

  /**
   * Called after the built-in styles are put, so a subclass can replace any of them by putting the
   * same key.
   */
  protected abstract void loadExtraStyles();

  /**
   * Fills in the default element styles and display colors, then lets the
   * subclass add its own styles and colors before the fonts and editor syntax
   * schemas are set up.
   */
  private void initDefaultStyles() {
    // ElementStyle arguments follow putStyle's order: owner, visible, underlined, bold,
    // background, italic, strike-through, foreground.
    this.styles.put(ColorKey.BEL, new ElementStyle(this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("0")));
    this.styles.put(ColorKey.BEL_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("0")));
    this.styles.put(ColorKey.CLOCK_CAPABLE_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), true, true, Colors.stringToColor("99ccff")));
    this.styles.put(ColorKey.CLOCK_REGION, new ElementStyle(this, true, true, true, Colors.stringToColor("99ccff"), true, false, Colors.stringToColor("ffafaf")));
    this.styles.put(ColorKey.CONFIG_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.DCM, new ElementStyle(this, true, true, true, Colors.stringToColor("ffafaf"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.GIGABIT_TRANSCEIVER, new ElementStyle(this, true, true, true, Colors.stringToColor("ff00"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.GLOBAL_CLOCK_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), true, true, Colors.stringToColor("c0c0c0")));
    this.styles.put(ColorKey.GND_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("C0C0C0"), true, true, Colors.stringToColor("287802")));
    this.styles.put(ColorKey.GT_CLOCK, new ElementStyle(this, true, true, true, Colors.stringToColor("9999ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.GT_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("ff3333"), true, true, Colors.stringToColor("660000")));
    this.styles.put(ColorKey.INPUT_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.IO_BANK_0, new ElementStyle(this, true, true, true, Colors.stringToColor("cc00cc"), true, true, Colors.stringToColor("cc00cc")));
    this.styles.put(ColorKey.IO_BANK_1, new ElementStyle(this, true, true, true, Colors.stringToColor("cc33"), true, true, Colors.stringToColor("cc33")));
    this.styles.put(ColorKey.IO_BANK_10, new ElementStyle(this, true, true, true, Colors.stringToColor("ffcc99"), true, true, Colors.stringToColor("ffcc99")));
    this.styles.put(ColorKey.IO_BANK_2, new ElementStyle(this, true, true, true, Colors.stringToColor("cccc"), true, true, Colors.stringToColor("cccc")));
    this.styles.put(ColorKey.IO_BANK_3, new ElementStyle(this, true, true, true, Colors.stringToColor("ff9999"), true, true, Colors.stringToColor("ff9999")));
    this.styles.put(ColorKey.IO_BANK_4, new ElementStyle(this, true, true, true, Colors.stringToColor("ffcc00"), true, true, Colors.stringToColor("ffcc00")));
    this.styles.put(ColorKey.IO_BANK_5, new ElementStyle(this, true, true, true, Colors.stringToColor("ff6666"), true, true, Colors.stringToColor("ff6666")));
    this.styles.put(ColorKey.IO_BANK_6, new ElementStyle(this, true, true, true, Colors.stringToColor("6666ff"), true, true, Colors.stringToColor("6666ff")));
    this.styles.put(ColorKey.IO_BANK_7, new ElementStyle(this, true, true, true, Colors.stringToColor("99ff99"), true, true, Colors.stringToColor("99ff99")));
    this.styles.put(ColorKey.IO_BANK_8, new ElementStyle(this, true, true, true, Colors.stringToColor("9933"), true, true, Colors.stringToColor("9933")));
    this.styles.put(ColorKey.IO_BANK_9, new ElementStyle(this, true, true, true, Colors.stringToColor("ffff00"), true, true, Colors.stringToColor("ffff00")));
    this.styles.put(ColorKey.IO_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.JTAG_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.POWER_MANAGEMENT_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.PPC, new ElementStyle(this, true, true, true, Colors.stringToColor("ff00ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.RAM_MULT, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.SITE, new ElementStyle(this, true, true, true, Colors.stringToColor("b3b3b3"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.SPECIAL_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("999999")));
    this.styles.put(ColorKey.SYSMON_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.TEMP_SENSOR_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("0"), true, true, Colors.stringToColor("ffc800")));
    this.styles.put(ColorKey.TILE, new ElementStyle(this, true, true, true, Colors.stringToColor("ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_BRAM, new ElementStyle(this, true, true, true, Colors.stringToColor("ff00ff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_CCM, new ElementStyle(this, true, true, true, Colors.stringToColor("ffc800"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_DSP, new ElementStyle(this, true, true, true, Colors.stringToColor("ffff"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_REG_CLOCK, new ElementStyle(this, true, true, true, Colors.stringToColor("ff0000"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.V4_SYSMON, new ElementStyle(this, true, true, true, Colors.stringToColor("ffff00"), false, false, Colors.stringToColor("ffffff")));
    this.styles.put(ColorKey.VCC_PIN, new ElementStyle(this, true, true, true, Colors.stringToColor("C0C0C0"), true, true, Colors.stringToColor("b5161e")));

    // Subclass styles go in after the built-in ones, so they win for any shared key.
    this.loadExtraStyles();

    initResources();
    // Called after initResources, so the editor keys keep the values set here whatever the
    // subclass put.
    initCodeEditorColors();

    setColor(ColorKey.CONSOLE_COMMAND_TEXT, Colors.stringToColor("0857f8"));
    setColor(ColorKey.CONSOLE_SELECTION_BACKGROUND, Colors.stringToColor("dff3fc"));
    setColor(ColorKey.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
    setColor(ColorKey.CONSOLE_ERROR_TEXT, Colors.stringToColor("e80505"));
    setColor(ColorKey.CONSOLE_WARNING_TEXT, Colors.stringToColor("c78d02"));
    setColor(ColorKey.CONSOLE_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
    setColor(ColorKey.CONSOLE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.CONSOLE_CURSOR_COLOR, Colors.stringToColor("0"));

    setColor(ColorKey.LOG_SELECTION_BACKGROUND, Colors.stringToColor("dff3fc"));
    setColor(ColorKey.LOG_LINE_HIGHLIGHT, new Color(255, 255, 215));
    setColor(ColorKey.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
    setColor(ColorKey.LOG_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.LOG_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
    setColor(ColorKey.LOG_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.LOG_CURSOR_COLOR, Colors.stringToColor("0"));

    setColor(ColorKey.GE_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.GE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.GE_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.GE_SELECTION, Colors.stringToColor("ffff00"));

    setColor(ColorKey.HIGHLIGHT_DEFAULT, Colors.stringToColor("ff9933"));
    setColor(ColorKey.HIGHLIGHT_1, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.HIGHLIGHT_2, Colors.stringToColor("ff9933"));
    setColor(ColorKey.HIGHLIGHT_3, Colors.stringToColor("ff00"));
    setColor(ColorKey.HIGHLIGHT_4, Colors.stringToColor("ff9494"));
    setColor(ColorKey.HIGHLIGHT_5, Colors.stringToColor("ff"));
    setColor(ColorKey.HIGHLIGHT_6, Colors.stringToColor("ffc800"));
    setColor(ColorKey.HIGHLIGHT_7, Colors.stringToColor("ff0000"));
    setColor(ColorKey.HIGHLIGHT_8, Colors.stringToColor("ffff"));
    setColor(ColorKey.HIGHLIGHT_9, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.HIGHLIGHT_10, Colors.stringToColor("990099"));
    setColor(ColorKey.HIGHLIGHT_11, Colors.stringToColor("caf577"));
    setColor(ColorKey.HIGHLIGHT_12, Colors.stringToColor("edde31"));
    setColor(ColorKey.HIGHLIGHT_13, Colors.stringToColor("56f09f"));
    setColor(ColorKey.HIGHLIGHT_14, Colors.stringToColor("ff2a7c"));
    setColor(ColorKey.HIGHLIGHT_15, Colors.stringToColor("985ffb"));
    setColor(ColorKey.HIGHLIGHT_16, Colors.stringToColor("c1881e"));
    setColor(ColorKey.HIGHLIGHT_17, Colors.stringToColor("fac4df"));
    setColor(ColorKey.HIGHLIGHT_18, Colors.stringToColor("adf7f7"));
    setColor(ColorKey.HIGHLIGHT_19, Colors.stringToColor("fb24ad"));
    setColor(ColorKey.HIGHLIGHT_20, Colors.stringToColor("b8a96b"));

    setColor(ColorKey.MARK_DEFAULT, Colors.stringToColor("ff9933"));
    setColor(ColorKey.MARK_1, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.MARK_2, Colors.stringToColor("ff9933"));
    setColor(ColorKey.MARK_3, Colors.stringToColor("ff00"));
    setColor(ColorKey.MARK_4, Colors.stringToColor("ff9494"));
    setColor(ColorKey.MARK_5, Colors.stringToColor("ff"));
    setColor(ColorKey.MARK_6, Colors.stringToColor("ffc800"));
    setColor(ColorKey.MARK_7, Colors.stringToColor("ff0000"));
    setColor(ColorKey.MARK_8, Colors.stringToColor("ffff"));
    setColor(ColorKey.MARK_9, Colors.stringToColor("ff00ff"));
    setColor(ColorKey.MARK_10, Colors.stringToColor("990099"));
    setColor(ColorKey.MARK_11, Colors.stringToColor("caf577"));
    setColor(ColorKey.MARK_12, Colors.stringToColor("edde31"));
    setColor(ColorKey.MARK_13, Colors.stringToColor("56f09f"));
    setColor(ColorKey.MARK_14, Colors.stringToColor("ff2a7c"));
    setColor(ColorKey.MARK_15, Colors.stringToColor("985ffb"));
    setColor(ColorKey.MARK_16, Colors.stringToColor("c1881e"));
    setColor(ColorKey.MARK_17, Colors.stringToColor("fac4df"));
    setColor(ColorKey.MARK_18, Colors.stringToColor("adf7f7"));
    setColor(ColorKey.MARK_19, Colors.stringToColor("fb24ad"));
    setColor(ColorKey.MARK_20, Colors.stringToColor("b8a96b"));

    setColor(ColorKey.HISTOGRAM_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.HISTOGRAM_ANNOTATION_FAIL, Colors.stringToColor("CB4541"));
    setColor(ColorKey.HISTOGRAM_ANNOTATION_PASS, Colors.stringToColor("339F33"));
    setColor(ColorKey.HISTOGRAM_AXIS, Colors.stringToColor("404040"));
    setColor(ColorKey.HISTOGRAM_FAIL, Colors.stringToColor("ff0000"));
    setColor(ColorKey.HISTOGRAM_GRID, Colors.stringToColor("c0c0c0"));
    setColor(ColorKey.HISTOGRAM_PASS, Colors.stringToColor("ff00"));
    setColor(ColorKey.HISTOGRAM_SELECTION, Colors.stringToColor("ffff00"));
    setColor(ColorKey.HISTOGRAM_TICK, Colors.stringToColor("404040"));

    setColor(ColorKey.INST_HIER_FILL, Colors.stringToColor("fafafa"));
    setColor(ColorKey.INST_HIER_LEAF_CELL_FILL, Colors.stringToColor("ffffcc"));
    setColor(ColorKey.INST_HIER_TEXT, Colors.stringToColor("0"));
    setColor(ColorKey.INST_HIER_LINE, Colors.stringToColor("0"));
    setColor(ColorKey.INST_HIER_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.INST_HIER_FOREGROUND, Color.gray);
    setColor(ColorKey.INST_HIER_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.INST_HIER_SELECTION, Colors.stringToColor("0000ff"));

    setColor(ColorKey.DEVICE_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.DEVICE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.DEVICE_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.DEVICE_SELECTION, Colors.stringToColor("ffff00"));

    setColor(ColorKey.NOC_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.NOC_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.NOC_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.NOC_SELECTION, Colors.stringToColor("0000ff"));

    setColor(ColorKey.PACKAGE_BACKGROUND, Colors.stringToColor("e3e3e3"));
    setColor(ColorKey.PACKAGE_FOREGROUND, Colors.stringToColor("0"));
    setColor(ColorKey.PACKAGE_MARKERS, Colors.stringToColor("ffff00"));
    setColor(ColorKey.PACKAGE_SELECTION, Colors.stringToColor("ffff00"));

    setColor(ColorKey.WAVEFORM_BACKGROUND, Colors.stringToColor("e3e3e3"));

    setColor(ColorKey.WINDOW_BACKGROUND, Colors.stringToColor("ffffff"));
    setColor(ColorKey.WINDOW_FOREGROUND, Colors.stringToColor("0"));

    setColor(ColorKey.WORLDVIEW_VIEWABLE_AREA, Colors.stringToColor("ffc800"));

    // These four pass false and so install the second color set of each helper; initElementStyles
    // passes true.
    setDeviceColors(false);
    setSchematicColors(false);
    applyBaseColors(false);
    applyClockInteractionColors(false);

    // The font is set before the schemas; applySyntaxStyles needs CodeEditorHolder's editor to
    // exist already.
    this.initFont();
    this.applySyntaxStyles();
  }

  /**
   * Performs some initialization of display font styles. Subclasses can
   * optionally override this.
   */
  protected void initFont() {
    // Both style initializers call it after the colors are set; an override replaces the default
    // font choice for every instance of the subclass.
    this.font = SwingUtils.getDefaultFont();
  }

  /**
   * Applies the code editor's base syntax schema as the default and to every
   * editor context.
   */
  protected void applySyntaxStyles() {
    // The default and every context get the very same schema object, so a change made through
    // getSchema for one context shows in all of them until one is replaced; applyProperties, by
    // contrast, gives each context its own copy.
    SyntaxStyleSchema baseSchema = CodeEditorHolder.getEditor().getStyles();
    this.setDefaultSchema(baseSchema);

    EditorContext2[] contexts = EditorContext2.values();
    int len = contexts.length;

    for (int i = 0; i < len; ++i) {
      EditorContext2 context = contexts[i];
      this.setSchema(context, baseSchema);
    }
  }

  /**
   * Empty hooks for subclasses; no method in this class calls them.
   */
  public void onColorsReset() {
  }

  public void onFontReset() {
  }

  public void onLayoutReset() {
  }

  public void onSchemeReset() {
  }

  /**
   * No method in this class calls it.
   */
  protected abstract void initSystemColors();

    /**
     * The other built-in set, chosen by selectMode when the mode differs from activeMode. It puts
     * the same base style keys as initDefaultStyles with some different values, also sets the
     * congestion and AIE array colors, and unlike that method doesn't call initResources.
     */
    private void initElementStyles()
    {
        styles.put(ColorKey.BEL, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("666666"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.BEL_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("666666"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.CLOCK_CAPABLE_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),true,true,ui.utils.swing.color.Colors.stringToColor("99ccff")));
        styles.put(ColorKey.CLOCK_REGION, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("3366ff"),true,false,ui.utils.swing.color.Colors.stringToColor("ffafaf")));
        styles.put(ColorKey.CONFIG_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.DCM, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffafaf"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.GIGABIT_TRANSCEIVER, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("33ff33"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.GLOBAL_CLOCK_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),true,true,ui.utils.swing.color.Colors.stringToColor("999999")));
        styles.put(ColorKey.GND_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("C0C0C0"),true,true,ui.utils.swing.color.Colors.stringToColor("287802")));
        styles.put(ColorKey.GT_CLOCK, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("9999ff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.GT_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("a88f62")));
        styles.put(ColorKey.INPUT_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff"),true,true,ui.utils.swing.color.Colors.stringToColor("808080")));
        styles.put(ColorKey.IO_BANK_0, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("cc00cc"),true,true,ui.utils.swing.color.Colors.stringToColor("cc00cc")));
        styles.put(ColorKey.IO_BANK_1, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("cc33"),true,true,ui.utils.swing.color.Colors.stringToColor("cc33")));
        styles.put(ColorKey.IO_BANK_10, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffcc99"),true,true,ui.utils.swing.color.Colors.stringToColor("ffcc99")));
        styles.put(ColorKey.IO_BANK_2, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("cccc"),true,true,ui.utils.swing.color.Colors.stringToColor("cccc")));
        styles.put(ColorKey.IO_BANK_3, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff9999"),true,true,ui.utils.swing.color.Colors.stringToColor("ff9999")));
        styles.put(ColorKey.IO_BANK_4, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffcc00"),true,true,ui.utils.swing.color.Colors.stringToColor("ffcc00")));
        styles.put(ColorKey.IO_BANK_5, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff6666"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6666")));
        styles.put(ColorKey.IO_BANK_6, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("6666ff"),true,true,ui.utils.swing.color.Colors.stringToColor("6666ff")));
        styles.put(ColorKey.IO_BANK_7, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("99ff99"),true,true,ui.utils.swing.color.Colors.stringToColor("99ff99")));
        styles.put(ColorKey.IO_BANK_8, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("33cc00"),true,true,ui.utils.swing.color.Colors.stringToColor("33cc00")));
        styles.put(ColorKey.IO_BANK_9, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffff00"),true,true,ui.utils.swing.color.Colors.stringToColor("ffff00")));
        styles.put(ColorKey.IO_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff"),true,true,ui.utils.swing.color.Colors.stringToColor("808080")));
        styles.put(ColorKey.JTAG_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.POWER_MANAGEMENT_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.PPC, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff00ff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.RAM_MULT, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.SITE, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("333333"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.SPECIAL_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("666666")));
        styles.put(ColorKey.SYSMON_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.TEMP_SENSOR_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("0"),true,true,ui.utils.swing.color.Colors.stringToColor("ff6600")));
        styles.put(ColorKey.TILE, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("1cc"),false,false,ui.utils.swing.color.Colors.stringToColor("0")));
        styles.put(ColorKey.V4_BRAM, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff00ff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_CCM, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffc800"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_DSP, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffff"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_REG_CLOCK, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ff0000"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.V4_SYSMON, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("ffff00"),false,false,ui.utils.swing.color.Colors.stringToColor("ffffff")));
        styles.put(ColorKey.VCC_PIN, new ElementStyle(this,true,true,true,ui.utils.swing.color.Colors.stringToColor("C0C0C0"),true,true,ui.utils.swing.color.Colors.stringToColor("b5161e")));
        // Subclass styles still follow the built-in ones here, so they win for shared keys.
        loadExtraStyles();


        initCodeEditorColors();
        initCongestionColors();

        setColor(ColorKey.CONSOLE_COMMAND_TEXT, ui.utils.swing.color.Colors.stringToColor("0857f8"));
        setColor(ColorKey.CONSOLE_SELECTION_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("dff3fc"));
        setColor(ColorKey.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
        setColor(ColorKey.CONSOLE_ERROR_TEXT,ui.utils.swing.color.Colors.stringToColor("e80505"));
        setColor(ColorKey.CONSOLE_WARNING_TEXT,ui.utils.swing.color.Colors.stringToColor("c78d02"));
        setColor(ColorKey.CONSOLE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("00ff00"));
        setColor(ColorKey.CONSOLE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.CONSOLE_CURSOR_COLOR, ui.utils.swing.color.Colors.stringToColor("0"));


        setColor(ColorKey.LOG_SELECTION_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("dff3fc"));
        setColor(ColorKey.LOG_LINE_HIGHLIGHT, new Color(255, 255, 215));
        setColor(ColorKey.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
        setColor(ColorKey.LOG_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.LOG_FIND_HIGHLIGHT_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("00ff00"));
        setColor(ColorKey.LOG_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.LOG_CURSOR_COLOR, ui.utils.swing.color.Colors.stringToColor("0"));

        setColor(ColorKey.GE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.GE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.GE_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.GE_SELECTION, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        
        setColor(ColorKey.HIGHLIGHT_DEFAULT,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.HIGHLIGHT_1,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.HIGHLIGHT_2,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.HIGHLIGHT_3,ui.utils.swing.color.Colors.stringToColor("ff00"));
        setColor(ColorKey.HIGHLIGHT_4,ui.utils.swing.color.Colors.stringToColor("ff6666"));
        setColor(ColorKey.HIGHLIGHT_5,ui.utils.swing.color.Colors.stringToColor("ff"));
        setColor(ColorKey.HIGHLIGHT_6,ui.utils.swing.color.Colors.stringToColor("ffc800"));
        setColor(ColorKey.HIGHLIGHT_7,ui.utils.swing.color.Colors.stringToColor("ff0000"));
        setColor(ColorKey.HIGHLIGHT_8,ui.utils.swing.color.Colors.stringToColor("ffff"));
        setColor(ColorKey.HIGHLIGHT_9,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.HIGHLIGHT_10,ui.utils.swing.color.Colors.stringToColor("ccccff"));
        setColor(ColorKey.HIGHLIGHT_11,ui.utils.swing.color.Colors.stringToColor("ead00"));
        setColor(ColorKey.HIGHLIGHT_12,ui.utils.swing.color.Colors.stringToColor("cefc00"));
        setColor(ColorKey.HIGHLIGHT_13,ui.utils.swing.color.Colors.stringToColor("9e2dbe"));
        setColor(ColorKey.HIGHLIGHT_14,ui.utils.swing.color.Colors.stringToColor("ba6a29"));
        setColor(ColorKey.HIGHLIGHT_15,ui.utils.swing.color.Colors.stringToColor("fc0188"));
        setColor(ColorKey.HIGHLIGHT_16,ui.utils.swing.color.Colors.stringToColor("2f990"));
        setColor(ColorKey.HIGHLIGHT_17,ui.utils.swing.color.Colors.stringToColor("f1b0fb"));
        setColor(ColorKey.HIGHLIGHT_18,ui.utils.swing.color.Colors.stringToColor("fec004"));
        setColor(ColorKey.HIGHLIGHT_19,ui.utils.swing.color.Colors.stringToColor("149bff"));
        setColor(ColorKey.HIGHLIGHT_20,ui.utils.swing.color.Colors.stringToColor("eb591b"));
        setColor(ColorKey.MARK_DEFAULT,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.MARK_1,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.MARK_2,ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.MARK_3,ui.utils.swing.color.Colors.stringToColor("ff00"));
        setColor(ColorKey.MARK_4,ui.utils.swing.color.Colors.stringToColor("ff6666"));
        setColor(ColorKey.MARK_5,ui.utils.swing.color.Colors.stringToColor("ff"));
        setColor(ColorKey.MARK_6,ui.utils.swing.color.Colors.stringToColor("ffc800"));
        setColor(ColorKey.MARK_7,ui.utils.swing.color.Colors.stringToColor("ff0000"));
        setColor(ColorKey.MARK_8,ui.utils.swing.color.Colors.stringToColor("ffff"));
        setColor(ColorKey.MARK_9,ui.utils.swing.color.Colors.stringToColor("ff00ff"));
        setColor(ColorKey.MARK_10,ui.utils.swing.color.Colors.stringToColor("ccccff"));
        setColor(ColorKey.MARK_11,ui.utils.swing.color.Colors.stringToColor("ead00"));
        setColor(ColorKey.MARK_12,ui.utils.swing.color.Colors.stringToColor("cefc00"));
        setColor(ColorKey.MARK_13,ui.utils.swing.color.Colors.stringToColor("9e2dbe"));
        setColor(ColorKey.MARK_14,ui.utils.swing.color.Colors.stringToColor("ba6a29"));
        setColor(ColorKey.MARK_15,ui.utils.swing.color.Colors.stringToColor("fc0188"));
        setColor(ColorKey.MARK_16,ui.utils.swing.color.Colors.stringToColor("2f990"));
        setColor(ColorKey.MARK_17,ui.utils.swing.color.Colors.stringToColor("f1b0fb"));
        setColor(ColorKey.MARK_18,ui.utils.swing.color.Colors.stringToColor("fec004"));
        setColor(ColorKey.MARK_19,ui.utils.swing.color.Colors.stringToColor("149bff"));
        setColor(ColorKey.MARK_20,ui.utils.swing.color.Colors.stringToColor("eb591b"));

        setColor(ColorKey.HISTOGRAM_BACKGROUND,ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.HISTOGRAM_ANNOTATION_FAIL,ui.utils.swing.color.Colors.stringToColor("880000"));
        setColor(ColorKey.HISTOGRAM_ANNOTATION_PASS,ui.utils.swing.color.Colors.stringToColor("888800"));
        setColor(ColorKey.HISTOGRAM_AXIS,ui.utils.swing.color.Colors.stringToColor("98afc7"));
        setColor(ColorKey.HISTOGRAM_FAIL,ui.utils.swing.color.Colors.stringToColor("ff0000"));
        setColor(ColorKey.HISTOGRAM_GRID,ui.utils.swing.color.Colors.stringToColor("5c5c5c"));
        setColor(ColorKey.HISTOGRAM_PASS,ui.utils.swing.color.Colors.stringToColor("ff00"));
        setColor(ColorKey.HISTOGRAM_SELECTION,ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.HISTOGRAM_TICK,ui.utils.swing.color.Colors.stringToColor("98afc7"));

        setColor(ColorKey.INST_HIER_FILL, ui.utils.swing.color.Colors.stringToColor("fafafa"));
        setColor(ColorKey.INST_HIER_LEAF_CELL_FILL, ui.utils.swing.color.Colors.stringToColor("ffffcc"));
        setColor(ColorKey.INST_HIER_TEXT, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.INST_HIER_LINE, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.INST_HIER_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.INST_HIER_FOREGROUND, Color.GRAY);
        setColor(ColorKey.INST_HIER_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.INST_HIER_SELECTION, ui.utils.swing.color.Colors.stringToColor("0000ff"));

        
        // setSchematicColors(true) below sets SCHEM_BACKGROUND again, so this value doesn't last
        // past the end of this method.
        setColor(ColorKey.SCHEM_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.DEVICE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.DEVICE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.DEVICE_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.DEVICE_SELECTION, ui.utils.swing.color.Colors.stringToColor("ffffff"));

        setColor(ColorKey.NOC_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.NOC_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.NOC_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.NOC_SELECTION, ui.utils.swing.color.Colors.stringToColor("0000ff"));

        setColor(ColorKey.AIE_ARRAY_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.AIE_ARRAY_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.AIE_ARRAY_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.AIE_ARRAY_SELECTION, ui.utils.swing.color.Colors.stringToColor("0000ff"));

        setColor(ColorKey.PACKAGE_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.PACKAGE_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.PACKAGE_MARKERS, ui.utils.swing.color.Colors.stringToColor("ffff00"));
        setColor(ColorKey.PACKAGE_SELECTION, ui.utils.swing.color.Colors.stringToColor("ffffff"));

        setColor(ColorKey.WAVEFORM_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.WINDOW_BACKGROUND, ui.utils.swing.color.Colors.stringToColor("ffffff"));
        setColor(ColorKey.WINDOW_FOREGROUND, ui.utils.swing.color.Colors.stringToColor("0"));
        setColor(ColorKey.WORLDVIEW_VIEWABLE_AREA, ui.utils.swing.color.Colors.stringToColor("ffc800"));
        

        // True here selects the first color set of each helper, the reverse of what
        // initDefaultStyles passes.
        setDeviceColors(true);
        setSchematicColors(true);
        applyBaseColors(true);
        applyClockInteractionColors(true);

        initFont();
        applySyntaxStyles();
    }

    /**
     * Trace: getInstance builds DefaultSettings(alternateIndex); 1 differs from activeMode 0, so
     * initElementStyles runs, while new DefaultSettings(activeMode) takes the initDefaultStyles
     * branch. Either branch puts every built-in style and color and resets the font and schemas,
     * without clearing entries first.
     */
    private void selectMode(int inMode)
    {
        if (inMode == activeMode)
        {
            initDefaultStyles();
        }
        else
        {
            initElementStyles();
        }
    }

    /**
     * Both branches put the same style keys with fresh ElementStyle objects, so switching sets
     * replaces every entry; a caller still holding an old object from getStyle2 no longer affects
     * what the map holds.
     */
    public void setDeviceColors (boolean isDefault) {
        if (isDefault) {
            styles.put(ColorKey.CLOCK_DISTRIBUTION, new ElementStyle(Preferences.this, true, true, true, new Color(233, 225, 187), true, true, new Color(100, 100, 100)));
            styles.put(ColorKey.PHY_BLOCK_1, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cc66ff"), false, false, Colors.stringToColor("0")));
            styles.put(ColorKey.PHY_BLOCK_2, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("9933ff"), true, true, Colors.stringToColor("aa97bd")));
            styles.put(ColorKey.PHY_BLOCK_3, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("6600cc"), true, true,  Colors.stringToColor("e1c4ff")));
            styles.put(ColorKey.ASSIGNED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("8f8301"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PLACED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("37cacc"), true, true, Colors.stringToColor("37cacc")));
            styles.put(ColorKey.FIXED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff700a"), true, true, Colors.stringToColor("ff700a")));
            styles.put(ColorKey.PHYSICAL_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cde16d"), true, true, Colors.stringToColor("cde16d")));
            
            styles.put(ColorKey.PARTITION_PIN, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cee3f6"), true, true, Colors.stringToColor("cee3f6")));
            styles.put(ColorKey.PLACED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff"), true, true, Colors.stringToColor("ffff")));
            styles.put(ColorKey.FIXED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PATH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.IO_NET, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("9900"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.FULLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PARTIALLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff00"), false, false, Colors.stringToColor("ffff00")));
            styles.put(ColorKey.UNROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("d00000"), false, false, Colors.stringToColor("d00000")));
            styles.put(ColorKey.CONFLICT_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("990066"), false, false, Colors.stringToColor("990066")));
            styles.put(ColorKey.USED_STUB, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("FF00FF"), false, false, Colors.stringToColor("FF00FF")));
            styles.put(ColorKey.BUNDLE_NET, new ElementStyle(Preferences.this, true, false, false, Colors.stringToColor("ffffff"), false, false, Colors.stringToColor("ffffff")));
            
            styles.put(ColorKey.PLACED_ME_DATA_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff"), true, true, Colors.stringToColor("ffff")));
            styles.put(ColorKey.PLACED_ME_RESERVED_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PLACED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
            styles.put(ColorKey.FIXED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            
            styles.put(ColorKey.PLACED_NOC_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("666666")));
            styles.put(ColorKey.OCCUPIED_NOC_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("666666")));
            styles.put(ColorKey.USED_NOC_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), false, false, Colors.stringToColor("666666")));
            
            styles.put(ColorKey.USED_ME_CORE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("37cacc"), true, true, Colors.stringToColor("37cacc")));
            styles.put(ColorKey.USED_ME_MEMORY_BANK, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00aa00"), true, true, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
        } else {
            styles.put(ColorKey.CLOCK_DISTRIBUTION, new ElementStyle(Preferences.this, true, true, true, new Color(50,50,100), true, true, new Color(230,230,230)));
            styles.put(ColorKey.PHY_BLOCK_1, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("0"), true, false, Colors.stringToColor("333333")));
            styles.put(ColorKey.PHY_BLOCK_2, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("666666"), true, true, Colors.stringToColor("ffafaf")));
            styles.put(ColorKey.PHY_BLOCK_3, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("999999"), true, true,  Colors.stringToColor("ffff")));
            styles.put(ColorKey.ASSIGNED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("595201"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PLACED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("333333"), true, true, Colors.stringToColor("333333")));
            styles.put(ColorKey.FIXED_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.PHYSICAL_INSTANCE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("cde16d"), true, true, Colors.stringToColor("cde16d")));
            
            styles.put(ColorKey.PARTITION_PIN, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("333333"), true, true, Colors.stringToColor("333333")));
            styles.put(ColorKey.PLACED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff"), true, true, Colors.stringToColor("ff")));
            styles.put(ColorKey.FIXED_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.PATH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffc800"), true, true, Colors.stringToColor("ffc800")));
            styles.put(ColorKey.IO_NET, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("6600"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.FULLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("007800"), false, false, Colors.stringToColor("ffffff")));
            styles.put(ColorKey.PARTIALLY_ROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff00"), true, true, Colors.stringToColor("ffff00")));
            styles.put(ColorKey.UNROUTED_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("d00000"), false, false, Colors.stringToColor("d00000")));
            styles.put(ColorKey.CONFLICT_NET, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("990066"), false, false, Colors.stringToColor("990066")));
            styles.put(ColorKey.USED_STUB, new ElementStyle(Preferences.this, false, true, true, Colors.stringToColor("FF00FF"), false, false, Colors.stringToColor("FF00FF")));
            styles.put(ColorKey.BUNDLE_NET, new ElementStyle(Preferences.this, true, false, false, Colors.stringToColor("ffffff"), false, false, Colors.stringToColor("ffffff")));
            
            styles.put(ColorKey.PLACED_ME_DATA_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ffff"), true, true, Colors.stringToColor("ffff")));
            styles.put(ColorKey.PLACED_ME_RESERVED_BUFFER, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PLACED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
            styles.put(ColorKey.FIXED_NOC_COMPONENT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("ff6600"), true, true, Colors.stringToColor("ff6600")));
            styles.put(ColorKey.PLACED_NOC_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
             
            styles.put(ColorKey.OCCUPIED_NOC_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), false, false, Colors.stringToColor("23d70c")));
            styles.put(ColorKey.USED_NOC_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("23d70c"), true, true, Colors.stringToColor("23d70c")));
             
            styles.put(ColorKey.USED_ME_CORE, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("37cacc"), true, true, Colors.stringToColor("37cacc")));
            styles.put(ColorKey.USED_ME_MEMORY_BANK, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00aa00"), true, true, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_CHANNEL, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_SWITCH, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
            styles.put(ColorKey.USED_ME_PORT, new ElementStyle(Preferences.this, true, true, true, Colors.stringToColor("00a000"), false, false, Colors.stringToColor("00a000")));
        }        
    }
    
    /**
     * Both branches set the same schematic color keys; only some of the values differ between
     * them.
     */
    public void setSchematicColors(boolean isDefault) {
        if(isDefault) {            
            setColor(ColorKey.SCHEM_BACKGROUND, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FOREGROUND, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_MARKERS, Colors.stringToColor("ffff00"));
            setColor(ColorKey.SCHEM_SELECTION, Colors.stringToColor("0000ff"));
            setColor(ColorKey.SCHEM_BUS, Colors.stringToColor("008000"));
            setColor(ColorKey.SCHEM_BUS_RIPPER, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_FILL_0, Colors.stringToColor("ffffcc"));
            setColor(ColorKey.SCHEM_FILL_1, Colors.stringToColor("dfebf8"));
            setColor(ColorKey.SCHEM_FILL_2, Colors.stringToColor("f0f0f0"));
            setColor(ColorKey.SCHEM_INSTANCE_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_CELL_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_0, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_1, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_2, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NET, Colors.stringToColor("19b400"));
            setColor(ColorKey.SCHEM_PIN_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_EXPANDED_HIER_FILL, Colors.stringToColor("fafafa"));
            setColor(ColorKey.SCHEM_ATTRIBUTE, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NEG_SLACK, Colors.stringToColor("ff0000"));
        } else {
            setColor(ColorKey.SCHEM_BACKGROUND, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FOREGROUND, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_MARKERS, Colors.stringToColor("ffff00"));
            setColor(ColorKey.SCHEM_SELECTION, Colors.stringToColor("0000ff"));
            setColor(ColorKey.SCHEM_BUS, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_BUS_RIPPER, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_FILL_0, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FILL_1, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_FILL_2, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_INSTANCE_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_CELL_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_0, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_1, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_INST_2, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NET, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PIN_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_PORT_TEXT, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_EXPANDED_HIER_FILL, Colors.stringToColor("ffffff"));
            setColor(ColorKey.SCHEM_ATTRIBUTE, Colors.stringToColor("0"));
            setColor(ColorKey.SCHEM_NEG_SLACK, Colors.stringToColor("ff0000"));
        }
    }
    
  /**
   * Apply the set of colors for the RSB and VSI system viewers. One of two fixed color sets is chosen by the
   * specified flag.
   * 
   * @param defaultScheme boolean, true for the first color set, false for the second one
   */
  public void applyBaseColors(boolean defaultScheme) {
    // Unlike the nearby helpers, this one uses the class's own stringToColor, which logs the text
    // and returns red when it doesn't parse as hex.
    if (defaultScheme) {
      this.setColor(ColorKey.RSB_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.RSB_SELECTION, stringToColor("fd862b"));
      this.setColor(ColorKey.RSB_BUS, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_INSTANCE_BORDER, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_INSTANCE_FILL, stringToColor("edf6fe"));
      this.setColor(ColorKey.RSB_HIERARCHY_FILL, stringToColor("aac4f7"));
      this.setColor(ColorKey.RSB_EXPANDED_HIERARCHY_FILL, stringToColor("fafdfe"));
      this.setColor(ColorKey.RSB_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_CLOCK_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_RESET_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_INTERRUPT_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_DATA_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_CLOCK_ENABLE_NET, stringToColor("102235"));
      this.setColor(ColorKey.RSB_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_PORT, stringToColor("102235"));
      this.setColor(ColorKey.RSB_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.RSB_INTERFACE_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI4MM_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI4LITE_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI3_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXI4STREAM_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_AXIINI_CONNECTION, stringToColor("41619f"));
      this.setColor(ColorKey.RSB_INTERFACE_PORT, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_INTERFACE_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.RSB_COMMENT_TEXT, stringToColor("0"));
      // -----
      this.setColor(ColorKey.VSI_SYS_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.VSI_SYS_SELECTION, stringToColor("ba8b25"));
      this.setColor(ColorKey.VSI_SYS_BUS, stringToColor("505050"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_BORDER, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_FILL, stringToColor("d2d2d2"));
      this.setColor(ColorKey.VSI_SYS_HIERARCHY_FILL, stringToColor("afafaf"));
      this.setColor(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, stringToColor("fafafa"));
      this.setColor(ColorKey.VSI_SYS_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_RESET_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_INTERRUPT_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_DATA_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_ENABLE_NET, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_PORT, stringToColor("222222"));
      this.setColor(ColorKey.VSI_SYS_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI4MM_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI4LITE_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI3_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_AXIINI_CONNECTION, stringToColor("646464"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT, stringToColor("323232"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT_FILL, stringToColor("dddddd"));
      this.setColor(ColorKey.VSI_SYS_PORT_FILL, stringToColor("d4d4d4"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_TEXT, stringToColor("0"));
    } else {
      this.setColor(ColorKey.RSB_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.RSB_SELECTION, stringToColor("555555"));
      this.setColor(ColorKey.RSB_BUS, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_INSTANCE_BORDER, stringToColor("0"));
      this.setColor(ColorKey.RSB_INSTANCE_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_EXPANDED_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.RSB_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_CLOCK_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_RESET_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_INTERRUPT_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_DATA_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_CLOCK_ENABLE_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_PORT, stringToColor("2a5e6f"));
      this.setColor(ColorKey.RSB_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.RSB_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.RSB_INTERFACE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI4MM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI4LITE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI3_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXI4STREAM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.RSB_AXIINI_CONNECTION, stringToColor("469cb9"));

      this.setColor(ColorKey.RSB_INTERFACE_PORT, stringToColor("947058"));
      this.setColor(ColorKey.RSB_INTERFACE_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.RSB_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.RSB_COMMENT_TEXT, stringToColor("0"));
      // -----
      this.setColor(ColorKey.VSI_SYS_BACKGROUND, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_MARKERS, stringToColor("ffff00"));
      this.setColor(ColorKey.VSI_SYS_SELECTION, stringToColor("555555"));
      this.setColor(ColorKey.VSI_SYS_BUS, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_BORDER, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_INSTANCE_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_EXPANDED_HIERARCHY_FILL, stringToColor("ffffff"));
      this.setColor(ColorKey.VSI_SYS_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_RESET_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_INTERRUPT_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_DATA_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_CLOCK_ENABLE_NET, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_PIN_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_PORT, stringToColor("2a5e6f"));
      this.setColor(ColorKey.VSI_SYS_PORT_TEXT, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_MOVE_INSTANCE_COLOR, stringToColor("c89900"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI4MM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI4LITE_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI3_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXI4STREAM_CONNECTION, stringToColor("469cb9"));
      this.setColor(ColorKey.VSI_SYS_AXIINI_CONNECTION, stringToColor("469cb9"));

      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT, stringToColor("947058"));
      this.setColor(ColorKey.VSI_SYS_INTERFACE_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.VSI_SYS_PORT_FILL, stringToColor("ddd4d0"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_BORDER, stringToColor("0"));
      this.setColor(ColorKey.VSI_SYS_COMMENT_TEXT, stringToColor("0"));
    }

  }
  
  /**
   * Apply the set of default colors for the clock interaction view. The flag chooses between two sets for the
   * annotation, axis, grid, selection, tick and no-path colors; the remaining colors are the same for both.
   * 
   * @param defaultScheme boolean, true for the first color set, false for the second one
   */
  public void applyClockInteractionColors(boolean defaultScheme) {
    if (defaultScheme) {
      this.setColor(ColorKey.CLOCK_INTERACTION_ANNOTATION, Colors.stringToColor("98afc7"));
      this.setColor(ColorKey.CLOCK_INTERACTION_AXIS, Colors.stringToColor("98afc7"));
      this.setColor(ColorKey.CLOCK_INTERACTION_GRID, Colors.stringToColor("5c5c5c"));
      this.setColor(ColorKey.CLOCK_INTERACTION_SELECTION, Colors.stringToColor("ffffff"));
      this.setColor(ColorKey.CLOCK_INTERACTION_TICK, Colors.stringToColor("98afc7"));
      this.setColor(ColorKey.CLOCK_INTERACTION_NO_PATH, Colors.stringToColor("0"));
    } else {
      this.setColor(ColorKey.CLOCK_INTERACTION_ANNOTATION, Colors.stringToColor("404040"));
      this.setColor(ColorKey.CLOCK_INTERACTION_AXIS, Colors.stringToColor("404040"));
      this.setColor(ColorKey.CLOCK_INTERACTION_GRID, Colors.stringToColor("c0c0c0"));
      this.setColor(ColorKey.CLOCK_INTERACTION_SELECTION, Colors.stringToColor("ffff00"));
      this.setColor(ColorKey.CLOCK_INTERACTION_TICK, Colors.stringToColor("404040"));
      this.setColor(ColorKey.CLOCK_INTERACTION_NO_PATH, Colors.stringToColor("ffffff"));
    }
    // The six lines after the branch run whatever the flag is.
    this.setColor(ColorKey.CLOCK_INTERACTION_USER_IGNORED_PATHS, Colors.stringToColor("149bff"));
    this.setColor(ColorKey.CLOCK_INTERACTION_PARTIAL_FALSE_PATH, Colors.stringToColor("00ffff")); // cyan
    this.setColor(ColorKey.CLOCK_INTERACTION_PARTIAL_FALSE_PATH_UNSAFE, Colors.stringToColor("feab2d")); // orange
    this.setColor(ColorKey.CLOCK_INTERACTION_TIMED, Colors.stringToColor("ea600")); // green
    this.setColor(ColorKey.CLOCK_INTERACTION_TIMED_UNSAFE, Colors.stringToColor("f60000"));// red
    this.setColor(ColorKey.CLOCK_INTERACTION_PAIR_DATAPATH_ONLY, Colors.stringToColor("cc99ff"));
  }

  /**
   * Determine the number of available color keys.
   * 
   * @return int, the available key count
   */
  public static int countAvailableKeys() {
    // Counts ColorKey values whose isAvailable holds; listAvailableKeys returns the same keys, so
    // the two agree on size.
    int c = 0;
    for (ColorKey k : ColorKey.values()){
      if(k.isAvailable())
        c++;
    }
    return c;
  }

  /**
   * Get the number of physical blocks.
   * 
   * @return int, the physical block count
   */
  public static int getPhyBlockCount() {
      // Matches getPhyBlock, which maps 0 and 1 to the first two block keys and every other index
      // to the third.
      return 3;
  }

  /**
   * Get the fixed group size.
   * 
   * @return int, the group size
   */
  public static int getGroupSize() {
    // Fixed value; no method in this class uses it.
    return 0x07;
  }

  /**
   * Produce a list of the available color keys.
   * 
   * @return Collection<ColorKey>, the generated key list
   */
  public static Collection<ColorKey> listAvailableKeys() {
    // A new list on each call, in ColorKey.values order, so callers may change it freely.
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isAvailable())
        list.add(k);
    return list;
  }

  /**
   * The color keys that the legend of the device view lists: the available ones, or every key in
   * debug mode.
   *
   * @param all true for every key (debug mode)
   * @return List<ColorKey>, the keys in the order ColorKey.values() returns them
   */
  public static List<ColorKey> getColorKeys(boolean all) {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(all || k.isAvailable())
        list.add(k);
    return list;
  }
  /**
   * Get the current preferences instance if it is a DefaultSettings object.
   * 
   * @return DefaultSettings, the current settings object or null
   */
  public static DefaultSettings getCurrentBoScheme() {
    // Null whenever the shared instance isn't a DefaultSettings; the static helpers below all
    // treat that null as having nothing to report.
    Preferences prefs = Preferences.getInstance();
    if(!(prefs instanceof DefaultSettings))
      return null;
    return (DefaultSettings) prefs;
  }
  

  /**
   * Get all keys of the primary map of the current settings, sorted with a
   * NetObjectOrderComparator.
   * 
   * @return list with the recorded keys or null
   */
  public static Collection<ItemKey> listSortedMapKeysC() {
    // Returns null both when there are no current settings and when the map is empty, never an
    // empty list. The keys are copied into a new list first, so the sort doesn't touch the map.
    DefaultSettings config = Preferences.getCurrentBoScheme();
    if(config == null)
      return null;
    if(config.primaryMap.isEmpty())
    	return null;
    ArrayList<ItemKey> keysList = new ArrayList<ItemKey>();
    for(ItemKey obj : config.primaryMap.keySet())
      keysList.add(obj);
    Collections.sort(keysList, new NetObjectOrderComparator());
    return keysList;
  }
  
  /**
   * Get all keys of the secondary map of the current settings, sorted with a
   * PathOrderComparator.
   * 
   * @return list with the recorded keys or null
   */
  public static Collection<ItemKey> listSortedMapKeysD() {
	    // Same contract as listSortedMapKeysC, but over the secondary map and ordered by
	    // PathOrderComparator.
	    DefaultSettings config = Preferences.getCurrentBoScheme();
	    if(config == null)
	      return null;
	    if(config.secondaryMap.isEmpty())
	    	return null;
	    ArrayList<ItemKey> keysList = new ArrayList<ItemKey>();
	    for(ItemKey obj : config.secondaryMap.keySet())
	      keysList.add(obj);
	    Collections.sort(keysList, new PathOrderComparator());
	    return keysList;
	  }
  
  /**
   * Check whether primary map entries are available for this scheme.
   * 
   * @return boolean, true if at least one entry exists
   */
  public static boolean hasPrimaryEntries() {
    DefaultSettings config = Preferences.getCurrentBoScheme();
    if(config == null)
      return false;
    // False when the shared instance isn't a DefaultSettings.
    return !config.primaryMap.isEmpty();
  }

  /**
   * Determine all keys of type X.
   * 
   * @return Collection<ColorKey>, the color keys of type X
   */
  public static Collection<ColorKey> listTypeXKeys() {
    // The key-listing helpers below all walk ColorKey.values in order and build a new list on each
    // call.
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isTypeX())
        list.add(k);
    return list;
  }

  /**
   * Determine all keys that match the given flag.
   * 
   * @param set Boolean flag passed to each key's check, may be null
   * @return Collection<ColorKey>, the matching color keys
   */
  public static Collection<ColorKey> listMatchingKeys(Boolean set) {
    // Each key decides what a null flag matches; listAllColors passes null.
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.matches(set))
        list.add(k);
    return list;
  }
  
  /**
   * Determine all keys of type Y.
   * 
   * @return Collection<ColorKey>, the color keys of type Y
   */
  public static Collection<ColorKey> listTypeYKeys() {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isTypeY())
        list.add(k);
    return list;
  }

  /**
   * Collect the foreground and background colors of all keys matched with a null flag.
   * 
   * @return Collection<Color>, the list of colors provided by the preferences
   */
  public static Collection<Color> listAllColors() {
    // Every key listMatchingKeys(null) returns must have an entry in styles, since getStyle2 gives
    // null for a missing key and its fields are read without a check. A color used twice appears
    // twice in the list.
    Preferences prefs = getInstance();
    ArrayList<Color> list = new ArrayList<Color>();
    for(ColorKey k : listMatchingKeys(null)) {
      ElementStyle s = prefs.getStyle2(k);
      if(s.foreground != null)
        list.add(s.foreground);
      if(s.background != null)
        list.add(s.background);
    }
    return list;
  }
  
  /**
   * Collect the foreground and background colors of the current settings:
   * those of the primary map keys and those of both shared style maps.
   * 
   * @return Collection<Color>, the set of colors or null
   */
  public static Collection<Color> listSchemeColors() {
    // A HashSet, so a color used by several entries appears once. The result is null when the
    // primary map is empty, even if the two shared style maps hold colors.
    DefaultSettings scheme = getCurrentBoScheme();
    if(scheme == null)
      return null;
    HashSet<Color> colors = new HashSet<Color>();
    if(listSortedMapKeysC() == null)
    	return null;
    // ------------------
    // Primary config map
    // ------------------
    for (ItemKey key : listSortedMapKeysC()) {
      // Each primary map key must yield a non-null style here, because its fields are read without
      // a check.
      ElementStyle e = scheme.getItemStyle(key);
      if(e.foreground != null)
        colors.add(e.foreground);
      if(e.background != null)
        colors.add(e.background);
    }
    for (ElementStyle e : DefaultSettings.sharedStyles.values()) {
      if(e.foreground != null)
        colors.add(e.foreground);
      if(e.background != null)
        colors.add(e.background);
    }
    for (ElementStyle e : DefaultSettings.extraStyles.values()) {
      if(e.foreground != null)
        colors.add(e.foreground);
      if(e.background != null)
        colors.add(e.background);
    }
    return colors;
  }

  /**
   * List all colors stored in the color map of the current instance.
   * 
   * @return Collection<Color>, the stored colors
   */
  public static Collection<Color> listStoredColors() {
    Preferences prefs = getInstance();
    // Order follows HashMap iteration rather than key order, and the values are the stored Color
    // objects themselves.
    ArrayList<Color> colors = new ArrayList<Color>(prefs.colors.size());
    for(ColorKey k : prefs.colors.keySet())
      colors.add(prefs.colors.get(k));
    return colors;
  }
  
  /**
   * Determine all highlight keys.
   * 
   * @return Collection<ColorKey>, the color keys that indicate a highlight
   */
  public static Collection<ColorKey> listHighlightKeys() {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isHighlight())
        list.add(k);
    return list;
  }

  /**
   * Collect all keys of the mark type.
   * 
   * @return Collection<ColorKey>, the color keys that indicate a mark
   */
  public static Collection<ColorKey> listMarkKeys() {
    ArrayList<ColorKey> larray = new ArrayList<ColorKey>();
    for (ColorKey K : ColorKey.values()){
      if (K.isMark())
        larray.add(K);
    }

    return larray;
  }

  /**
   * Computes the index of the specified color on the current list of highlight
   * colors, or 0 if it is not found.
   * 
   * @param color Color choice whose index is determined
   */
  public int indexOfColor(Color color) {
    // Returns 0 both for a color found at the first position and for one not found, so callers
    // can't tell them apart; color must not be null, as equals is called on it. Example: if
    // getHighlightColors gives [c0, c1, c2], c2 yields 2 and an unknown color 0.
    Color[] colors = getHighlightColors();
    for(int i=0;i<colors.length;i++){
      if(color.equals(colors[i]))
        return i;
    }
    return 0;
  }

  /**
   * Determine all keys of the Na type.
   * 
   * @return Collection<ColorKey>, the color keys of the Na type
   */
  public static Collection<ColorKey> listNaKeys() {
    ArrayList<ColorKey> list = new ArrayList<ColorKey>();
    for(ColorKey k : ColorKey.values())
      if(k.isNa())
        list.add(k);
    return list;
  }

  /**
   * Collect the foreground and background colors of all keys of the Na type.
   * 
   * @return Collection<Color>, the collected colors
   */
  public static Collection<Color> listNaColors() {
    Preferences prefs = getInstance();
    ArrayList<Color> list = new ArrayList<Color>();
    for(ColorKey k : listNaKeys()) {
      // Same rule as listAllColors: each Na key must have a style, because its fields are read
      // without a check.
      ElementStyle s = prefs.getStyle2(k);
      if(s.foreground != null)
        list.add(s.foreground);
      if(s.background != null)
        list.add(s.background);
    }
    return list;
  }

  /**
   * Calculate the count number of available highlights.
   * 
   * @return int, the number of available highlight slots
   */
  public static int countHighlightSlots() {
    // Sizes the array getHighlightColors fills, so it must count exactly the keys that method
    // keeps.
    int c = 0;
    for(ColorKey k : ColorKey.values())
      if(k.isHighlight() && !k.equals(ColorKey.HIGHLIGHT_DEFAULT))
        c++;
    return c;
  }

  /**
   * Register the specified color in the highlight set. The slots are tried in
   * order from HIGHLIGHT_20 down to HIGHLIGHT_DEFAULT.
   * 
   * @param color Color, the color which is assigned to the next available slot
   * @param colors Collection<Color>, the user recorded highlight colors
   */
  public void assignHighlightColor(Color color, Collection<Color> colors) {
    // The slot array holds 21 keys, so the first branch below fires only when the caller's
    // collection holds exactly 21 colors.
    ColorKey[] slots = new ColorKey[]{ColorKey.HIGHLIGHT_20,
                                      ColorKey.HIGHLIGHT_19,
                                      ColorKey.HIGHLIGHT_18,
                                      ColorKey.HIGHLIGHT_17,
                                      ColorKey.HIGHLIGHT_16,
                                      ColorKey.HIGHLIGHT_15,
                                      ColorKey.HIGHLIGHT_14,
                                      ColorKey.HIGHLIGHT_13,
                                      ColorKey.HIGHLIGHT_12,
                                      ColorKey.HIGHLIGHT_11,
                                      ColorKey.HIGHLIGHT_10,
                                      ColorKey.HIGHLIGHT_9,
                                      ColorKey.HIGHLIGHT_8,
                                      ColorKey.HIGHLIGHT_7,
                                      ColorKey.HIGHLIGHT_6,
                                      ColorKey.HIGHLIGHT_5,
                                      ColorKey.HIGHLIGHT_4,
                                      ColorKey.HIGHLIGHT_3,
                                      ColorKey.HIGHLIGHT_2,
                                      ColorKey.HIGHLIGHT_1,
                                      ColorKey.HIGHLIGHT_DEFAULT};
    // ---------------------------------------------------------
    // Introduce the 0x14th pick directly whenever all slots full
    // ---------------------------------------------------------
    if(colors.size() == slots.length) {
      // Writes the map directly; setColor performs the same put and fires no event either.
      this.colors.put(ColorKey.HIGHLIGHT_20, color);
      return;
    }
    // --------------------------------------------------
    // Skip colors that are already assigned to a slot
    // --------------------------------------------------
    for(ColorKey slot : slots)
      if(color.equals(this.getColor(slot)))
        return;
    // --------------------------------------------------------
    // Assign the first slot whose color is not in use
    // --------------------------------------------------------
    for(ColorKey slot : slots)
      if(!colors.contains(this.getColor(slot))) {
        // Trace: if the recent colors include the current colors of HIGHLIGHT_20 and HIGHLIGHT_19
        // but not that of HIGHLIGHT_18, the new color goes to HIGHLIGHT_18. If every slot's color
        // is in the collection and its size isn't 21, no slot changes.
        this.setColor(slot, color);
        return;
      }
  }

  /**
   * Calculate the count number of available marks.
   * 
   * @return int, the number of available mark slots
   */
  public static int countMarkSlots() {
    // Counterpart of countHighlightSlots for marks, used to size the array getColors fills.
    int c = 0;
    for(ColorKey k : ColorKey.values())
      if(k.isMark() && !k.equals(ColorKey.MARK_DEFAULT))
        c++;
    return c;
  }

  /**
   * Register the specified color in the mark set. The slots are tried in
   * order from MARK_20 down to MARK_DEFAULT.
   * 
   * @param color Color, the color which is assigned to the next available slot
   * @param colors Collection<Color>, the user recorded marker colors
   */
  public void assignMarkColor(Color color, Collection<Color> colors) {
    // Same three steps as assignHighlightColor over the mark slots; the last loop writes the map
    // directly, which has the same effect as setColor.
    ColorKey[] slots = new ColorKey[]{ColorKey.MARK_20,
                                      ColorKey.MARK_19,
                                      ColorKey.MARK_18,
                                      ColorKey.MARK_17,
                                      ColorKey.MARK_16,
                                      ColorKey.MARK_15,
                                      ColorKey.MARK_14,
                                      ColorKey.MARK_13,
                                      ColorKey.MARK_12,
                                      ColorKey.MARK_11,
                                      ColorKey.MARK_10,
                                      ColorKey.MARK_9,
                                      ColorKey.MARK_8,
                                      ColorKey.MARK_7,
                                      ColorKey.MARK_6,
                                      ColorKey.MARK_5,
                                      ColorKey.MARK_4,
                                      ColorKey.MARK_3,
                                      ColorKey.MARK_2,
                                      ColorKey.MARK_1,
                                      ColorKey.MARK_DEFAULT};
    // ---------------------------------------------------------
    // Introduce the 0x14th pick directly whenever all slots full
    // ---------------------------------------------------------
    if(colors.size() == slots.length) {
      this.colors.put(ColorKey.MARK_20, color);
      return;
    }
    // --------------------------------------------------
    // Skip colors that are already assigned to a slot
    // --------------------------------------------------
    for(ColorKey slot : slots)
      if(color.equals(this.getColor(slot)))
        return;
    // --------------------------------------------------------
    // Assign the first slot whose color is not in use
    // --------------------------------------------------------
    for(ColorKey slot : slots) {
      if(!colors.contains(this.getColor(slot))) {
        this.colors.put(slot, color);
        return;
      }
    }
  }

  /**
   * Look up the color key for a device I/O bank.
   * 
   * @param bankId int, the bank number
   * @return ColorKey, the I/O bank color associated with the communicated ID
   */
  public static ColorKey getIoBank(int bankId) {
    // Ids 0 to 11 map straight by remainder, so 11 gives IO_BANK_0. Trace for 12: 12/10 is 1,
    // 12<<5 is 384 and 33^(12%33) is 33^12 = 45, so the id becomes 12+1+384*45 = 17293, and 17293
    // % 11 = 1 gives IO_BANK_1.
    if (bankId > 0x0B) {
	  // Scramble bank numbers above 11 before mapping them to one of the 11 keys
	  bankId += bankId / 0x0A + (bankId << 0x05) * (0x21 ^ bankId % 0x21);
	} 
    // A negative id leaves a negative remainder, which matches no case and ends at the warning
    // with IO_BANK_0; for example -3 % 11 is -3.
    switch (bankId % 0x0B) { 
	  case 0x00 : return ColorKey.IO_BANK_0;
	  case 0x01 : return ColorKey.IO_BANK_1;
	  case 0x02 : return ColorKey.IO_BANK_2;
	  case 0x03 : return ColorKey.IO_BANK_3;
	  case 0x04 : return ColorKey.IO_BANK_4;
	  case 0x05 : return ColorKey.IO_BANK_5;
	  case 0x06 : return ColorKey.IO_BANK_6;
	  case 0x07 : return ColorKey.IO_BANK_7;
	  case 0x08 : return ColorKey.IO_BANK_8;
	  case 0x09 : return ColorKey.IO_BANK_9;
	  case 0x0A : return ColorKey.IO_BANK_10;
  	}
    AppEnvironment.logWarning("Invalid bank ID");
    return ColorKey.IO_BANK_0;
  }

  /**
   * Map the given physical block reference to a color key.
   * 
   * @param  blockId The block index
   * @return The color key for the block
   */
  public static ColorKey getPhyBlock(int blockId) {
	// Negative indexes fall into the default case too.
	switch (blockId) {
		case 0x00 : return ColorKey.PHY_BLOCK_1;
		case 0x01 : return ColorKey.PHY_BLOCK_2;
		default : return ColorKey.PHY_BLOCK_3;
	}
  }

  /**
   * Get a highlight color positioned at the specified position.
   * 
   * @param pos int, the position to look up the highlight color
   * @return Color, the highlight color at the specified position
   */
  public Color getColorAt(int pos) {
    // pos must lie in 0..countHighlightSlots()-1 or the array access throws; the array is rebuilt
    // on every call.
    return this.getHighlightColors()[pos];
  }

  /**
   * Extract the highlight colors which are currently available.
   * 
   * @return Color[], list with the defined highlight colors
   */
  public Color[] getHighlightColors() {
    // Order follows ColorKey.values with the default key skipped; indexOfColor and getColorAt use
    // this same order.
    Color[] colors = new Color[countHighlightSlots()];
    int c = 0;
    for(ColorKey k : ColorKey.values())
      if(k.isHighlight() && !isDefaultHighlight(k))
        colors[c++] = this.getColor(k);
    return colors;
  }

  /**
   * Retrieve the default highlight color of this preferences object.
   * 
   * @return Color, the default color
   */
  public Color getDefaultHighlightColor() {
    return this.getColor(ColorKey.HIGHLIGHT_DEFAULT);
  }

  /**
   * Inquire whether the specified key is the default highlight key.
   * 
   * @return boolean, true if this is the default highlight color
   */
  public boolean isDefaultHighlight(ColorKey key) {
    return key == ColorKey.HIGHLIGHT_DEFAULT;
  }

	/**
	 * Mark counterpart of getColorAt; color_id must index into the array getColors builds, which
	 * is rebuilt on each call.
	 */
	public Color getColorAt2(int color_id){
		int mv_id=color_id;
		return getColors()[mv_id];}

	public Color[] getColors(){
		// The array is sized by countMarkSlots, which counts isMark keys, while this loop keeps
		// isMarkColor keys, so both predicates must pick the same non-default keys for the array
		// to be filled exactly.
		Color[] v=new Color [countMarkSlots()];
		int k = 0;
		for (ColorKey key :  ColorKey.values ()) {
			if (key.isMarkColor())
				if(!isMarkDefault(key))				
			   v[k++] = getColor (key);
		}
		return v;
	}
	
	public Color getMarkDefaultColor() {
		ColorKey key =ColorKey.MARK_DEFAULT;
	    return getColor (key);		
	}
	
	public boolean isMarkDefault(ColorKey key){
		return key==ColorKey.MARK_DEFAULT;
	}

	/**
	 * Neither accessor fires an event: setColor only puts, and getColor returns null for a key
	 * that has no color.
	 */
	public void setColor(ColorKey key,Color value){colors.put(key, value);}

	public Color     getColor(ColorKey key)   {return colors.get(key);}

	/**
	 * Returns the live map, so changes made through it bypass every setter.
	 */
	public HashMap<ColorKey, ElementStyle> getStyles2() {return styles;}

	public Set<ColorKey> getStyleKeys()           {return styles.keySet();}
	/**
	 * The base item-style accessors return null; callers must expect null unless a subclass
	 * overrides them.
	 */
	public HashMap<ItemKey, ElementStyle> getMarkerStyles() {return null;}
	public HashMap<ItemKey, ElementStyle> getLineStyles() {return null;}
	public Set<ItemKey> getMarkerKeys()                     {return null;}
	public Set<ItemKey> getLineKeys()                       {return null;}
	public Set<ItemKey> getSpanKeys()                       {return null;}
	public HashMap<Integer, IndexedStyle>       getIndexedStyles()               {return null;}

	/**
	 * Plain field access; unlike the load and copy paths, setFont2 applies no desktop scaling.
	 */
	public Font getFont2(){return font;}
	public void setFont2(Font font){this.font=font;}

	/**
	 * A missing context's schema is created as a copy of the default, so later edits to that
	 * context leave the default alone; the stored schema itself is returned, so edits to the
	 * result are kept.
	 */
	public SyntaxStyleSchema getSchema(EditorContext2 kind) {
		if (schemas.get(kind) == null)
			setSchema(kind, SchemaFactory.copySchema(getDefaultSchema()));
		return schemas.get(kind);
	}
	/**
	 * Stores the given object without copying it.
	 */
	public void setSchema(EditorContext2 kind, SyntaxStyleSchema schema) { schemas.put(kind, schema);}

	public SyntaxStyleSchema getDefaultSchema()                {return defaultSchema;}
	/**
	 * Stores without copying; getSchema copies it for contexts that have no schema yet.
	 */
	public void setDefaultSchema(SyntaxStyleSchema defaultSchema)   { this.defaultSchema=defaultSchema;}

	/**
	 * Loads the user file on the calling thread, then starts the palette initializer on a
	 * minimum-priority thread, handing it this instance, and returns without waiting for it.
	 */
	public void load()
	{
		// Load settings
		loadPreferenceFile(getPrefsPath(),false);

		Thread cpi =new ColorPaletteInitializer(this,"Initialize Color Palette");

		cpi.setPriority(Thread.MIN_PRIORITY);
		cpi.start();
	}

	/**
	 * Trace: prefs.ini looks for prefs.xml and loads it when present, else loads prefs.ini if that
	 * exists; a.patheme prefers a.xmltheme; z.xml loads z.xml, else falls back to z.ini.
	 * String.replace changes every occurrence of the suffix text in the path, not only the last
	 * one.
	 */
	public boolean loadPreferenceFile(String path,boolean system_wide_prefs) {
		try {
			if (path.endsWith(".ini")) {
				String xdg_file = path.replace(".ini", ".xml");
				if (new File(xdg_file).exists())
					return loadXmlFile(xdg_file,system_wide_prefs);
			} else if (path.endsWith("patheme")) {
				String xdg_file = path.replace("patheme", "xmltheme");
				if (new File(xdg_file).exists())
					return loadXmlFile(xdg_file,system_wide_prefs);
			} else if (path.endsWith(".xml") || path.endsWith("xmltheme")) {
				if (new File(path).exists())
					return loadXmlFile(path,system_wide_prefs);
			}

			if (path.endsWith(".xml")) path = path.replace(".xml", ".ini");
			if (!(new File(path).exists())) return false;

			// The finally clause fires an event with id 246 on every exit, including a false
			// return and an exception.
			return loadIniFile(path,system_wide_prefs);}
		finally{fireEvent(new FrameworkEvent(246, this));}}

	public boolean loadIniFile(String path,boolean system_wide_prefs)
	{
		// In interactive mode only system-wide files are read; a call for the user's own file
		// returns false here.
		if (AppEnvironment.isInteractive()&&!system_wide_prefs) return false;	
		try {
			Properties p;

			// Only IOException is caught; other exceptions from reading or applying the table go
			// to the caller.
			p = PropertiesFiles.load(new File(path), LocaleUtils.PROPERTIES_ENCODING);
			convertLegacyKeys(p);
			applyProperties(p);
		} catch (IOException eio) {
			AppEnvironment.printLine("Failed to load INI preferences file: " + eio.getMessage());
			return false;
		}
		return true;
	}

	// Rewrites keys that contain '/' or '#'
	protected void convertLegacyKeys(Properties p)
	{
		// Keys are collected first and changed in a second pass because Properties is a Hashtable,
		// whose key-set iterator fails when the table changes during the walk.
		ArrayList<Object> replace_list = new ArrayList<>();
		for (Object o : p.keySet()) {
			if (o instanceof String) {
				String s = ((String) o);
				if (s.contains("/")) replace_list.add(o);
				else if (s.contains("#")) replace_list.add(o);}}

		for (Object key : replace_list) {
			Object v = p.get(key);
			if (key instanceof String) {
				String s = sanitizeKey((String) key);
				// Example: a/b#c becomes a_b-c. If the new key already exists, its old value is
				// replaced by this one.
				p.put(s, v);
				p.remove(key);}}}

	protected String sanitizeKey(String key)
	{
		// toXmlName applies the same mapping, so keys read from an INI file match the element
		// names the XML writer uses.
		return key.replace("/", "_").replace("#", "-");
	}

	/** The name of the XML element of a key: the key as sanitizeKey makes it, which the reader takes back. */
	protected String toXmlName(String key)
	{
		return sanitizeKey(key);
	}

	// Generic function that loads some types of ElementStyle sections in the XML file

	protected abstract ElementStyle findStyle(String s1, String s2);

	/**
	 * list_node is one object-display section whose child elements are named after style keys,
	 * with attributes that describe the style; non-element children have no attributes and are
	 * passed over.
	 */
	protected void loadObjectDisplays(Node list_node)
	{
		ElementStyle e;
		String s1 = list_node.getNodeName();
		String s2;
		for (Node k = list_node.getFirstChild(); k != null; k = k.getNextSibling()) {
			s2 = k.getNodeName();
			if (s2 != null && k.hasAttributes()) {
				NamedNodeMap item_attributes = k.getAttributes();
				// the whole entry is applied once per attribute
				for (int j = 0; j < item_attributes.getLength(); j++) {

					//--- gather entry attributes
					ArrayList<Pair<String, String>> attributes = new ArrayList<>();
					for (int i = 0; i < item_attributes.getLength(); i++) {
						Node n = item_attributes.item(i);
						attributes.add(Pair.of(n.getNodeName(), n.getNodeValue()));}
					// The subclass lookup gets the first try; the ColorKey fallback below applies
					// only in the general_object_display section.
					e = findStyle(s1, s2);

					if (e == null && s1.equals("general_object_display")) {
						if (s2.equals("BUNDLE_NET_DISPLAY")) {
							// Renames the element to the bundle-net key, and the new name stays in
							// s2 for the rest of this element's passes.
							s2 = ColorKey.BUNDLE_NET.getKey();}
						if (isType(s2))
							e = styles.get(ColorKey.fromKey(s2));}

					// Elements whose name matches no style are skipped without a message.
					if (e != null) e.applyAttributes(attributes);}}}}

	protected boolean isType(String s2)
	{
		// Any exception other than IllegalArgumentException from fromKey goes to the caller.
		try {
			ColorKey.fromKey(s2);
			return true;}
		catch(IllegalArgumentException ex){
			return false;}}

	protected abstract boolean isSkippedNode(Node k);

	/**
	 * Example: in the general section, a CODE_EDITOR_TAB_SIZE element with value="4" puts
	 * CODE_EDITOR_TAB_SIZE=4 into p; in general_color the attribute read is color instead. Text
	 * and comment nodes have no attributes and add nothing.
	 */
	protected void loadGeneralAttributes(Properties p, Node list_node, String attribute_name)
	{
		String s;
		for (Node k = list_node.getFirstChild(); k != null; k = k.getNextSibling()) {
			if (isSkippedNode(k)) continue;
			s = k.getNodeName();
			// Syntax styles and the editor font are handled as nodes of their own before the
			// attribute copy, so they never land in p.
			if (s.equals("code_editor_syntax_styles")) {
				loadSyntaxStyles(k);}
			else if (s.startsWith("code_editor_syntax_styles_")){
				loadSyntaxStyles(k);}
			else if (s.equals("CODE_EDITOR_FONT")) {
				loadFontNode(k);}
			else if (k.hasAttributes()) {
				NamedNodeMap attributes = k.getAttributes();

				for (int i = 0; i < attributes.getLength(); i++) {
					Node n = attributes.item(i);

					if (!n.getNodeName().equals(attribute_name)) continue;
					// Only the attribute named attribute_name is copied; any other attribute on
					// the element is ignored.
					p.setProperty(s, n.getNodeValue());}}}}

	/**
	 * Each VIEW child becomes one ViewSettings, built from its sections and stored with
	 * putViewSettings, so a later view with the same NAME replaces an earlier one.
	 */
	protected void loadViews(Node list_viewSettings)
	{
		//iterate through the views
		for (Node k = list_viewSettings.getFirstChild(); k != null; k = k.getNextSibling()) {
			String viewName;
			if (k.getNodeName().equals("VIEW")) {
				//key: view kind, values: key-value-pairs

				StringSettings layers = new StringSettings();
				BooleanSettings general = new BooleanSettings();
				ColorSettings colors = new ColorSettings();
				OtherSettings other = new OtherSettings();
				NamedNodeMap attributes = k.getAttributes();
				// A VIEW element must carry a NAME attribute; getNamedItem returns null otherwise
				// and reading its value throws.
				viewName = attributes.getNamedItem("NAME").getNodeValue();
				//iterate through settings of view type
				for (Node settingsNode = k.getFirstChild(); settingsNode != null; settingsNode = settingsNode.getNextSibling()) {
					String nodeName = settingsNode.getNodeName();
					HashMap<String, String> keyValue = parseEntries(settingsNode);

					if (nodeName.equals("DEFAULT_LAYERS"))
						layers.setDefaults(keyValue);
					else if (nodeName.equals("LAYERS"))
						layers.setValues(keyValue);
					// Boolean.parseBoolean gives true only for true in any letter case, so any
					// other text stores false.
					if (nodeName.equals("DEFAULT_GENERAL_PROPERTIES")) {
						HashMap<String, Boolean> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							rawMap.put(entry.getKey(), Boolean.parseBoolean(entry.getValue()));}
						general.setDefaults(rawMap);}
					else if (nodeName.equals("GENERAL_PROPERTIES")) {
						HashMap<String, Boolean> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							rawMap.put(entry.getKey(), Boolean.parseBoolean(entry.getValue()));}
						general.setValues(rawMap);}
					else if (nodeName.equals("DEFAULT_COLORS")) {
						HashMap<ColorKey, Color> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							String keyName = entry.getKey();
							String value = entry.getValue();
							// Colors whose name matches no ColorKey are dropped.
							if(ColorKey.findByKey(keyName)==null) continue;
							rawMap.put(ColorKey.findByKey(keyName), Colors.stringToColor(value));}

						colors.setDefaults(rawMap);}
					else if (nodeName.equals("COLORS")) {
						HashMap<ColorKey, Color> rawMap = new LinkedHashMap<>();
						for (Map.Entry<String, String> entry : keyValue.entrySet()) {
							String keyName = entry.getKey();
							String value = entry.getValue();
							if(ColorKey.findByKey(keyName)==null) continue;
							rawMap.put(ColorKey.findByKey(keyName), Colors.stringToColor(value));}

						colors.setValues(rawMap);}
					else if (nodeName.equals("DEFAULT_OTHER_PROPERTIES"))
						other.setDefaults(keyValue);
					else if (nodeName.equals("OTHER_PROPERTIES"))
						other.setValues(keyValue);}

				putViewSettings(viewName, new ViewSettings(viewName, layers, general, colors, other));}}}

	/**
	 * Non-element children such as whitespace text return null attributes and are skipped, while
	 * each element needs NAME and value attributes. A repeated NAME keeps its first position with
	 * the later value, as LinkedHashMap does on reinsertion.
	 */
	private HashMap<String, String> parseEntries(Node s)
	{
		HashMap<String, String> result = new LinkedHashMap<>();
		for (Node k = s.getFirstChild(); k != null; k = k.getNextSibling()) {
			NamedNodeMap attributes = k.getAttributes();
			if (attributes == null) continue;
			result.put(attributes.getNamedItem("NAME").getNodeValue(), attributes.getNamedItem("value").getNodeValue());}
		return result;}

	/**
	 * Collects the attributes of each syntax_style child, builds one schema from them and stores
	 * it as the default or as one context's schema, depending on the node's name.
	 */
	protected void loadSyntaxStyles(Node n)
	{
		ArrayList<ArrayList<Pair<String, String>>> attrs = new ArrayList<>();

		for (Node k = n.getFirstChild(); k != null; k = k.getNextSibling()) {
			if (!k.getNodeName().equals("syntax_style") || !k.hasAttributes()) continue;

			ArrayList<Pair<String, String>> attributes = new ArrayList<>();
			NamedNodeMap item_attributes = k.getAttributes();
			for (int i = 0; i < item_attributes.getLength(); i++) {
				Node at = item_attributes.item(i);
				attributes.add(Pair.of(at.getNodeName(), at.getNodeValue()));}

			attrs.add(attributes);
		}

		// parseSchema builds one schema from the collected attribute lists; a null result skips
		// the assignment below.
		SyntaxStyleSchema defaultSchema = SchemaFactory.parseSchema(attrs);

		if (defaultSchema != null) {			

			CodeEditorHolder.prepareStyles(defaultSchema);
			CodeEditorHolder.applyStyleDefaults(defaultSchema);
			// Trace: code_editor_syntax_styles leaves an empty key and sets the default schema;
			// code_editor_syntax_styles_X leaves _X, and every underscore is then removed, so a
			// suffix such as _A_B reaches fromName as AB. Names fromName rejects are ignored.
			String key = n.getNodeName().replace("code_editor_syntax_styles", "");
			if (key.isEmpty()) {
				Preferences p = Preferences.getInstance();
				setDefaultSchema(defaultSchema);
				// Only the shared instance pushes the schema into the editor; any other instance
				// keeps it to itself.
				if (this.equals(p)) CodeEditorHolder.getEditor().setStyles(defaultSchema);}
			else {
				String paneType = key.replace("_", "");
				try {
					EditorContext2 kind = EditorContext2.fromName(paneType);
					setSchema(kind, defaultSchema);}
				catch (IllegalArgumentException ex) {;}}}

		// Files older than version 9: copy this schema to every pane
		if (fileVersion < 9)
			for (EditorContext2 context: EditorContext2.values()) setSchema(context, SchemaFactory.copySchema(defaultSchema));}

	protected void loadFontNode(Node fontNode)
	{
		ArrayList<Pair<String, String>> attributes = new ArrayList<>();
		NamedNodeMap item_attributes = fontNode.getAttributes();
		for (int i = 0; i < item_attributes.getLength(); i++) {
			Node at = item_attributes.item(i);
			attributes.add(Pair.of(at.getNodeName(), at.getNodeValue()));}

		// A null result from parseFont leaves the font as it was.
		Font font = SchemaFactory.parseFont(attributes);

		if (font != null) {
			Preferences p = Preferences.getInstance();

			this.font = font;
			// As with the syntax styles, only the shared instance updates the editor's font.
			if (this.equals(p)){
				CodeEditorHolder.getEditor().setFont(font);
				}
		}
	}

	/**
	 * The list is cleared first, so the file replaces its contents wholesale; entries lacking
	 * index or path are skipped.
	 */
	protected void loadRecentFiles(Node list_node, ArrayList<String> rfs)
	{
		Node n;
		rfs.clear();
		for (Node k = list_node.getFirstChild(); k != null; k = k.getNextSibling()) {
			n = k;
			if (n.getNodeName().equals("recent") && n.hasAttributes()) {
				NamedNodeMap attr = n.getAttributes();
				int idx = -1;
				String path = null;
				for (int i = 0; i < attr.getLength(); i++) {
					n = attr.item(i);
					switch (n.getNodeName()) {
					case "index":
						// An index that isn't a number throws NumberFormatException out of the
						// load.
						idx = Integer.valueOf(n.getNodeValue());
						break;
					case "path":
						path = n.getNodeValue();
						break;
					default:
						;}}

				if (idx != -1 && path != null) {
					// Trace: entries with indexes 2, 0, 1 and paths A, B, C in that order: 2
					// exceeds size 0, so A goes to 0, giving [A]; B goes to 0, giving [B, A]; C
					// goes to 1, giving [B, C, A], which matches the stored indexes.
					if (idx > rfs.size()) idx = rfs.size();
					rfs.add(idx, path);}}}}

	// Parses the XML file; returns true when no parser can be created, else whether the error handler flagged the file
	protected boolean validateXml(String xmlFile)
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

		// The check parse runs without DTD validation.
		dbf.setValidating(false);

		dbf.setNamespaceAware(true);
		// keep the check parse from resolving external entities
		try {
			// A parser that doesn't know one of these features throws
			// ParserConfigurationException, which is ignored so the check still runs without it.
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbf.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);}
		catch (ParserConfigurationException ex) {}
		DocumentBuilder parser;
		try {
			parser = dbf.newDocumentBuilder();}
		catch (ParserConfigurationException ex) {
			return true;}
		// The handler receives this instance; whatever the parse then throws, the method answers
		// with dirty.
		parser.setErrorHandler(new XmlErrorHandler(this));

		try {parser.parse(new InputSource(xmlFile));}
		catch (SAXException e) {return dirty; }
		catch (IOException e0) { return dirty;}
		catch (Throwable e1){ return dirty;}

		return dirty;}

	protected abstract boolean skipNode(Node k);

	public boolean loadXmlFile(String path,boolean system_wide_prefs)
	{
		// load settings from XML-file
		Properties p;
		NamedNodeMap at; // at = Attributes

		// Cleared before the check parse, so a flag from an earlier load doesn't carry over.
		dirty = false;
		if (AppEnvironment.isInteractive()&&!system_wide_prefs) return false;

		// A flagged file returns true without applying anything, the same answer a successful load
		// gives.
		if (validateXml(path)){
			 return true;}


		try {
			p = new Properties();
			Element xdg = PersistenceUtils.getDocument(path).getDocumentElement();

			// --- Parse the VERSION attribute
			if (xdg.hasAttributes()) {
				at = xdg.getAttributes();
				// Starts at -1 only when the root has attributes; the loop stops once VERSION has
				// been parsed. A non-numeric VERSION throws NumberFormatException, which none of
				// the catches below handle.
				fileVersion = -1;
				for (int i = 0; i < at.getLength(); i++) {
					Node n = at.item(i);

					if(n.getNodeName().equals("VERSION")) fileVersion = Integer.parseInt(n.getNodeValue());
					if (fileVersion != -1) {
						p.setProperty("VERSION", Integer.toString(fileVersion));
						break;}}}

			for (Node k = xdg.getFirstChild(); k != null; k = k.getNextSibling()) {
				// skipNode comes from the subclass and can hide any top-level section from this
				// switch.
				if (skipNode(k)) continue;

				switch (k.getNodeName()) {
				case "xdg_object_display":loadObjectDisplays(k); break;
				case "nocxgd_objs_display5": loadObjectDisplays(k); break;
				case "general_object_display": loadObjectDisplays(k); break;
				case "general_color": loadGeneralAttributes(p, k, "color"); break;
				case "general": loadGeneralAttributes(p, k, "value"); break;
				// The view section is read only while isAlwaysTrueF holds; saveXmlFile guards
				// writeViews with the same check.
				case "EMOTIONAL_VIEWS": if (AppEnvironment.isAlwaysTrueF()) loadViews(k);; break;
				default:}}

			// Style and color entries gathered above leave p here, and the remainder merges into
			// settings.
			applyProperties(p);
			if (getFont2() != null) {
				// Font.getSize ignores the transform, so rebuilding from name, style and size and
				// scaling again doesn't compound the scale across loads.
				setFont2(createScaledFont(getFont2().getName(), getFont2().getStyle(), getFont2().getSize()));
				}
		}
		catch (ParserConfigurationException | SAXException ex) {
		}
		catch (IOException e) {
			// An IOException is printed, yet the method still returns true, as it does after the
			// swallowed parse errors above.
			AppEnvironment.printLine("Failed to load XML preferences file: " + e.getMessage());
		}

		return true;}

	protected abstract void migrateLegacy(int fv, Properties p);

	protected void applyProperties(Properties p)
	{
		// fv stays 0 when p has no VERSION, so every version check below then applies.
		int fv = 0;

		String version = p.getProperty("VERSION");
		if (version != null) {
			fv = Integer.parseInt(version);
			p.remove("VERSION");}

		// Apply styles

		ElementStyle e;
		String key;
		for (ColorKey ck : styles.keySet()) {
			e = styles.get(ck);
			key = ck.getKey();
			version=p.getProperty(key);
			// For files older than version 5, stored styles are dropped and the built-in ones
			// stay; from 5 on each matching entry is parsed into the existing ElementStyle. Either
			// way the key leaves p, so it never reaches settings.
			if(fv<5) {
				p.remove(key);
			}else if (version!= null) {
				e.parseValue(version);
				p.remove(key);
			}
		}



		// Apply colors

		for (ColorKey ck : colors.keySet()) {
			// Colors apply for every version, but only for keys already in the color map; other
			// color entries stay in p and reach settings unless migrateLegacy takes them.
			key = ck.getKey();
			version=p.getProperty(key);
			if (version != null) {
				setColor(ck, Colors.stringToColor(version));
				p.remove(key);
			}
		}

		// Clean unused settings
		if (fv < 2) p.remove("PROJECTS_ROOT");

		// Migration sees only what the style and color passes left in p, and runs before the
		// merge, so its changes to p reach settings.
		migrateLegacy(fv, p);
		settings.putAll(p);

		// For files older than version 1, the window, editor, log and console colors go back to
		// built-in values, overriding any read just above.
		if (fv < 1) { // apply the defaults

			setColor(ColorKey.WINDOW_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.WINDOW_FOREGROUND, Colors.stringToColor("0"));
			setColor(ColorKey.CODE_EDITOR_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.CODE_EDITOR_FOREGROUND, Colors.stringToColor("0"));
			setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));

			setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND,Colors.stringToColor("a0b3f0"));
			setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT,new Color(255, 255, 215));
			setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
			setColor(ColorKey.CODE_EDITOR_CURSOR_COLOR,Color.black);

			if(AppEnvironment.isVitisAnalyzerMode()) {
				setColor(ColorKey.CODE_EDITOR_SELECTION_BACKGROUND,new Color(205, 225, 255));
				setColor(ColorKey.CODE_EDITOR_LINE_HIGHLIGHT,new Color(220, 240, 232));
				setColor(ColorKey.CODE_EDITOR_FIND_HIGHLIGHT_BACKGROUND, new Color(132, 250, 200));
				setColor(ColorKey.CODE_EDITOR_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(255, 250, 200));
				}

			setColor(ColorKey.LOG_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.LOG_FOREGROUND, Colors.stringToColor("0"));

			setColor(ColorKey.LOG_SELECTION_BACKGROUND,Colors.stringToColor("dff3fc"));
			setColor(ColorKey.LOG_LINE_HIGHLIGHT,new Color(255, 255, 215));
			setColor(ColorKey.LOG_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
			setColor(ColorKey.LOG_CURSOR_COLOR,Colors.stringToColor("0"));

			setColor(ColorKey.CONSOLE_BACKGROUND, Colors.stringToColor("ffffff"));
			setColor(ColorKey.CONSOLE_FOREGROUND, Colors.stringToColor("0"));
			setColor(ColorKey.CONSOLE_COMMAND_TEXT, Colors.stringToColor("0857f8"));

			setColor(ColorKey.CONSOLE_SELECTION_BACKGROUND, Colors.stringToColor("dff3fc"));
			setColor(ColorKey.CONSOLE_MATCHING_WORD_HIGHLIGHT_BACKGROUND, new Color(200, 255, 200));
			setColor(ColorKey.CONSOLE_ERROR_TEXT,Colors.stringToColor("e80505"));
			setColor(ColorKey.CONSOLE_WARNING_TEXT,Colors.stringToColor("c78d02"));
			setColor(ColorKey.CONSOLE_FIND_HIGHLIGHT_BACKGROUND, Colors.stringToColor("00ff00"));
			setColor(ColorKey.CONSOLE_CURSOR_COLOR,Colors.stringToColor("0"));}

		if (settings.getProperty("ENFORCE_LEGAL_IO_PLACEMENT") == null)
			settings.put("ENFORCE_LEGAL_IO_PLACEMENT", Boolean.TRUE.toString());

		// The raw CODE_EDITOR_STYLE text also stays in settings, since p was merged before this
		// read.
		SyntaxStyleSchema schema = SchemaFactory.schemaFromString((String) p.get("CODE_EDITOR_STYLE"));
		if (schema != null) {

			CodeEditorHolder.prepareStyles(schema);
			CodeEditorHolder.applyStyleDefaults(schema);
			CodeEditorHolder.getEditor().setStyles(schema);
			setDefaultSchema(schema);
			// The default and the editor share one schema object, while each context gets its own
			// copy.
			for (EditorContext2 context: EditorContext2.values()) setSchema(context, SchemaFactory.copySchema(schema));
			// These edits run after the copies were made, so they reach the default schema and the
			// editor's, not the per-context copies.
			if (fv < 6) {
				schema.getStyleByIndex(11).setEffect(2);
				schema.getStyleByIndex(11).setEffectColor(Color.RED);
				schema.getStyleByIndex(11).setStripeColor(Color.RED);
				schema.getStyleByIndex(12).setBackground(Color.YELLOW);
				schema.getStyleByIndex(12).setEffect(4);
				schema.getStyleByIndex(12).setEffectColor(Color.YELLOW);
				schema.getStyleByIndex(12).setStripeColor(Color.YELLOW);
				}
			}

		Font f = SchemaFactory.fontFromString((String) p.get("CODE_EDITOR_FONT"));
		if (f != null) {

			// The editor receives the font at the desktop scale; the font field isn't changed
			// here.
			Font scaledFont = createScaledFont(f.getName(), f.getStyle(), f.getSize());
			CodeEditorHolder.getEditor().setFont(scaledFont);;
			}

		int tempMin = 500;
		int tempMax = 7000;

		// Trace on a first load with Swing's stock delays of 750 ms initial and 4000 ms dismiss:
		// current is min(500, 750) = 500 and delay is max(7000, 4000) = 7000, so without stored
		// values tooltips appear after 500 ms and stay for 7000 ms.
		int current = Math.min(tempMin, ToolTipManager.sharedInstance().getInitialDelay());
		int delay = Math.max(tempMax, ToolTipManager.sharedInstance().getDismissDelay());

		// A stored value that doesn't parse falls back to the computed default, and the reshow
		// delay always equals the initial delay.
		int iDel = getPreference("TOOLTIP_INITIAL_DELAY", current);
		ToolTipManager.sharedInstance().setInitialDelay(iDel);
		ToolTipManager.sharedInstance().setReshowDelay(iDel);

		iDel = getPreference("TOOLTIP_DISMISS_DELAY", delay);
		ToolTipManager.sharedInstance().setDismissDelay(iDel);

		applyVersionFixups(fv);
		return;}

	/**
	 * Returns a font scaled by the desktop scale factor
	 *
	 * @param name
	 *            the font name
	 * @param style
	 *            a font style constant
	 * @param size
	 *            the font size
	 * @return a font scaled
	 */
	public Font createScaledFont(String name, int style, int size) {
		// Example: at 150 percent, a 12-point font keeps size 12 but gets a 1.5 by 1.5 transform,
		// so it draws 1.5 times as large.
		Font font = new Font(name, style, size);

		double scaleFactor = getScaleFactor();
		font = font.deriveFont(AffineTransform.getScaleInstance(scaleFactor, scaleFactor));
		return font;
	}

	private double getScaleFactor() {
		// desktop scaling percentage, 100 meaning no scaling
		int percent = SwingUtils.scalePercent(100);
		// The int is widened as unsigned, so only values from 0 up keep their meaning; 150 gives
		// 1.5.
		long scaleFactor = Integer.toUnsignedLong(percent);
		return scaleFactor / 100.0;
	}

	/**
	 * Appends to list without clearing it. Example: a b c with a limit of 2 adds a and b. Tokens
	 * are whitespace-separated and counted before decoding, so one that decodes to empty still
	 * uses up the limit; a non-numeric limit throws NumberFormatException.
	 */
	protected void loadTokenList( Properties properties, ArrayList<String> list, String keyName, String namOfItems,
			int defaultNumber ) {
		final String tmp = (String) properties.get( keyName );
		if( tmp != null ) {
			int count = 0;
			int nameNum = (properties.get( namOfItems ) == null) ? defaultNumber
					: Integer.parseInt( (String) properties.get( namOfItems ) );

			StringTokenizer tokens = new StringTokenizer( tmp );
			while( tokens.hasMoreTokens() && (count++ < nameNum) ) {
				String token = FileUtils2.decodeSpecialChars( tokens.nextToken() );
				if( token.isEmpty() ) {
					continue;
				}
				list.add( token );
			}
		}
	}

	/**
	 * Runs only while isAlwaysTrue holds. For files older than version 8 it reinstalls the first
	 * system-view color set and drops the path display, editor style and font keys and every key
	 * ending in _COLUMNS, collecting keys first so settings isn't changed while its key set is
	 * walked.
	 */
	private void applyVersionFixups(int version) {
		if( AppEnvironment.isAlwaysTrue() ) {
			if( version < 8 ) {
				applyBaseColors( true );

				removeProperty( "SHOW_PATH_IN_EDITOR" );
				removeProperty( "CODE_EDITOR_STYLE" );
				removeProperty( "CODE_EDITOR_FONT" );

				ArrayList<String> toRemove = new ArrayList<>();
				for( Object key : settings.keySet() ) {
					if( key instanceof String && ((String) key).endsWith( "_COLUMNS" ) ) {
						// Remove all '_COLUMNS' options
						toRemove.add( (String) key );
					}
				}
				for( String key : toRemove ) {
					removeProperty( key );
				}
			}
		}
	}

	/**
	 * No-op hooks and lookups for subclasses; the base lookups return null.
	 */
	public void onMetricsChanged( MetricsState metricsState ) {
	}

	public Map<String, Object> getMetricsProperties( MetricsState metricsState ) {
		return null;
	}

	public void registerSettingsBlock( SettingsBlock settingsBlock ) {
	}

	public void unregisterSettingsBlock( SettingsBlock settingsBlock ) {
	}

	public SettingsBlock getBlockByKey( String key ) {
		return null;
	}

	public SettingsBlock getBlockByName( String name ) {
		return null;
	}

	/**
	 * Compares only the style and color maps, relying on ElementStyle.equals; settings, font and
	 * schemas aren't compared.
	 */
	public boolean sameSettingsAs( Preferences preferences ) {
		if( !styles.equals( preferences.styles ) ) {
			return false;
		}
		if( !colors.equals( preferences.colors ) ) {
			return false;
		}
		return true;
	}

	/**
	 * Example: prefs.ini and prefs.xml are saved as prefs.xml, a.patheme as a.xmltheme; any other
	 * name, say notes.txt, is saved as key=value text.
	 */
	public void saveToFile( String fileName, boolean code_editorButtonPressed ) {
		String filenameWithExt = fileName;
		if( filenameWithExt.endsWith( ".ini" ) ) {
			filenameWithExt = filenameWithExt.replace( ".ini", ".xml" );
		} else if( filenameWithExt.endsWith( "patheme" ) ) {
			filenameWithExt = filenameWithExt.replace( "patheme", "xmltheme" );
		}

		if( filenameWithExt.endsWith( ".xml" ) ) {
			saveXmlFile( filenameWithExt, code_editorButtonPressed );
		} else if( filenameWithExt.endsWith( "xmltheme" ) ) {
			saveXmlFile( filenameWithExt, code_editorButtonPressed );
		} else {
			saveTextFile( filenameWithExt, code_editorButtonPressed );
		}
	}

	protected abstract void writeTextSections( BufferedWriter writer, BufferedWriter write_bbe_files )
			throws IOException;

	public void saveTextFile( String filename, boolean writeToJfile ) {
		if( AppEnvironment.isInteractive() ) {
			return;
		}

		if( !enabledFlag || !saveEnabled ) {
			return;
		}

		BufferedWriter outStream = null;
		FileWriter fw = null;
		BufferedWriter jcOutStream = null;
		try {
			outStream = new BufferedWriter( new OutputStreamWriter( new FileOutputStream( filename ), LocaleUtils.ENCODING ));
			if( AppEnvironment.isFeatureBbe() && writeToJfile ) {
				String generatedFileName = AppEnvironment.getSession().getPrefsDirectory() + FileUtils2.unixSeparator
						+ getJavaFileName();
				fw = new FileWriter( generatedFileName );
				jcOutStream = new BufferedWriter( fw );
			}

			// The first line says 9, not the VERSION constant's 10; read back, that is above every
			// version threshold applyProperties checks.
			outStream.write( "VERSION=9" );
			outStream.newLine();
			// Styles and colors are written only when the color map is non-empty: styles first,
			// then subclass sections, then colors, each sorted by its comparator.
			if( !colors.isEmpty() ) {
				for( ColorKey type : sortedColorKeys( styles.keySet() ) ) {
					final ElementStyle style = styles.get( type );
					final String name = type.getKey();

					outStream.write( name + "=" + style.toString() );
					outStream.newLine();

					if( jcOutStream != null ) {
						jcOutStream.write( style.formatEntry( name, "m_objectsDisplayProperties" ) );
						jcOutStream.newLine();
					}
				}
				writeTextSections( outStream, jcOutStream );

				for( ColorKey type : sortedColorKeys( colors.keySet() ) ) {
					final String name = type.getKey();
					final String hexColor = Colors.toHex( getColor( type ) );

					outStream.write( name + "=" + hexColor );
					outStream.newLine();
					if( jcOutStream != null ) {
						jcOutStream.write(
								"setGeneralColor(Type." + name + ", HColorUtils.stringToColor(\"" + hexColor + "\"));" );
						jcOutStream.newLine();
					}
				}
			}

			// These two puts change settings itself, so the encoded editor style and font stay in
			// memory after the save.
			settings.put( "CODE_EDITOR_STYLE", SchemaFactory.encodeStyles( CodeEditorHolder.getCurrent().getStyles() ) );
			settings.put( "CODE_EDITOR_FONT", SchemaFactory.encodeFont( CodeEditorHolder.getCurrent().getFont() ) );

			for( Object key : sortedKeys( settings.keySet() ) ) {
				// Every value is cast to String, and keys and values are written raw, without
				// Properties escaping.
				outStream.write( key + "=" + (String) settings.get( key ) );
				outStream.newLine();
			}
			if( outStream != null ) {
				outStream.flush();
			}
			if( jcOutStream != null ) {
				jcOutStream.flush();
			}
			if( fw != null ) {
				fw.flush();
			}

		} catch( IOException e ) {
			if( colorSchemeEnabled ) {
				String errMessage = "Failed to save the " + getProductName() + " user preferences file. Reason: '"
						+ e.getMessage() + "'";
				try {
					CustomOptionPane.showMessageDialog( null, errMessage, "Failed to Save User Preferences File",
							JOptionPane.ERROR_MESSAGE );
				} catch( Exception ignored ) {
					// ignored
				}
			}
			colorSchemeEnabled = false;
		} finally {
			// Each stream is closed quietly, so one close failure doesn't keep the others open.
			if( outStream != null ) {
				FileUtils2.closeQuietly( outStream );

			}
			if( jcOutStream != null ) {
				FileUtils2.closeQuietly( jcOutStream );
			}
			if( fw != null ) {
				FileUtils2.closeQuietly( fw );
			}
		}
	}

	/**
	 * Example: a key such as 32BIT can't start an XML name, so createElement throws DOMException
	 * and null comes back with nothing appended; that setting is then left out of the file.
	 */
	protected Element appendElement( Document doc, Element parent, String name,
			List<Pair<String, String>> attributes ) {
		String safeName = toXmlName( name );
		Element elem = null;
		try {
			elem = doc.createElement( safeName );
		} catch( DOMException e ) {
			return elem;
		}

		for( Pair pair : attributes ) {
			// Pair values are cast to String; the element keeps copies, so callers may clear and
			// refill the list after the call.
			elem.setAttribute( (String) pair.getFirst(), (String) pair.getSecond() );
		}

		parent.appendChild( elem );
		return elem;

	}

	protected abstract void writeSections( BufferedWriter outStream, Document doc, Element root ) throws IOException;

	public void saveXmlFile( String fileName, boolean creatJfileButtonPressed ) {
		if( AppEnvironment.isInteractive() ) {
			return;
		}

		if( !enabledFlag || !saveEnabled ) {
			return;
		}

		File f = new File( fileName );
		// A read-only file prints the notice once and returns; changedFlag is cleared below before
		// writing, even if the write then fails.
		if( f.exists() ) {
			if( !f.canWrite() ) {
				if( !changedFlag ) {
					changedFlag = true;
					AppEnvironment.printLine(
							"File " + FileUtils2.normalizePath( fileName ) + " is read-only. Changes to preferences will only be in memory." );
				}
				return;
			}
		}
		changedFlag = false;

		FileWriter fw = null;
		BufferedWriter w = null;

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();

			// The whole document is built in memory and saved in one call at the end, so an
			// exception while building skips the save.
			Document doc = builder.newDocument();

			Element root = doc.createElement( "preferences" );
			// Writes 10, the VERSION constant's value.
			root.setAttribute( "VERSION", StringUtils2.toString( 10 ) );
			doc.appendChild( root );

			if( AppEnvironment.isFeatureBbe() && creatJfileButtonPressed ) {
				String generatedFileName = AppEnvironment.getSession().getPrefsDirectory() + FileUtils2.unixSeparator
						+ getJavaFileName();
				fw = new FileWriter( generatedFileName );
				w = new BufferedWriter( fw );
			}

			// append styles
			writeObjectDisplays( w, doc, root );
			if( w != null ) {
				w.newLine();
			}

			// Subclass sections sit between the object displays and the general colors;
			// loadXmlFile's switch ignores names it doesn't list.
			writeSections( w, doc, root );

			// save the general colors
			writeGeneralColors( w, doc, root );
			if( w != null ) {
				w.newLine();
			}
			// The general section comes before the views, with its syntax-style and font elements
			// ahead of the sorted settings.
			writeGeneralSection( doc, root );

			if( AppEnvironment.isAlwaysTrueF() ) {
				writeViews( doc, root );
			}

			if( w != null ) {
				w.flush();
			}

			if( fw != null ) {
				fw.flush();
			}

			// PersistenceUtils writes the file in its default XML encoding, and loadXmlFile reads
			// it back through PersistenceUtils.getDocument.
			PersistenceUtils.saveXMLDocumentToFile( doc, fileName, PersistenceUtils.getDefaultXmlEncoding() );

		} catch( ParserConfigurationException p ) {
			p.printStackTrace();
			return;
		} catch( Exception e ) {
			// Any failure is printed and nothing is reported to the caller.
			e.printStackTrace();
			return;
		} finally {
			if( w != null ) {
				FileUtils2.closeQuietly( w );
			}

			if( fw != null ) {
				FileUtils2.closeQuietly( fw );
			}
		}
	}

	/**
	 * Replaces any settings already stored under the name while keeping its place in the order.
	 */
	public void putViewSettings( String viewName, ViewSettings viewSettings ) {
		namedBlocks.put( viewName, viewSettings );
	}

	public void removeViewSettings( String viewName ) {
		namedBlocks.remove( viewName );
	}

	/**
	 * The view setters do nothing for a view name that isn't stored.
	 */
	public void setViewString( String viewName, String field, String val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getLayerProperties().putLayer( field, val );
		}
	}

	public void setViewBoolean( String viewName, String field, Boolean val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getGeneralProperties().putProperty( field, val );
		}
	}

	/**
	 * Returns false both for an unknown view and for a field the view lacks.
	 */
	public Boolean getViewBoolean( String viewName, String field ) {
		if( namedBlocks.containsKey( viewName ) ) {
			Map<String, Boolean> properties = namedBlocks.get( viewName ).getGeneralProperties().getProperties();
			if( properties.containsKey( field ) ) {
				return properties.get( field );
			}
		}
		return false;
	}

	public void setViewColor( String viewName, ColorKey field, Color val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getColorProperties().putColor( field, val );
		}
	}

	/**
	 * Falls back to the shared instance's color, not this object's, so on a copy an unset view
	 * color reads the live preferences.
	 */
	public Color getViewColor( String viewName, ColorKey field ) {
		if( namedBlocks.containsKey( viewName ) ) {
			Map<ColorKey, Color> colors = namedBlocks.get( viewName ).getColorProperties().getColors();
			if( colors.containsKey( field ) ) {
				return colors.get( field );
			}
		}

		return Preferences.getInstance().getColor( field );//default
	}

	public void setViewOther( String viewName, String field, String val ) {
		if( namedBlocks.containsKey( viewName ) ) {
			namedBlocks.get( viewName ).getOtherProperties().putProperty( field, val );
		}
	}

	/**
	 * The live key set, so removing a name through it removes the view.
	 */
	public Set<String> getViewNames() {
		return namedBlocks.keySet();
	}

	public ViewSettings getViewSettings( String viewName ) {
		return namedBlocks.get( viewName );
	}

	/**
	 * Mirrors loadViews: each view gets its DEFAULT_ sections only when defaults exist, but its
	 * value sections whenever the group itself exists, with NAME and value attributes on every
	 * entry.
	 */
	protected void writeViews( Document doc, Element root ) {
		Element viewsElement = doc.createElement( "EMOTIONAL_VIEWS" );
		root.appendChild( viewsElement );

		for( String name : namedBlocks.keySet() ) {
			List<Pair<String, String>> viewAttributes = new ArrayList<Pair<String, String>>();
			viewAttributes.add( Pair.of( "NAME", name ) );

			// The attribute list is reused for every entry; appendElement copies the values, so
			// clearing it afterwards is harmless.
			final Element viewElement = appendElement( doc, viewsElement, "VIEW", viewAttributes );

			ViewSettings viewSettings = namedBlocks.get( name );
			StringSettings layerProperties = viewSettings.getLayerProperties();
			if( layerProperties != null ) {
				if( layerProperties.getDefaultLayers() != null ) {
					Element defaultLayersElement = doc.createElement( "DEFAULT_LAYERS" );
					viewElement.appendChild( defaultLayersElement );

					for( Map.Entry<String, String> entry : layerProperties.getDefaultLayers().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
						viewAttributes.add( Pair.of( "value", entry.getValue() ) );
						appendElement( doc, defaultLayersElement, "LAYER", viewAttributes );
					}
				}

				Element layersElement = doc.createElement( "LAYERS" );
				viewElement.appendChild( layersElement );

				// getLayers must not return null once the layer group exists.
				for( Map.Entry<String, String> entry : layerProperties.getLayers().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
					viewAttributes.add( Pair.of( "value", entry.getValue() ) );
					appendElement( doc, layersElement, "LAYER", viewAttributes );
				}
			}

			BooleanSettings generalProperties = viewSettings.getGeneralProperties();
			if( generalProperties != null ) {
				if( generalProperties.getDefaultProperties() != null ) {
					Element defaultGeneralPropElement = doc.createElement( "DEFAULT_GENERAL_PROPERTIES" );
					viewElement.appendChild( defaultGeneralPropElement );

					for( Map.Entry<String, Boolean> entry : generalProperties.getDefaultProperties().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
						viewAttributes.add( Pair.of( "value", Boolean.toString( entry.getValue() ) ) );
						appendElement( doc, defaultGeneralPropElement, "GENERAL_PROPERTY", viewAttributes );
					}
				}

				Element propsElement = doc.createElement( "GENERAL_PROPERTIES" );
				viewElement.appendChild( propsElement );

				for( Map.Entry<String, Boolean> entry : generalProperties.getProperties().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
					viewAttributes.add( Pair.of( "value", Boolean.toString( entry.getValue() ) ) );
					appendElement( doc, propsElement, "GENERAL_PROPERTY", viewAttributes );
				}
			}

			ColorSettings colorProperties = viewSettings.getColorProperties();
			if( colorProperties != null ) {
				if( colorProperties.getDefaultColors() != null ) {
					Element defaultColorsElement = doc.createElement( "DEFAULT_COLORS" );
					viewElement.appendChild( defaultColorsElement );

					for( Map.Entry<ColorKey, Color> entry : colorProperties.getDefaultColors().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey().getKey() ) );
						viewAttributes.add( Pair.of( "value", Colors.toHex( entry.getValue() ) ) );
						appendElement( doc, defaultColorsElement, "COLOR", viewAttributes );
					}
				}

				Element colorsElement = doc.createElement( "COLORS" );
				viewElement.appendChild( colorsElement );

				for( Map.Entry<ColorKey, Color> entry : colorProperties.getColors().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey().getKey() ) );
					viewAttributes.add( Pair.of( "value", Colors.toHex( entry.getValue() ) ) );
					appendElement( doc, colorsElement, "COLOR", viewAttributes );
				}
			}

			OtherSettings otherProperties = viewSettings.getOtherProperties();
			if( otherProperties != null ) {
				if( otherProperties.getDefaultProperties() != null ) {
					Element defaultOtherPropElement = doc.createElement( "DEFAULT_OTHER_PROPERTIES" );
					viewElement.appendChild( defaultOtherPropElement );

					for( Map.Entry<String, String> entry : otherProperties.getDefaultProperties().entrySet() ) {
						viewAttributes.clear();
						viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
						viewAttributes.add( Pair.of( "value", entry.getValue() ) );
						appendElement( doc, defaultOtherPropElement, "OTHER_PROPERTY", viewAttributes );
					}
				}

				Element propsElement = doc.createElement( "OTHER_PROPERTIES" );
				viewElement.appendChild( propsElement );

				for( Map.Entry<String, String> entry : otherProperties.getProperties().entrySet() ) {
					viewAttributes.clear();
					viewAttributes.add( Pair.of( "NAME", entry.getKey() ) );
					viewAttributes.add( Pair.of( "value", entry.getValue() ) );
					appendElement( doc, propsElement, "OTHER_PROPERTY", viewAttributes );
				}
			}
		}
	}

	protected abstract void writeOtherSections( Document doc, Element root );

	/**
	 * Syntax styles and the font go first and remove their keys from settings, so the sorted pass
	 * below doesn't write them again as plain values.
	 */
	protected void writeGeneralSection( Document doc, Element root ) {
		List<Pair<String, String>> generalAttributes = new ArrayList<Pair<String, String>>();
		Element generalElement = doc.createElement( "general" );
		root.appendChild( generalElement );

		writeSyntaxStyles( doc, generalElement );
		writeEditorFont( doc, generalElement );
		writeOtherSections( doc, generalElement );

		// Keys are sorted by PropertyKeyComparator; each becomes an element named after the key as
		// toXmlName renders it.
		for( Object key0 : sortedKeys( settings.keySet() ) ) {
			final String value = (String) settings.get( key0 );
			generalAttributes.clear();
			generalAttributes.add( Pair.of( "value", value ) );
			appendElement( doc, generalElement, key0.toString(), generalAttributes );
		}
	}

	/**
	 * The key is removed from settings so the list isn't also written as a plain value; indexes
	 * start at 0 in list order, which loadRecentFiles reads back.
	 */
	protected void writeRecentList( Document doc, Element root, String name, ArrayList<String> entries ) {
		List<Pair<String, String>> commonAttributes = new ArrayList<Pair<String, String>>();

		removeProperty( name );

		Element superEl = doc.createElement( name );
		root.appendChild( superEl );

		int index = 0;
		for( String p : entries ) {
			commonAttributes.clear();
			commonAttributes.add( Pair.of( "index", Integer.toString( index++ ) ) );
			commonAttributes.add( Pair.of( "path", p ) );
			appendElement( doc, superEl, "recent", commonAttributes );
		}

	}

	/**
	 * Removing the key first leaves this element as the only CODE_EDITOR_FONT entry; on load,
	 * loadGeneralAttributes routes that name to loadFontNode.
	 */
	private void writeEditorFont( Document doc, Element root ) {
		removeProperty( "CODE_EDITOR_FONT" );
		List<Pair<String, String>> commonAttributes = SchemaFactory.fontToEntries( getFont2() );
		appendElement( doc, root, "CODE_EDITOR_FONT", commonAttributes );
	}

	private void writeSyntaxStyles( Document doc, Element root ) {
		removeProperty( "code_editor_syntax_styles" );
		removeProperty( "CODE_EDITOR_STYLE" );

		Element superEl = doc.createElement( "code_editor_syntax_styles" );
		root.appendChild( superEl );

		SyntaxStyleSchema defaultSchema = getDefaultSchema();

		for( ArrayList<Pair<String, String>> params : SchemaFactory.styleEntries( defaultSchema ) ) {
			appendElement( doc, superEl, "syntax_style", params );
		}

		for( EditorContext2 context : EditorContext2.values() ) {
			// Names are the base name, an underscore and the context's toString; loadSyntaxStyles
			// strips the underscores before looking the context up.
			Element schemaElement = doc.createElement( "code_editor_syntax_styles_" + context );
			root.appendChild( schemaElement );

			// getSchema creates missing context schemas as a side effect, so writing fills the
			// schemas map.
			SyntaxStyleSchema schema = getSchema( context );

			for( ArrayList<Pair<String, String>> params : SchemaFactory.styleEntries( schema ) ) {
				appendElement( doc, schemaElement, "syntax_style", params );
			}
		}
	}

	/**
	 * The query starts with //, which searches the whole document that holds containerElement, so
	 * a match outside the container is returned too; a new element, by contrast, is appended to
	 * the container.
	 */
	protected Node getOrCreateNode( Node containerElement, String nodeName, String attribName, String attribValue )
			throws XPathExpressionException {
		NodeList entryList = queryNodes( containerElement, nodeName, attribName, attribValue );

		Node entry;
		if( entryList.getLength() == 0 ) {
			Document doc = containerElement.getOwnerDocument();
			Element newElement = doc.createElement( nodeName );
			containerElement.appendChild( newElement );

			if( attribName != null ) {
				newElement.setAttribute( attribName, attribValue );
			}

			entry = newElement;

		} else {
			entry = (Element) entryList.item( 0 );
		}

		return entry;
	}

	protected NodeList queryNodes( Node containerElement, String nodeName, String attribName, String attribValue )
			throws XPathExpressionException {
		XPath xpath = XPathFactory.newInstance().newXPath();

		// Example: nodeName recent, attribName path and attribValue /a give //recent[@path="/a"];
		// a value containing a double quote breaks the expression, and compile throws
		// XPathExpressionException.
		String query = "//" + nodeName;
		if( StringUtils2.isValid( attribName ) ) {
			query += "[@" + attribName + "=\"" + attribValue + "\"]";
		}

		XPathExpression xpathExpression = xpath.compile( query );
		NodeList entryList = (NodeList) xpathExpression.evaluate( containerElement, XPathConstants.NODESET );

		return entryList;
	}

	/**
	 * One element per color key in sorted order, named by the key with its hex text in the color
	 * attribute, plus a generated Java line per color when a writer is given.
	 */
	protected void writeGeneralColors( BufferedWriter outStream, Document doc, Element root ) throws IOException {
		List<Pair<String, String>> commonAttributes = new ArrayList<Pair<String, String>>();
		Element superEl = doc.createElement( "general_color" );
		root.appendChild( superEl );

		for( ColorKey key : sortedColorKeys( colors.keySet() ) ) {

			final String nodeName = key.getKey();
			final String nodeValue = Colors.toHex( getColor( key ) );

			commonAttributes.clear();
			commonAttributes.add( Pair.of( "color", nodeValue ) );
			appendElement( doc, superEl, nodeName, commonAttributes );

			if( outStream != null ) {
				outStream.write(
						"setGeneralColor(Type." + nodeName + ", HColorUtils.stringToColor(\"" + nodeValue + "\"));" );
				outStream.newLine();
			}
		}

	}

	/**
	 * The section element is written even when there are no styles; collectItems supplies each
	 * style's attributes.
	 */
	protected void writeObjectDisplays( BufferedWriter outStream, Document doc, Element root ) throws IOException {
		List<Pair<String, String>> commonAttributes = new ArrayList<Pair<String, String>>();
		Element objectsDisplayElement = doc.createElement( "general_object_display" );
		root.appendChild( objectsDisplayElement );

		if( !styles.isEmpty() ) {
			for( ColorKey key : sortedColorKeys( styles.keySet() ) ) {
				final ElementStyle style = styles.get( key );
				final String name = key.getKey();
				final ArrayList<Pair<String, String>> items = new ArrayList<Pair<String, String>>();
				style.collectItems( items );
				commonAttributes.clear();
				commonAttributes.addAll( items );
				appendElement( doc, objectsDisplayElement, name, commonAttributes );

				if( outStream != null ) {
					final String s = style.formatEntry( name, "m_objectsDisplayProperties" );
					outStream.write( s );
					outStream.newLine();
				}
			}
		}
	}

	/**
	 * Each sorter copies its input, so the caller's collection keeps its order; the comparators
	 * receive this instance.
	 */
	private Collection<Object> sortedKeys( Collection<Object> wtf ) {
		List<Object> combined = new ArrayList<>( wtf );
		Comparator<Object> byPreferenceDimension = new PropertyKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	protected Collection<String> sortedStrings( Collection<String> values ) {
		List<String> combined = new ArrayList<String>( values );
		Collections.sort( combined );

		return combined;
	}

	protected Collection<Integer> sortedIntegers( Collection<Integer> values ) {
		List<Integer> combined = new ArrayList<>( values );
		Collections.sort( combined );

		return combined;
	}

	protected Collection<ColorKey> sortedColorKeys( Collection<ColorKey> wtf ) {
		List<ColorKey> combined = new ArrayList<>( wtf );
		Comparator<ColorKey> byPreferenceDimension = new ColorKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	protected Collection<MetricKey> sortedMetricKeys( Collection<MetricKey> wtf ) {
		List<MetricKey> combined = new ArrayList<>( wtf );
		Comparator<MetricKey> byPreferenceDimension = new MetricKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	protected Collection<ItemKey> sortedItemKeys( Collection<ItemKey> wtf ) {
		List<ItemKey> combined = new ArrayList<>( wtf );
		Comparator<ItemKey> byPreferenceDimension = new ItemKeyComparator( this );
		Collections.sort( combined, byPreferenceDimension );

		return combined;
	}

	/**
	 * False from a read-only notice until the next save that reaches a writable file.
	 */
	public boolean canWrite() {
		return !changedFlag;
	}

	/**
	 * Nothing is written in interactive mode, with saving disabled or without a session. The
	 * session's prefs directory is created if missing, while the file saved is getPrefsPath, which
	 * resolvePath builds from the install root.
	 */
	public void store() {
		if( AppEnvironment.isInteractive() ) {
			return;
		}

		if( !enabledFlag || !saveEnabled ) {
			return;
		}

		AppPaths session = AppEnvironment.getSession();
		if( session == null ) {
			return;
		}

		final String pTofile = session.getPrefsDirectory();

		File dir = new File( pTofile );
		if( !dir.exists() ) {
			if( !dir.mkdirs() ) {
				AppEnvironment.printLine( "Failed to create directory: '" + pTofile + "'" );
				return;
			}
		}

		// true asks for the generated Java file as well, which is written only where the feature
		// flag allows it.
		saveToFile( getPrefsPath(), true );

	}

	/**
	 * With flag set, the store runs later on the event thread and the caller doesn't wait;
	 * otherwise it runs now on the caller's thread.
	 */
	public void storeAsync( boolean flag ) {
		if( flag ) {
			SwingUtilities.invokeLater( new Runnable() {
				@Override
				public void run() {
					store();
				}
			} );

		} else {
			store();
		}
	}

	protected abstract void copyInto( Preferences aS );

	/**
	 * The new instance runs the full constructor first, with activeMode, so initDefaultStyles
	 * fills it before the values below overwrite it; keys it has and this object lacks keep their
	 * built-in values.
	 */
	public Preferences copy() {
		Preferences that = AppEnvironment.isAnalyzerMode() ? new ReportPreferences( activeMode )
				: new DefaultSettings( activeMode );

		for( ColorKey type : styles.keySet() ) {
			final ElementStyle style = styles.get( type );
			// Each style is copied, so the two instances share no ElementStyle objects.
			final ElementStyle styleC = style.copy();
			that.styles.put( type, styleC );
		}

		copyInto( that );

		for( ColorKey type : colors.keySet() ) {
			Color color = getColor( type );
			// Color(int) ignores the alpha bits of getRGB, so the copied colors are opaque.
			that.setColor( type, new Color( color.getRGB() ) );
		}

		if( font != null ) {
			// The font is rebuilt at the desktop scale rather than shared.
			that.setFont2( createScaledFont( font.getName(), font.getStyle(), font.getSize() ) );
		}

		if( getDefaultSchema() != null ) {
			that.setDefaultSchema( SchemaFactory.copySchema( getDefaultSchema() ) );
		}

		if( schemas != null ) {
			if( !schemas.isEmpty() ) {
				// Only contexts already in schemas are copied; others are created from the copied
				// default on demand.
				for( EditorContext2 context : schemas.keySet() ) {
					that.setSchema( context, SchemaFactory.copySchema( getSchema( context ) ) );
				}
			}

		}

		// A null theme stores nothing, because putProperty ignores null values.
		that.setTheme( getTheme() );


		return that;
	}

	protected abstract void copyOtherInto( Preferences aS );

    /**
     * Walks this object's style keys and reads p's style for each, so p must hold a style for
     * every key this one has. Colors are taken for this object's keys only, and a key p lacks
     * becomes null here.
     */
    public void copyFrom(Preferences p) {
        Iterator<ColorKey> iter;
        ColorKey key;
        ElementStyle es, temp;

        Iterator<EditorContext2> iter2;
        EditorContext2 ec2;

        // copy styles
        iter = styles.keySet().iterator();
        while (iter.hasNext()) {
            key = iter.next();
            es = p.styles.get(key);
            temp = es.copy();
            styles.put(key, temp);
        }
        // copy other settings
        copyOtherInto(p);

        // copy colors
        iter = colors.keySet().iterator();
        while (iter.hasNext()) {
            key = iter.next();
            setColor(key, p.getColor(key));
        }

        // copy font
        if (p.getFont2() != null) {
            // Unlike copy, the font is rebuilt here without rescaling.
            font = new Font(p.getFont2().getName(), p.getFont2().getStyle(), p.getFont2().getSize());
        }

        // default schema
        if (p.getDefaultSchema() != null) {
             setDefaultSchema(SchemaFactory.copy(p.getDefaultSchema()));
        }

        // context schemas
        if ((schemas != null) && (!schemas.isEmpty())) {
            // Context schemas are copied only when this object already has some, and then for
            // every context p has.
            iter2 = p.schemas.keySet().iterator();
            while (iter2.hasNext()) {
                ec2 = iter2.next();
                setSchema(ec2, SchemaFactory.copy(p.getSchema(ec2)));
            }
        }

        setTheme(p.getTheme()); // copy theme
        // One event with id 245 announces the whole takeover; of the steps above only setTheme may
        // fire one as well.
        fireEvent(new FrameworkEvent(245, this, "ASSIGN THEME"));
    }

    ////////////////////////////////////////
    // API for styles
    ////////////////////////////////////////
    public static String getElementName(ColorKey key) {
        return key.getName();
    }

    public static String getItemName(ItemKey key) {
        return key.getName();
    }


    /**
     * Throws NullPointerException for a key that has no style; hasElement tells whether one
     * exists.
     */
    public boolean isVisible(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.visible;
    }

    /**
     * The item-key versions in this class do nothing or return false or null; subclasses that keep
     * item styles must override them.
     */
    public boolean isItemVisible(ItemKey key) {
        return false;
    }

    /**
     * No event fires when the value is unchanged; otherwise an event with id 245 carries the key's
     * name when sendTheEvent is set.
     */
    public void setVisible(ColorKey key, boolean visible, boolean sendTheEvent) {
        ElementStyle es = styles.get(key);
        if (es.visible == visible) {
            return;
        }

        es.visible = visible;
        // For style based changes, sometimes it's ok not to send the change event.
        if (sendTheEvent) {
            fireEvent(new FrameworkEvent(245, this, key.getName()));
        }
    }

    public void setItemVisible(ItemKey key, boolean visible, boolean sendTheEvent) {
    }


    public boolean isUnderlined(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.underlined;
    }


    public boolean isBold(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.bold;
    }

    public boolean isItemUnderlined(ItemKey key) {
        return false;
    }

    public boolean isItemBold(ItemKey key) {
        return false;
    }



    /**
     * The style setters below change the stored ElementStyle without firing an event, and throw
     * for a key without a style.
     */
    public void setBold(ColorKey key, boolean bOn) {
        ElementStyle es = styles.get(key);
        es.bold = bOn;
    }

    public void setItemBold(ItemKey key, boolean bOn) {
    }


    public Color getForeground(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.foreground;
    }

    public Color getItemForeground(ItemKey key) {
        return null;
    }


    public void setForeground(ColorKey key, Color color) {
        ElementStyle es = styles.get(key);
        es.foreground = color;
    }

    public void setItemForeground(ItemKey key, Color color) {
    }

    public boolean isItalic(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.italic;
    }

    public boolean isStrikeThrough(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.strikeThrough;
    }

    public boolean isItemItalic(ItemKey key) {
        return false;
    }

    public boolean isItemStrikeThrough(ItemKey key) {
        return false;
    }


    public void setStrikeThrough(ColorKey key, boolean bValue) {
        ElementStyle es = styles.get(key);
        es.strikeThrough = bValue;
    }

    public void setItemStrikeThrough(ItemKey key, boolean bValue) {
    }


    public Color getBackground(ColorKey key) {
        ElementStyle es = styles.get(key);
        return es.background;
    }

    public Color getItemBackground(ItemKey key) {
        return null;
    }



    public void setBackground2(ColorKey key, Color color) {
        ElementStyle es = styles.get(key);
        es.background = color;
    }

    public void setItemBackground(ItemKey key, Color color) {
    }

    public boolean hasProperty(String key) {
        return settings.containsKey(key);
    }

    public boolean hasElement(ColorKey key) {
        return styles.get(key) != null;
    }

    public ElementStyle getStyle2(ColorKey key) {
        return styles.get(key);
    }

    public ElementStyle getItemStyle(ItemKey key) {
        return null;
    }


    public void putStyle(ColorKey k, boolean bVisible, boolean bUnderlined, boolean bBold,
            Color background, boolean bItalic, boolean bStrikeThrough, Color foreground) {

        styles.put(k, new ElementStyle(this, bVisible, bUnderlined, bBold, background, bItalic, bStrikeThrough, foreground));
    }

    public void putItemStyle(ItemKey key, boolean bVisible, boolean bUnderlined, boolean bBold,
                 Color background, boolean bItalic, boolean bStrikeThrough, Color foreground) {
    }

    public void putLinkItemStyle(ItemKey key, boolean bActiveLinkColor, boolean bUnderlined, boolean bBold,
                 Color background, boolean bItalic, boolean bStrikeThrough, Color foreground) {
    }


    /**
     * The base net-bundle accessors return -1, false, 0 or null and ignore writes.
     */
    public int getBusIndex(int index) {
        return -1;
    }

    public int getMinNets(int index) {
        return -1;
    }

    public void setMinNets(int index, int num_nets) {
    }

    public int getMaxNets(int index) {
        return -1;
    }

    /**
     * Examples: min 2 and max 2 give 2 Net; 2 and 5 give 2 to 5 Nets; 2 and Integer.MAX_VALUE give
     * 2 or more Nets. With this class's -1 for both bounds the text is -1 Net.
     */
    public String describeNetCount(int index) {
        int min_nets = getMinNets(index);
        int max_nets = getMaxNets(index);
        String net_description;
        if (min_nets == max_nets) {
            net_description = (min_nets + " " + "Net");
        } else {
            if (max_nets < Integer.MAX_VALUE) {
                net_description = (min_nets + " to " + max_nets + " Nets");
            } else {
                net_description =  (min_nets + " or more Nets");
            }
        }
        return net_description;
    }



    public void setMaxNets(int index, int num_nets) {
    }


    public boolean isNetBundled(int index) {
        return false;
    }


    public void setNetBundled(int index, boolean enabled) {
    }

    public boolean isNetBundleEnabled(int index) {
        return isNetBundled(index);
    }

    public static boolean shouldRemoveStaleDebugFiles() {
        final String OPTION_NAME = "REMOVE_STALE_DEBUG_FILES";
        final boolean DEFAULT = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT);
    }

    public int getNetValue(int index) {
        return 0;
    }

    public void setNetValue(int index, int p_value) {
    }


    public Color getNetColor(int index) {
        return null;
    }



    public void setNetColor(int index, Color p_color) {
    }

    // CODE EDITOR

    /**
     * Sets the tab size for the document edited by the editors
     */
    public static void setTabSize(int tabSize) {
        // The static editor accessors here all read or write the shared instance, each with the
        // default written in its call.
        getInstance().setIntPreference("CODE_EDITOR_TAB_SIZE", tabSize);
    }

    /**
     * Returns the tab size for the document edited by the editors
     */
    public static int getTabSize() {
        return getInstance().getPreference("CODE_EDITOR_TAB_SIZE", 4);
    }

    /**
     * Returns the limit of the text editors undo queue
     */
    public static int getUndoLimit() {
        return getInstance().getPreference("CODE_EDITOR_UNDO_LIMIT", 100);
    }

    /**
     * Returns the maximum number of strings tracked by the text editors find history
     */
    public static int getFindHistoryLimit() {
        return getInstance().getPreference("CODE_EDITOR_MAX_FIND_HISTORY_LENGTH", 20);
    }

    /**
     * Returns true if empty lines must be ignores when toggling line comments
     */
    public static boolean skipEmptyLinesOnLineComments() {
        final String OPTION_NAME = "CODE_EDITOR_SKIP_EMPTY_LINES_ON_LINE_COMMENTS";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean isSyntaxCheckingEnabled() {
        final String OPTION_NAME = "CODE_EDITOR_ENABLE_SYNTAX_CHECKING";
        // The default comes from the editor's own settings, so an unset key follows the editor.
        final boolean DEFAULT_VALUE = CodeEditorHolder.getSettings().isSyntaxCheckingEnabled();
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean isLspEnabled() {
        final String OPTION_NAME = "CODE_EDITOR_LSP_ENABLE_2020_1";
        final boolean DEFAULT_VALUE = CodeEditorHolder.getSettings().isLspEnabled();
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean displaySyntaxWarnings() {
        final String OPTION_NAME = "CODE_EDITOR_DISPLAY_SYNTAX_WARNINGS";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean displaySyntaxNotes() {
        final String OPTION_NAME = "CODE_EDITOR_DISPLAY_SYNTAX_NOTES";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean isCodeFoldingEnabled() {
        final String OPTION_NAME = "CODE_EDITOR_ENABLE_CODE_FOLDING";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean displayLineNumbers() {
        return getInstance().getBooleanPreference("CODE_EDITOR_DISPLAY_LINE_NUMBERS", true);
    }

    public static boolean displayMatchingWords() {
        return getInstance().getBooleanPreference("CODE_EDITOR_DISPLAY_MATCHING_WORDS", true);
    }

    public static boolean indentOnPasting() {
        return getInstance().getBooleanPreference("CODE_EDITOR_INDENT_ON_PASTING", false);
    }

    public static int getAutoIntelliHintsDelay() {
        return getInstance().getPreference("CODE_EDITOR_AUTO_INTELLIHINTS_DELAY", 200);
    }


    public static String getTabKeyName() {
        return "TabKey";
    }

    public static boolean useAltKeyForColumnSelection() {
        final String OPTION_NAME = "CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION";
        final boolean DEFAULT_VALUE = false;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean synchronizeSplitViewScrolling() {
        final String OPTION_NAME = "CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING";
        final boolean DEFAULT_VALUE = false;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean openOnBreakSimulation() {
        final String OPTION_NAME = "CODE_EDITOR_OPEN_ON_BREAK_SIMULATION";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static boolean goToBreakpointSimulation() {
        final String OPTION_NAME = "CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION";
        final boolean DEFAULT_VALUE = true;
        return getInstance().getBooleanPreference(OPTION_NAME, DEFAULT_VALUE);
    }

    public static void setAlwaysTabIfSelection(boolean b) {
        getInstance().setBooleanPreference("CODE_EDITOR_ALWAYS_TAB_IF_SELECTION", b);
    }

    public static boolean isAlwaysTabIfSelection() {
        return getInstance().getBooleanPreference("CODE_EDITOR_ALWAYS_TAB_IF_SELECTION", true);
    }

    /**
     * Stores the inverse, as replacing tabs means not using the tab character;
     * isReplaceTabWithSpace inverts it back.
     */
    public static void setReplaceTabWithSpace(boolean b) {
        getInstance().setBooleanPreference("CODE_EDITOR_USE_TAB_CHARACTER", !b);
    }

    public static boolean alwaysTrue() {
        return true;
    }

    public static boolean avoidLoops() {
        // These getters return false while their feature is off in AppMode, whatever value is
        // stored.
        if (AppMode.isRsbRoutingEnabled()) {
            return getInstance().getBooleanPreference("RSB_AVOID_LOOPS" ,false);
        }
        return false;
    }

    public static boolean flexiblePinGaps() {
        if (AppMode.isRsbRoutingEnabled()) {
            return getInstance().getBooleanPreference("RSB_FLEXIBLE_PIN_GAPS", false);
        }
        return false;
    }

    public static boolean bundleNets() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_NETS", false);
        }
        return false;

    }

    public static boolean bundleNetsByPinDirection() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_NETS_BY_PIN_DIRECTION", true);
        }
        return false;
    }

    public static boolean bundleNetsByType() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_NETS_BY_TYPE", true);
        }
        return false;
    }

    public static boolean bundleHardenedConnections() {
        if (AppMode.isRsbBundlingEnabled()) {
            return getInstance().getBooleanPreference("RSB_BUNDLE_HARDENED_CONNECTIONS", false);
        }
        return false;
    }


    public static boolean isReplaceTabWithSpace() {
        return !getInstance().getBooleanPreference("CODE_EDITOR_USE_TAB_CHARACTER", false);
    }

    public static boolean showPathInEditor() {
        return getInstance().getBooleanPreference("SHOW_PATH_IN_EDITOR", true);
    }

    /**
     * Returns a limit for the number messages displayed in the message tabs.
     */
    public static int getMsgDisplayLimit() {
        return getInstance().getPreference("MSG_DISPLAY_LIMIT", 1000);
    }
    /**
     * Sets a limit for the number messages displayed in the message tabs.
     */
    public static void setMsgDisplayLimit(int limit) {
        getInstance().setIntPreference("MSG_DISPLAY_LIMIT", limit);
    }

    /**
     * Returns display density String, The valid values may be "Comfortable" or "Compact"; "Comfortable" is default "Compact" supports a more dense rendering.
     */
    public static String getDisplayDensity() {
        String density = getInstance().getStringProperty("DISPLAY_DENSITY", "Comfortable");
        // Example: Compact is kept, while compact in lower case, an empty value or any other word
        // reads as Comfortable.
        if (!StringUtils2.isValid(density) || !(density.equals("Comfortable") || density.equals("Compact"))) {
            density = "Comfortable";
        }
        return density;
    }

    /**
     * Sets display density as a String with the values "Comfortable" or "Compact"; "Comfortable" is default "Compact" supports a more dense rendering.
     */
    public static void setDisplayDensity(String density) {
        getInstance().setPreference("DISPLAY_DENSITY", density);
    }

    /**
     * Returns the HiDPI scaling type; only 2 and 3 are accepted, 2 is the default
     */
    public static int getScalingType() {
        int scalingType = getInstance().getPreference("SCALING_TYPE", 2);
        // Example: a stored 4, or text that isn't a number, reads as 2.
        if (scalingType != 2 && scalingType != 3) {
            scalingType = 2;
        }
        return scalingType;
    }

    /**
     * Sets the HiDPI scaling type
     */
    public static void setScalingType(int scalingType) {
        getInstance().setIntPreference("SCALING_TYPE", scalingType);
    }

    /**
     * Returns the HiDPI scale in percent; values not in ITEM_IDS fall back to the default of 100
     */
    public static int getScaleBy() {
        int default_scale = 100;
        int scaleBy = getInstance().getPreference("SCALE_BY", default_scale);
        // Example: 125 is in ITEM_IDS and is returned; 110 isn't and reads as 100.
        if (Preferences.ITEM_IDS.contains(scaleBy)) {
            return scaleBy;
        }
        return default_scale;
    }

    /**
     * Sets the HiDPI scale in percent
     */
    public static void setScaleBy(int scaleBy) {
        getInstance().setIntPreference("SCALE_BY", scaleBy);
    }

    public void setFilePreference(String name, File f) {
        if (!StringUtils2.isValid(name)) {
            throw new IllegalArgumentException("setFilePreference: key " + name + " is invalid");
        }
        // Stored as a URI string; a null file passes null on, which putProperty ignores, so any
        // old value stays.
        setPreference(name, f != null ? f.toURI().toString() : null);
    }

    public File getFilePreference(String name, File defVal) {
        File f = defVal;
        if (StringUtils2.isValid(name)) {
            String s;
            String def = defVal != null ? defVal.toURI().toString() : null;
            s = settings.getProperty(name, def);
            if (StringUtils2.isValid(s)) {
                try {
                    // Example: file:/tmp/a gives /tmp/a. A malformed URI, or one File(URI) rejects
                    // such as an http URI, leaves the default.
                    f = new File(URI.create(s));
                } catch (Exception e) {
                    // bad URI that leads to illegal argument or what not
                }
            }
        }

        return f;
    }


    /**
     * Convenience method that calls getListProperty(key,null)  See getListProperty(String,String) doc
     */
    public List<String> getList(String key) {
        return getListProperty(key, null);
    }

    /** The list stored under key; see getListProperty(String,String). */
    public List<String> getList(String key, String defVal) {
        return getListProperty(key, defVal);
    }

    /**
     * Provided by subclasses to deliver the list stored under key. Returning null falls back to the single value held in the properties.
     */
    protected abstract List<String> getRecentList(String key, String defVal);

    /**
     * Returns the list stored under key. When validate is set, only entries naming existing files are kept.
     */
    public List<String> getValidList(String key, boolean validate) {
        // The result is never null. When validation runs, a new list is returned; otherwise the
        // list from getRecentList may be returned as is.
        List<String> values = getList(key);

        if (validate && CollectionUtils.isNotEmpty(values)) {
            List<String> validated = new ArrayList<String>(values.size());

            for (String s : values) {
                if (FileUtils2.exists(s)) {
                    validated.add(s);
                }
            }

            return validated;
        }

        return values != null ? values : new ArrayList<String>();
    }

    /**
     * Provided a key name and default value invoke getRecentList and, if it returns a non-null list, return that list. Otherwise it uses the value from the Properties table and if that is valid initializes an array list with that one element.
     */
    public List<String> getListProperty(String key, String defVal) {
        List<String> v = getRecentList(key, defVal);

        if (v != null) {
            return v;
        }

        ArrayList<String> params = new ArrayList<String>(1);
        // Falls back to the single value in settings or defVal, and gives an empty list when that
        // isn't valid.
        String s = settings.getProperty(key, defVal);
        if (StringUtils2.isValid(s)) {
            params.add(s);
        }
        return params;
    }

    public String getStringProperty(String key, String defVal) {
        String s = defVal;
        if (key != null) {
            // A null key returns defVal without touching the table.
            s = settings.getProperty(key, defVal);
        }
        return s;
    }

    /** The stored text of key, or defVal when the key is absent. */
    public String getPreference(String key, String defVal) {
        return getStringProperty(key, defVal);
    }

    public int getPreference(String key, int defVal) {
        int i = defVal;
        if (key != null) {
            String str = settings.getProperty(key);
            if (str != null) {
                try {
                    // Example: 12 gives 12, while 12x or an empty value falls back to defVal.
                    i = Integer.parseInt(str);
                } catch (Exception e) {
                    i = defVal;
                }
            }
        }
        return i;
    }

    public boolean getBooleanPreference(String key) {
        return getBooleanPreference(key, false);
    }

    public boolean getBooleanPreference(String key, boolean defVal) {
        boolean b = defVal;
        if (key != null) {
            String str = settings.getProperty(key);
            if (str != null) {
                // Boolean.valueOf is true only for true in any letter case, so yes or 1 read as
                // false.
                b = Boolean.valueOf(str);
            }
        }
        return b;
    }

    public boolean hasPreference(String key) {
        String val = settings.getProperty(key);
        return val != null;
	}

    public Rectangle getRectanglePreference(String name, Rectangle defVal) {
        Rectangle bounds = defVal;
        String str = settings.getProperty(name);

        try {
            if(str != null)  {

                // Example: 10 20 300 200 gives a 300 by 200 rectangle at 10,20; three or five
                // numbers keep defVal, and so does a non-number.
                ArrayList<Integer> vals = new ArrayList<Integer>();
                StringTokenizer tok = new StringTokenizer(str);
                while (tok.hasMoreTokens()) {
                    vals.add(Integer.parseInt(tok.nextToken()));
                }
                if (vals.size() == 4) {
                    bounds = new Rectangle(vals.get(0), vals.get(1), vals.get(2), vals.get(3));
                }
            }
        } catch (NumberFormatException e) {
           //bounds remains defVal
        }
        return bounds;
    }

    public void removeProperty(String key) {
        if (key != null) {
            // A null key is ignored, and removals fire no event.
            settings.remove(key);
        }
    }

    public void clearProperties() {
        settings.clear();
    }

    /**
     * Stores the value and notifies listeners when it changed. Invalid keys and null values are ignored.
     */
    private void putProperty(String key, String val) {
        if (!StringUtils2.isValid(key) || val == null) {
            return;
        }

        String oldVal = settings.getProperty(key);
        // Example: setting 4 while 4 is stored changes nothing and fires nothing.
        if (oldVal == null || !oldVal.equals(val)) {
            settings.setProperty(key, val);
            fireEvent(new FrameworkEvent(245, this, key)); // Notify listeners.
        }
    }

    /**
     * Clears the colors and initializes them again.
     */
    public void resetColors() {
        // selectMode also puts every built-in style again and resets the font and schemas, not
        // only the colors; with the starting values alternateIndex 1 picks initElementStyles.
        colors.clear();
        selectMode(alternateIndex);
    }

    public void applyEditorFont() {
        // The editor's default font goes both into this object and into the editor's current
        // settings; no event fires.
        Font ceFont = CodeEditorHolder.getDefaultSettings().getFont();
        setFont2(ceFont);
        CodeEditorHolder.getSettings().setFont(ceFont);
    }

    public void applyEditorStyles() {
        SyntaxStyleSchema cesss = CodeEditorHolder.getDefaultSettings().getStyles();
        // Every context gets the same schema object, as in applySyntaxStyles.
        setDefaultSchema(cesss);

        EditorContext2[] ecs = EditorContext2.values();
        for (EditorContext2 ec : ecs) {
            setSchema(ec, cesss);
        }
        CodeEditorHolder.getSettings().setStyles(cesss);
    }

    public void resetStyles() {
        // Resets only the code editor colors; the element styles and other colors stay as they
        // are.
        initCodeEditorColors();
    }

    public void removePreference(String key) {
        removeProperty(key);
    }

    /**
     * Each key goes through removeProperty, which ignores null keys and fires no event.
     */
    public void removePreferences(Collection<String> keys) {
        Iterator<String> itr = keys.iterator();
        while (itr.hasNext()) {
            String key = itr.next();
            removeProperty(key);
        }
    }

    /*
     * Helper method that clears the specified list and fills it with the values of c.
     */
    protected void replaceList(List<String> list, List<String> c) {
        // list and c must be different objects: if they are the same, clear empties c as well and
        // the result is empty.
        list.clear();
        list.addAll(c);
    }

    /**
     * Lets subclasses store a list value. Returns false when the list was not handled.
     */
    protected abstract boolean restoreRecentList(String key, List<String> values);

    /**
     * Sets as the value of the specified preference the 'values' parameter.
     */
    public void setListPreference(String key, List<String> values) {
        if (!CollectionUtils.isNotEmpty(values)) {
            // A null or empty list goes to restoreRecentList as a new empty list, and its return value is
            // ignored. The properties table is left untouched in this case.
            restoreRecentList(key, new ArrayList<>());
            return;
        }

        // if subclass was unable to process the list then just save the first value in the Properties table.
        if (!restoreRecentList(key, values)) {
            // Only a one-entry list has a fallback in settings; a longer list the subclass refuses
            // isn't stored.
            if (values.size() == 1) {
                putProperty(key, values.get(0));
            }
        }
    }

    public void setPreference(String key, String strValue) {
        putProperty(key, strValue);
    }

    public void setIntPreference(String key, int intValue) {
        String val = Integer.toString(intValue);
        putProperty(key, val);
    }

    public void setBooleanPreference(String key, boolean b) {
        String val = StringUtils2.booleanToString(b);
        putProperty(key, val);
    }

    public void setRectanglePreference(String name, Rectangle bounds) {
        // Writes the space-separated form getRectanglePreference parses; bounds must not be null.
        setPreference(name, bounds.x + " " + bounds.y + " " + bounds.width + " " + bounds.height);
    }

    /**
     * Parses a string and returns true if it is "true"
     */
    public static boolean isTrue(String strValue) {
        // Case-sensitive: True and TRUE give false, and so does null.
        return "true".equals(strValue);
    }

    /**
     * Returns the color's RGB value as a hex string; upperCase gives six upper-case digits
     */
    public static String colorToHex(Color c, boolean upperCase) {
        String hex;
        if (upperCase) {
            // Each channel ORed with 0x100 gives three hex digits and substring(1) drops the
            // leading 1, so every channel has two digits: a red of 10 gives 10a, then 0a, then 0A.
            hex = Integer
                    .toHexString(c.getRed() | 0x100)
                    .substring(1)
                    .toUpperCase()
                    + Integer.toHexString(c.getGreen() | 0x100)
                            .substring(1)
                            .toUpperCase()
                    + Integer.toHexString(c.getBlue() | 0x100)
                            .substring(1)
                            .toUpperCase();
        } else {
            // The lower-case form has no padding: Color(0, 1, 2) gives 102, not 000102.
            hex = Integer.toHexString(c.getRGB() & 0x00FFFFFF);
        }
        return hex;
    }

    /**
     * Returns the color's RGB value as a lower-case hex string
     */
    public static String colorToHex(Color c) {
        return colorToHex(c, false);
    }

    /**
     * Converts a string to color.
     */
    public static Color stringToColor(String strValue) {
        Color result;
        try {
            // Example: 1a2b3c gives red 26, green 43, blue 60, and shorter text reads as having
            // leading zeros. Text above 7fffffff, such as eight digits starting with f, overflows
            // parseInt and, like null or non-hex text, ends at the fallback.
            int bgr = (Integer.parseInt(strValue, 16) & 0X00FFFFFF);
            result = new Color(bgr);
        } catch (NumberFormatException ne) {
            AppEnvironment.err("Invalid color number: " + strValue);
            result = Color.red;
        }
        return result;
    }

    public static int stringToInt(String strValue) {
        // -1 comes back both for a stored -1 and for text that doesn't parse.
        int result = -1;
        try {
            result = Integer.parseInt(strValue);
        } catch (NumberFormatException ne) {
            AppEnvironment.printLine("Invalid number: " + strValue);
        }
        return result;
    }

    public void useDefaultTheme() {
        // Builds a fresh instance with activeMode, so initDefaultStyles supplies the values, and
        // takes them over with copyFrom.
        Preferences p = AppEnvironment.isVitisAnalyzerMode() ? new ReportPreferences(activeMode) : new DefaultSettings(activeMode);
        copyFrom(p);
    }

    public void useFallbackTheme() {
        // Outside analyzer mode the fresh instance uses alternateIndex and thus initElementStyles;
        // in analyzer mode both theme methods build the same thing.
        Preferences p = AppEnvironment.isVitisAnalyzerMode() ? new ReportPreferences(activeMode) : new DefaultSettings(alternateIndex);
        copyFrom(p);
    }

    /**
     * Returns the name of the current theme
     */
    public String getTheme() {
        // Names are stored encoded by FileUtils2, so this returns the decoded form setTheme was
        // given.
        String theme = getStringProperty("THEME", null);

        if (theme == null) {
            return null;
        }

        return FileUtils2.decodeSpecialChars(theme);
    }

    /**
     * Sets the currently selected theme
     */
    public void setTheme(String name) {
        // A null name stores nothing, because putProperty ignores null values, so the old theme
        // stays.
        if(name != null)
            name = FileUtils2.encodeSpecialChars(name);
        setPreference("THEME", name);
    }

    public boolean isSchematicBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.SCHEM_BACKGROUND));
    }

    public boolean isDeviceBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.DEVICE_BACKGROUND));
    }

    public boolean isNocBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.NOC_BACKGROUND));
    }

    public boolean isPackageBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.PACKAGE_BACKGROUND));
    }

    public boolean isWaveformBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.WAVEFORM_BACKGROUND));
    }

    public boolean isGeBackgroundDark() {
        return Colors.isDark(getColor(ColorKey.GE_BACKGROUND));
    }

    public boolean isClockInteractionNoPathDark() {
        return Colors.isDark(getColor(ColorKey.CLOCK_INTERACTION_NO_PATH));
    }

    public boolean isCustomized() {
        // Subclasses may override.
        return false;
    }

    public boolean openPdfWithDocNav() {
        final boolean openPdfWithDocNav = true;
        return getBooleanPreference("OPEN_PDF_WITH_DOCNAV", openPdfWithDocNav);
    }

    /**
     * Returns the remote hosts stored in the preferences
     *
     * @returns The remote hosts as entries of (name,port,enabled)
     */
    public ArrayList<PreferenceEntry<String, Integer, Boolean>> getRemoteHosts() {
        ArrayList<PreferenceEntry<String, Integer, Boolean>> stout_hosts = new ArrayList<PreferenceEntry<String, Integer, Boolean>>();
        final String OPTION_NAME = "REMOTE_HOSTS";
        String host;
        String port;
        Boolean enabled;
        // Example: entries h1, 22, true, h2, 80, false give two hosts. A count that isn't a
        // positive multiple of three gives an empty list, and a port that isn't a number throws
        // NumberFormatException.
        AbstractList<String> host_info = StringUtils2.splitToList(getStringProperty(OPTION_NAME, ""));
        int entry = 0;
        int nof_entries = host_info.size();

        // For each computer figure out the required info:
        if ((nof_entries > 0) && (nof_entries % 3 == 0)) {
            while (entry < nof_entries) {
                host = host_info.get(entry++);
                port = host_info.get(entry++);
                enabled = Boolean.valueOf(host_info.get(entry++));
                Integer portNumber = Integer.parseInt(port);
                stout_hosts.add(new PreferenceEntry<String, Integer, Boolean>(host, portNumber, enabled));
            }
        }
        return stout_hosts;
    }

    /**
     * Updates the number of times a specific application is launched
     *
     * @param caseType The index of the counter to increment
     */
    public void incrementLaunchCounter(int caseType) {
        final String KEY_NAME = "PA_LAUNCH_COUNTER";
        // Example: 0 0 0 0 with caseType 2 becomes 0 0 1 0. A token that isn't a number is written
        // back as -1, with four tokens a caseType outside 0 to 3 changes nothing, and a fifth
        // token joins the fourth without a space.
        String launchCount = getStringProperty(KEY_NAME, "0 0 0 0");
        StringTokenizer st = new StringTokenizer(launchCount);
        int tokenIndex = 0;
        StringBuilder buff = new StringBuilder();

        while (st.hasMoreTokens()) {
            String str = st.nextToken();
            int number = stringToInt(str);
            if (tokenIndex == caseType) {
                number += 1;
            }
            buff.append(Integer.toString(number));
            if (tokenIndex < 3) {
                buff.append(" ");
            }
            tokenIndex += 1;
        }
        setPreference(KEY_NAME, buff.toString());
        // Every call writes the preferences file, subject to store's own guards.
        store();
    }

    static String formatFloat(float f) {
        // Builds Java source text for a Float constructor call around the text Formats gives for
        // f.
        StringBuilder sb = new StringBuilder();
        sb.append("new Float(\"");
        sb.append(Formats.formatFloat(f));
        sb.append("\")");
        return sb.toString();
    }

    ////////////////////////////////////////
    // Factory Methods
    ////////////////////////////////////////

    /**
     * Returns the shared instance, creating it on first use.
     */
    public static Preferences getInstance() {
        // Analyzer mode builds AnalyzerPreferences with activeMode, any other mode DefaultSettings
        // with alternateIndex; the choice is made once, on the first call.
        if (instance == null) {
            instance = AppEnvironment.isVitisAnalyzerMode() ? new AnalyzerPreferences(activeMode) : new DefaultSettings(alternateIndex);
        }
        return instance;
    }



    /**
     * Returns the path of the associated XML file for this object
     */
    public static String getPrefsPath() {
        // Built from the install root and the XML file name, never the INI name.
        return resolvePath(getXmlFileName());
    }

    /**
     * Takes a string that represents a preferences file, which may not exist, and finds out where it is.
     */
    public static String resolvePath(String p) {
        // No separator is inserted between the two parts, so the root path must supply the
        // trailing one.
        return FileUtils2.normalizeString(AppEnvironment.getInstallRootPath() + p);
    }

    public static void toggleBoolean(String name, boolean defVal) {
        // convenience method to flip a boolean preference
        boolean val = getInstance().getBooleanPreference(name, defVal);
        getInstance().setBooleanPreference(name, !val);
    }

    public static String getCodeCompletionMode() {
        boolean asYouType = CodeEditorHolder.getSettings().isCodeCompletionAsYouType();
        boolean onDemand = CodeEditorHolder.getSettings().isCodeCompletionOnDemand();
        // The stored text is returned unchecked; the default comes from the editor's flags, with
        // as-you-type taking precedence over on-demand.
        String def = asYouType ? "AsYouType" : onDemand ? "OnDemand" : "Off";
        String mode = getInstance().getStringProperty("CODE_EDITOR_CODE_COMPLETION", def);
        return mode;
    }

    public static void setCodeCompletionMode(String option) {
        boolean asYouType = "AsYouType".equals(option);
        boolean onDemand = "OnDemand".equals(option);
        boolean off = "Off".equals(option);

        // Only AsYouType, OnDemand and Off pass, in exact case; the editor flags are set before
        // the text is stored.
        if (!asYouType && !onDemand && !off) {
            throw new IllegalArgumentException("unrecognized code completion argument");
        }

        if (asYouType) {
            CodeEditorHolder.getSettings().setCodeCompletionAsYouType(true);
            CodeEditorHolder.getSettings().setCodeCompletionOnDemand(false);
        } else if (onDemand) {
            CodeEditorHolder.getSettings().setCodeCompletionAsYouType(false);
            CodeEditorHolder.getSettings().setCodeCompletionOnDemand(true);
        } else {
            CodeEditorHolder.getSettings().setCodeCompletionAsYouType(false);
            CodeEditorHolder.getSettings().setCodeCompletionOnDemand(false);
        }

        getInstance().setPreference("CODE_EDITOR_CODE_COMPLETION", option);
    }

    // -------------------------------------------------------------------------------------------
    //
    //  Other names of the accessors above, as the panels and views call them
    //
    // -------------------------------------------------------------------------------------------

    public static Preferences getPreferences() {
        // Alternative names used by panels and views; each returns the getInstance object.
        return getInstance();
    }

    public static Preferences getCurrent() {
        return getInstance();
    }

    public static Preferences instance() {
        return getInstance();
    }

    public static Preferences getStore() {
        return getInstance();
    }

    public static Preferences getSynSchemas() {
        return getInstance();
    }

    private static Preferences defaults;

    /**
     * Preferences of the same kind as the current ones, holding only the built-in values: nothing
     * is loaded into them and nothing saved from them.
     */
    public static synchronized Preferences getDefaults() {
        // Synchronized, unlike getInstance. Outside analyzer mode it is built like the shared
        // instance, as DefaultSettings with alternateIndex; in analyzer mode it is a
        // ReportPreferences, while getInstance builds an AnalyzerPreferences.
        if (defaults == null) {
            defaults = AppEnvironment.isVitisAnalyzerMode() ? new ReportPreferences(activeMode) : new DefaultSettings(alternateIndex);
        }
        return defaults;
    }

    public Color getDefaultColor(ColorKey key) {
        // Reads from the built-in defaults, not from this object.
        return getDefaults().getColor(key);
    }

    // Settings of the views that show the design

    /** Whether the session runs without a display, so that the views take no drag and drop. */
    public boolean isHeadless() {
        return AppEnvironment.isHeadless();
    }

    /** Whether the views offer their advanced items (the column items of the scratch pad). */
    public boolean isShowAdvanced() {
        return getBooleanPreference("SHOW_ADVANCED_OPTIONS", false);
    }

    /** Whether the rows of the scratch pad are kept with its layout. */
    public boolean isPersistRows() {
        return getBooleanPreference("SCRATCH_PAD_PERSIST_ROWS", true);
    }

    /** Whether the Fixed column of the I/O ports is locked, so that its cells cannot be edited. */
    public boolean isLockPinsFixed() {
        return getBooleanPreference("IO_PORTS_LOCK_FIXED_COLUMN", false);
    }

    /** Whether the Fixed column of the I/O ports is locked; see isLockPinsFixed. */
    public boolean isFixedColumnLocked() {
        return isLockPinsFixed();
    }

    // Flags and layers of the views, kept as the styles of their colour keys

    /** Whether the flag (a layer of the device view) is on: its display element is visible. */
    public boolean isOn(FrameworkFlag flag) {
        // Flags are stored as the visibility of their color key's style, so a flag whose key has
        // no style throws NullPointerException.
        return isVisible(flag.getColorKey());
    }

    /** Switches the flag; sendTheEvent tells the listeners of the change. */
    public void setOn(FrameworkFlag flag, boolean on, boolean sendTheEvent) {
        setVisible(flag.getColorKey(), on, sendTheEvent);
    }

    /** Whether the flag is on in the default settings. */
    public boolean isDefaultOn(FrameworkFlag flag) {
        return getDefaults().isVisible(flag.getColorKey());
    }

    /** Whether the objects of the layer can be selected in the views: those of a shown layer can. */
    public boolean isSelectable(FrameworkFlag flag) {
        return isOn(flag);
    }

    public Color getColor(FrameworkFlag flag) {
        return getColor(flag.getColorKey());
    }

    public Color getDefaultColor(FrameworkFlag flag) {
        return getDefaultColor(flag.getColorKey());
    }

    // Settings

    public boolean getBoolean(String key, boolean defVal) {
        return getBooleanPreference(key, defVal);
    }

    public boolean getBool(String key, boolean defVal) {
        return getBooleanPreference(key, defVal);
    }

    public boolean getPreferenceBool(String key, boolean defVal) {
        return getBooleanPreference(key, defVal);
    }

    public void setBoolean(String key, boolean b) {
        setBooleanPreference(key, b);
    }

    public void setBool(String key, boolean b) {
        setBooleanPreference(key, b);
    }

    public void setPreferenceBool(String key, boolean b) {
        setBooleanPreference(key, b);
    }

    public void putBoolean(String key, boolean b) {
        setBooleanPreference(key, b);
    }

    public String getString(String key, String defVal) {
        return getStringProperty(key, defVal);
    }

    public String getPreferenceString(String key, String defVal) {
        return getStringProperty(key, defVal);
    }

    public void setInt(String key, int intValue) {
        setIntPreference(key, intValue);
    }

    /**
     * A null Integer throws NullPointerException when it is unboxed.
     */
    public void setInteger(String key, Integer intValue) {
        setIntPreference(key, intValue);
    }

    public void setPreferenceInt(String key, int intValue) {
        setIntPreference(key, intValue);
    }

    public void putInt(String key, int intValue) {
        setIntPreference(key, intValue);
    }

    public boolean contains(String key) {
        return hasPreference(key);
    }

    public void remove(String key) {
        removePreference(key);
    }

    public void resetPreference(String key) {
        removePreference(key);
    }

    public void resetPreferences(List<String> keys) {
        removePreferences(keys);
    }

    public List<String> getStringList(String key, String defVal) {
        return getListProperty(key, defVal);
    }

    public void setStringList(String key, List<String> values) {
        setListPreference(key, values);
    }

    // Colors and styles

    public Color get(ColorKey key) {
        return getColor(key);
    }

    public Color getPaint(ColorKey key) {
        return getColor(key);
    }

    public Color resolve(ColorKey key) {
        return getColor(key);
    }

    public boolean isEnabled(ColorKey key) {
        return isVisible(key);
    }

    public boolean getBoolean(ColorKey key) {
        return isVisible(key);
    }

    public Color getPrimaryColor(ColorKey key) {
        return getForeground(key);
    }

    public Color getSecondaryColor(ColorKey key) {
        return getBackground(key);
    }

    public Color getHighlightColor(int pos) {
        return getColorAt(pos);
    }

    public Color getSchemeColor(String viewName, ColorKey key) {
        return getViewColor(viewName, key);
    }

    public Set<String> getSavedViewNames() {
        return getViewNames();
    }

    /** Records color as a recent highlight color; see assignHighlightColor. */
    public void addColorEntry(Color color, Collection<Color> colors) {
        assignHighlightColor(color, colors);
    }

    public Font getEditorFont() {
        return getFont2();
    }

    public void setEditorFont(Font font) {
        setFont2(font);
    }

    public Font getFont() {
        return getFont2();
    }

    public void setFont(Font font) {
        setFont2(font);
    }

    public void updateFrom(Preferences p) {
        copyFrom(p);
    }

    // Listeners

    public void register(FrameworkEvent event) {
        fireEvent(event);
    }

    public void addFrameworkListener(ClusterEventListener listener) {
        addListener(listener);
    }

    public void removeFrameworkListener(ClusterEventListener listener) {
        removeListener(listener);
    }

    public void addClusterListener(ClusterEventListener listener) {
        addListener(listener);
    }

    public void removeClusterListener(ClusterEventListener listener) {
        removeListener(listener);
    }

    /** The dispatcher through which the preferences announce their changes. */
    public static EventDispatcher getEventCluster() {
        return getInstance().dispatcher;
    }

    // Display

    /** The scale percents the user may choose from; see getScaleBy. */
    public static final List<Integer> userScaleOptions = ITEM_IDS;
    /**
     * Same list object as ITEM_IDS and userScaleOptions; final fixes only the reference.
     */
    public static final List<Integer> validScalePercents = ITEM_IDS;

    public static String getDensity() {
        return getDisplayDensity();
    }

    public static String getLayoutDensity() {
        return getDisplayDensity();
    }

    public static void setDensity(String density) {
        setDisplayDensity(density);
    }

    public static int getScaleMode() {
        return getScalingType();
    }

    public static int getUiScaleMode() {
        return getScalingType();
    }

    public static void setScaleMode(int scalingType) {
        setScalingType(scalingType);
    }

    public static int getUserScale() {
        return getScaleBy();
    }

    public static int getCustomUiScale() {
        return getScaleBy();
    }

    public static void setUserScale(int scaleBy) {
        setScaleBy(scaleBy);
    }

    /** The message shown when the preferences file cannot be written. */
    public static String getSessionNotice() {
        // The path is computed on every call from the install root.
        return "The preferences file " + getPrefsPath() + " cannot be written.";
    }

    public static int getMessageLimit() {
        return getMsgDisplayLimit();
    }

    public static void setMessageLimit(Integer limit) {
        setMsgDisplayLimit(limit);
    }

    public static boolean isShowPathInEditor() {
        return showPathInEditor();
    }

    public static boolean isShowFullPath() {
        return showPathInEditor();
    }

    // Code editor

    public static boolean isDisplayEnabled() {
        return isSyntaxCheckingEnabled();
    }

    public static boolean isDisplayWarnings() {
        return displaySyntaxWarnings();
    }

    public static boolean showWarningMarkers() {
        return displaySyntaxWarnings();
    }

    public static boolean isDisplayNotes() {
        return displaySyntaxNotes();
    }

    public static boolean showInfoMarkers() {
        return displaySyntaxNotes();
    }

    public static boolean isDisplayLineNumbers() {
        return displayLineNumbers();
    }

    public static boolean isDisplayMatchingWords() {
        return displayMatchingWords();
    }

    public static boolean isIndentOnPasting() {
        return indentOnPasting();
    }

    /** Whether a value or a list is stored under the key. */
    public boolean hasKey(String key) {
        // A list value counts when the subclass's getRecentList gives a non-null list for the key.
        return hasPreference(key) || getRecentList(key, null) != null;
    }

    /**
     * The list stored under the key, never null; with unmodifiable set, a copy, whose changes leave
     * the stored list as it is (the caller stores it back with setList).
     */
    public List<String> readList(String key, boolean unmodifiable) {
        // getValidList never returns null, so neither does this; without unmodifiable the caller
        // may receive the subclass's own list.
        List<String> values = getValidList(key, false);
        return unmodifiable ? new ArrayList<String>(values) : values;
    }

    /** Stores the list under the key; see setListPreference. */
    public void setList(String key, List<String> values) {
        setListPreference(key, values);
    }

    /** Whether Indent re-indents the selected block by its structure rather than inserting one indent at the caret. */
    public static boolean isSmartIndent() {
        return getInstance().getBooleanPreference("CODE_EDITOR_SMART_INDENT", true);
    }

    /** The settings that the options dialog edits: a copy, which is applied back with copyFrom. */
    public Preferences getSettings() {
        // Each call builds a new copy through copy, which runs a full constructor first.
        return copy();
    }

    /** The value of the on/off option; its default until it is set. */
    public boolean get(BooleanOption option) {
        // BooleanOption supplies both the key and the default.
        return getBooleanPreference(option.getKey(), option.getDefaultValue());
    }

    /** Sets the on/off option and, when asked, writes the preferences file. */
    public void set(BooleanOption option, boolean enabled, boolean save) {
        setBooleanPreference(option.getKey(), enabled);
        if (save) {
            // store keeps its own guards, so a save request may still write nothing.
            store();
        }
    }

    /** Whether the views draw their objects in the colors of the color settings. */
    public void setColorsEnabled(boolean enabled) {
        // Stores the flag only; nothing in this class reads COLORS_ENABLED back.
        setBooleanPreference("COLORS_ENABLED", enabled);
    }

    public static boolean isSkipEmptyLines() {
        return skipEmptyLinesOnLineComments();
    }

    public static boolean isSkipEmptyLinesOnLineComments() {
        return skipEmptyLinesOnLineComments();
    }

    public static boolean isUseAltKeyForColumnSelection() {
        return useAltKeyForColumnSelection();
    }

    public static boolean isSynchronizeSplitViewScrolling() {
        return synchronizeSplitViewScrolling();
    }

    public static boolean isOpenOnBreakSimulation() {
        return openOnBreakSimulation();
    }

    public static boolean isGoToBreakpointSimulation() {
        return goToBreakpointSimulation();
    }

    public static int getMaxFindHistoryLength() {
        return getFindHistoryLimit();
    }

    public static int getCodeCompletionDelay() {
        return getAutoIntelliHintsDelay();
    }

    public static String getDefaultCodeCompletionMode() {
        return getCodeCompletionMode();
    }

    public static boolean getRemoveStaleDebugFiles() {
        return shouldRemoveStaleDebugFiles();
    }

    public static boolean isStaleLogCleanupEnabled() {
        return shouldRemoveStaleDebugFiles();
    }

    // Schematic

    public static boolean isAvoidLoops() {
        return avoidLoops();
    }

    public static boolean isFlexiblePinGaps() {
        return flexiblePinGaps();
    }

    public static boolean isBundleNets() {
        return bundleNets();
    }

    public static boolean isBundleNetsByPinDirection() {
        return bundleNetsByPinDirection();
    }

    public static boolean isBundleNetsByType() {
        return bundleNetsByType();
    }

    public static boolean isBundleHardenedConnections() {
        return bundleHardenedConnections();
    }

    // Application of the settings, as the windows and menus ask for it

    /** Reads the user's preference file again and applies it to the running program. */
    public void apply() {
        // loadPreferenceFile gets false for system-wide here, so in interactive mode both loaders
        // return at once and nothing is applied, though the event with id 246 still fires.
        loadPreferenceFile(getPrefsPath(), false);
    }

    /** The general preferences: those of the running program. */
    public static Preferences getGeneral() {
        return getInstance();
    }

    /** Tooltips are shown even where the environment turns them off. */
    public boolean isTooltipForced() {
        return getBooleanPreference("FORCE_TOOLTIPS", false);
    }

    /**
     * Answers the same stored value as isTooltipForced.
     */
    public boolean isShowToolTips() {
        return isTooltipForced();
    }

    /** Documents and links open in the program's own viewer rather than in the system browser. */
    public boolean useBuiltinBrowser() {
        // Same key and default as openPdfWithDocNav.
        return getBooleanPreference("OPEN_PDF_WITH_DOCNAV", true);
    }

    /**
     * Only setRunMode writes it, and no method in this class reads it.
     */
    private Integer runMode;

    /** Keeps whether the window of the program is up (see PlanAhead.GUI_MODE_STARTED). */
    public void setRunMode(Integer mode) {
        runMode = mode;
    }
}
