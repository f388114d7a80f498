package ui.frmwork;

import com.jidesoft.editor.SyntaxStyleSchema;

import java.awt.Color;
import java.awt.Font;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Properties;
import ui.frmwork.event.EventDispatcher;
import ui.views.editor.actions.EditorContext2;

/**
 * This class holds preference key names together with per-instance state: the color map, styles,
 * settings, syntax schemas per editor context, and named view configurations. It is abstract, so
 * only subclasses are instantiated.
 */
public abstract class Preferences {

  /**
   * The keys from here through SYNTAX_STYLE_KEY are lower case. Key matching is case-sensitive, so
   * their case is part of the key.
   */
  public static final String PREFERENCES_GROUP = "preferences";

  public static final String VALUE = "value";

  public static final String COLOR_KEY = "color";

  public static final String GENERAL_COLOR_KEY = "general_color";

  public static final String GENERAL_GROUP = "general";

  public static final String METRIC_DISPLAY_KEY = "metric_display";

  /**
   * This value is upper case even though its neighbours are lower case. The exact case is what
   * gets matched.
   */
  public static final String BUNDLE_NET_KEY = "BUNDLE_NET";

  public static final String XDG_OBJECT_DISPLAY_KEY = "xdg_object_display";

  /**
   * The string carries a trailing digit that the constant name lacks. Lookups match the full
   * string, digit included.
   */
  public static final String NOCXGD_OBJS_DISPLAY_KEY = "nocxgd_objs_display5";

  public static final String GENERAL_OBJECT_DISPLAY_KEY = "general_object_display";

  public static final String RECENT_KEY = "recent";

  public static final String INDEX = "index";

  public static final String PATH = "path";

  public static final String CODE_EDITOR_SYNTAX_STYLES_KEY = "code_editor_syntax_styles";

  public static final String SYNTAX_STYLE_KEY = "syntax_style";

  /**
   * The leading dot is part of the value, so append it straight to a base name without adding
   * another dot.
   */
  public static final String INI_EXTENSION = ".ini";

  /**
   * This value also includes the leading dot.
   */
  public static final String XML = ".xml";

  /**
   * Layout names are capitalized values, not key names, and are compared with this exact case.
   */
  public static final String COMFORTABLE_LAYOUT = "Comfortable";

  public static final String COMPACT_LAYOUT = "Compact";

  public static final int MIN_LEVEL = 2;

  public static final int MAX_LEVEL = 3;

  /**
   * The final modifier fixes only the reference. Entries can still be added and removed, and being
   * static, the one list is shared by every Preferences instance.
   */
  public static final ArrayList<Integer> ITEM_IDS = new ArrayList<Integer>();

  private EventDispatcher dispatcher;

  public static final String ASSIGN_THEME_KEY = "ASSIGN THEME";

  /**
   * The brackets are part of the placeholder. Text must contain "[file name]" exactly, brackets
   * and space included, to match.
   */
  public static final String FILE_NAME_PLACEHOLDER = "[file name]";

  /**
   * As above, the match needs the brackets and the inner space.
   */
  public static final String LINE_NUMBER_PLACEHOLDER = "[line number]";

  /**
   * This is a prefix rather than a whole key, and it is visible only to this class, its subclasses
   * and its package.
   */
  protected static final String XGD_PREFIX = "XGD_";

  /**
   * This flag is static, so it holds one value for the whole class rather than one per instance.
   */
  private static boolean colorSchemeEnabled;

  /**
   * This field and the next are public, static and mutable, so any code can change them, and every
   * instance sees the change.
   */
  public static boolean enabledFlag;

  public static boolean changedFlag;

  /**
   * This is the per-instance version, kept separate from the private constant VERSION. Subclasses
   * can read this field and VERSION_KEY but cannot see VERSION itself.
   */
  protected int fileVersion;

  /**
   * The flag starts false, so a freshly built instance counts as unchanged until something sets
   * it.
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

  /**
   * The lookup uses the string value, not the constant name. Where the two differ in spelling, the
   * string is what must stay stable, or values stored under the old string will no longer be
   * found.
   */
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

  /**
   * This string and the next are lower case, unlike the surrounding upper-case keys. String keys
   * are matched case-sensitively, so "ALWAYS_UPDATE" would be a different entry.
   */
  public static final String ALWAYS_UPDATE_KEY = "always_update";

  public static final String ALWAYS_CREATE_KEY = "always_create";

  public static final String RECORD_HIGHLIGHT_MARK_COMMANDS_KEY = "RECORD_HIGHLIGHT_MARK_COMMANDS";

  public static final String ENFORCE_LEGAL_IO_PLACEMENT_KEY = "ENFORCE_LEGAL_IO_PLACEMENT";

  public static final String HIGH_FANOUT_NET_LIMIT_KEY = "HIGH_FANOUT_NET_LIMIT";

  public static final String VALIDATE_FILESETS_KEY = "VALIDATE_FILESETS";

  public static final String LANGUAGE_LOCALE_KEY = "LANGUAGE_LOCALE";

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

  /**
   * This is a prefix, not a full key. Complete keys are formed by appending a suffix, so every key
   * that starts with "SCH_OPTION_" falls under it.
   */
  public static final String SCH_OPTION_PREFIX = "SCH_OPTION_";

  public static final String SHOW_ROUTING_RESOURCES_PLANNING_KEY = "SHOW_ROUTING_RESOURCES_PLANNING";

  public static final String SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS_KEY = "SHOW_ROUTING_RESOURCES_RESULTS_ANALYSIS";
  
  public static final String SHOW_DESCRIPTION_AREA_KEY = "SHOW_DESCRIPTION_AREA";

  public static final String LANGUAGE_TEMPLATES_SORT_ASCENDING_KEY = "LANGUAGE_TEMPLATES_SORT_ASCENDING";
  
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

  /**
   * As with other keys, only the string value is matched. Its spelling governs, not the
   * identifier's.
   */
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

  /**
   * A Java identifier cannot start with a digit, so the name reverses the order of the stored
   * string "32BIT".
   */
  public static final String BIT32_KEY = "32BIT";

  public static final String OTHER_OPTIONS_KEY = "OTHER_OPTIONS";

  public static final String VERBOSE_KEY = "VERBOSE";

  public static final String LAUNCH_NUM_JOBS_MULTIPLE_RUNS_KEY = "LAUNCH_NUM_JOBS_MULTIPLE_RUNS";

  public static final String LAUNCH_REMOTELY_MULTIPLE_RUNS_KEY = "LAUNCH_REMOTELY_MULTIPLE_RUNS";

  public static final String LAUNCH_LSF_MULTIPLE_RUNS_KEY = "LAUNCH_LSF_MULTIPLE_RUNS";

  public static final String DEFAULT_PROJECT_TYPE_KEY = "DEFAULT_PROJECT_TYPE";

  public static final String SKIP_ADDING_RTL_SOURCES_KEY = "SKIP_ADDING_RTL_SOURCES";

  public static final String SKIP_ADDING_EDIF_SOURCES_KEY = "SKIP_ADDING_EDIF_SOURCES";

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

  /**
   * This value equals the name of CODE_EDITOR_CODE_COMPLETION_KEY with the "_KEY" suffix. Its
   * string is "CODE_EDITOR_CODE_COMPLETION_KEY", while that constant holds
   * "CODE_EDITOR_CODE_COMPLETION". The two look alike but address different entries, so keep them
   * apart.
   */
  public static final String CODE_EDITOR_CODE_COMPLETION_KEY_BINDING = "CODE_EDITOR_CODE_COMPLETION_KEY";

  public static final String CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION_KEY = "CODE_EDITOR_USE_ALT_KEY_FOR_COLUMN_SELECTION";

  public static final String CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING_KEY = "CODE_EDITOR_SYNCHRONIZE_SPLIT_VIEW_SCROLLING";

  public static final String CODE_EDITOR_OPEN_ON_BREAK_SIMULATION_KEY = "CODE_EDITOR_OPEN_ON_BREAK_SIMULATION";

  public static final String CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION_KEY = "CODE_EDITOR_GO_TO_BREAKPOINT_SIMULATION";

  public static final String CODE_EDITOR_ALWAYS_TAB_IF_SELECTION_KEY = "CODE_EDITOR_ALWAYS_TAB_IF_SELECTION";

  public static final String CODE_EDITOR_USE_TAB_CHARACTER_KEY = "CODE_EDITOR_USE_TAB_CHARACTER";

  public static final String CODE_EDITOR_TAB_SIZE_KEY = "CODE_EDITOR_TAB_SIZE";

  public static final String CODE_EDITOR_SHOW_FIND_USAGES_DIALOG_KEY = "CODE_EDITOR_SHOW_FIND_USAGES_DIALOG";

  /**
   * These mode names are compared as strings, so their exact case matters. "ondemand" does not
   * equal "OnDemand".
   */
  public static final String ON_DEMAND_MODE = "OnDemand";

  public static final String AS_YOU_TYPE_MODE = "AsYouType";

  public static final String OFF_MODE = "Off";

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

  /**
   * Only the string value is matched. The stored names are shorter than the constant names, and
   * that applies to the next key too.
   */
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

  /**
   * The stored string ends in "_LOCATION", which the constant name drops. The string is what gets
   * matched.
   */
  public static final String WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_KEY = "WAVEFORM_NAME_VALUE_SPLITPANE_DIVIDER_LOCATION";

  public static final String WAVEFORM_SPLITPANE_DIVIDER_KEY = "WAVEFORM_SPLITPANE_DIVIDER_LOCATION";

  public static final String WAVEFORM_ELIDE_SETTING_KEY = "WAVEFORM_ELIDE_SETTING";

  public static final String DISPLAY_TCLAPP_INFO_DIALOG_KEY = "DISPLAY_TCLAPP_INFO_DIALOG";

  public static final String DISPLAY_XHUBAPP_INFO_DIALOG_KEY = "DISPLAY_XHUBAPP_INFO_DIALOG";

  public static final String HSV_ANALYSIS_PROJECT_KEY = "HSV_ANALYSIS_PROJECT";

  public static final String TIMING_PATH_DELAY_ACTION_KEY = "TIMING_PATH_DELAY_ACTION";

  public static final String TIMING_PATH_INCLUDE_CLOCK_PATH_KEY = "TIMING_PATH_INCLUDE_CLOCK_PATH";

  public static final String FLOATING_WINDOW_LOC_AND_SIZE_KEY = "FLOATING_WINDOW_LOC_AND_SIZE";

  public static final String DISPLAY_DENSITY_KEY = "DISPLAY_DENSITY";

  public static final String SCALING_TYPE_KEY = "SCALING_TYPE";

  public static final String SCALE_BY_KEY = "SCALE_BY";

  public static final String IP_CATALOG_CORES_SEARCH_KEY = "IP_CATALOG_CORES_SEARCH";

  protected static final String VERSION_KEY = "VERSION";

  /**
   * This constant is private, so subclasses compare against it only through methods of this class,
   * not directly.
   */
  private static final int VERSION = 10;

  protected static final String METRIC_PREFIX = "METRIC_";

  /**
   * This prefix begins with METRIC_PREFIX, so a plain startsWith test on "METRIC_" also matches
   * bin keys. Test this longer prefix first when telling the two apart.
   */
  protected static final String METRIC_BIN_PREFIX = "METRIC_BIN_";

  protected static final String NOC_HEATMAP_PREFIX = "NOC_HEATMAP_";

  /**
   * The same overlap applies here: any key that starts with "NOC_HEATMAP_BIN_" also starts with
   * NOC_HEATMAP_PREFIX, so check this one first.
   */
  protected static final String NOC_HEATMAP_BIN_PREFIX = "NOC_HEATMAP_BIN_";

  public static final String NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE_KEY = "NOC_CHANNEL_BANDWIDTH_PERCENT_USAGE";

  private static final int DEFAULT_FONT_SIZE = 7;

  private static final int DEFAULT_ROW_HEIGHT = 11;

  private static final int DEFAULT_BORDER_WIDTH = 3;

  /**
   * The capacity of 1000 is only a sizing hint. With the default load factor of 0.75, the table
   * holds 750 entries before its first resize.
   */
  protected HashMap<ColorKey, Color> colors = new HashMap<ColorKey, Color>(1000);

  /**
   * No initializer is given, so styles is null until assigned. Code reading it before assignment
   * must allow for null.
   */
  protected HashMap<ColorKey, ElementStyle> styles;

  /**
   * This field is null until assigned, like styles.
   */
  protected Properties settings;

  /**
   * This field is null until assigned. It is distinct from the per-context entries held in
   * schemas.
   */
  private SyntaxStyleSchema defaultSchema;

  /**
   * The capacity starts at the number of EditorContext2 constants, one slot per context. Because
   * of the 0.75 load factor, filling every context can still trigger a resize. With 8 constants,
   * for example, the threshold is 6.
   */
  private HashMap<EditorContext2, SyntaxStyleSchema> schemas = new HashMap<EditorContext2, SyntaxStyleSchema>(
      EditorContext2.values().length);

  /**
   * The declared type is HashMap but the instance is a LinkedHashMap, so iterating namedBlocks
   * follows the order in which entries were first put. Replacing it with a plain HashMap would
   * compile unchanged but lose that order.
   */
  private HashMap<String, ViewConfig> namedBlocks = new LinkedHashMap<String, ViewConfig>();

  /**
   * These private names are used only inside this class. DEFAULT_* entries sit alongside a
   * same-named entry without the prefix, so DEFAULT_LAYERS pairs with LAYERS, DEFAULT_COLORS with
   * COLORS, and so on.
   */
  private static final String EMOTIONAL_VIEWS_KEY = "EMOTIONAL_VIEWS";

  private static final String ACTIVE_VIEW_KEY = "ACTIVE_VIEW";

  private static final String VIEW_KEY = "VIEW";

  private static final String NAME = "NAME";

  private static final String IS_ACTIVE_KEY = "IS_ACTIVE";

  private static final String DEFAULT_LAYERS_KEY = "DEFAULT_LAYERS";

  /**
   * LAYERS and LAYER are separate strings. Swapping the plural and singular names changes which
   * entry is addressed.
   */
  private static final String LAYERS_KEY = "LAYERS";

  private static final String LAYER_KEY = "LAYER";

  private static final String DEFAULT_GENERAL_PROPERTIES_KEY = "DEFAULT_GENERAL_PROPERTIES";

  private static final String GENERAL_PROPERTIES_KEY = "GENERAL_PROPERTIES";

  private static final String GENERAL_PROPERTY_KEY = "GENERAL_PROPERTY";

  private static final String DEFAULT_COLORS_KEY = "DEFAULT_COLORS";

  private static final String COLORS_KEY = "COLORS";

  /**
   * COLOR_ENTRY_KEY holds "COLOR", which differs from the public COLOR_KEY value "color" only in
   * case. Because matching is case-sensitive, they address different entries.
   */
  private static final String COLOR_ENTRY_KEY = "COLOR";

  private static final String DEFAULT_OTHER_PROPERTIES_KEY = "DEFAULT_OTHER_PROPERTIES";

  private static final String OTHER_PROPERTIES_KEY = "OTHER_PROPERTIES";

  private static final String OTHER_PROPERTY_KEY = "OTHER_PROPERTY";

  /**
   * This field is null until assigned.
   */
  private Font font;

  /**
   * Both static ints start at 0 until assigned, and they are shared across all instances.
   */
  public static int activeMode;

  public static int alternateIndex;

  /**
   * This is a single static reference, so only one Preferences object can be held here at a time.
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

}
