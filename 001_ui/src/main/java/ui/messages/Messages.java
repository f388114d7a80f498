package ui.messages;

import java.util.Locale;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the panels and dialogs of owners T to Z.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "PAResourceTtoZ.NAME".
 */
public enum Messages implements ResourceKey {

    /**
     * The constants are not looked up by position: getResource and lookup scan all of them, and
     * getKey works from the name alone. The same text may appear under several owners (for example
     * "Wrap lines"), and each still has its own key, so a text table can word them differently.
     */
    SaveSchematicDialog_CONTENT("Content"),
    SaveSchematicDialog_FILE("File"),
    SaveSchematicDialog_ORIENTATION("Orientation"),
    SaveSchematicDialog_SAVE_CURRENT_SCHEMATIC_CONTENTS("Save current schematic contents"),
    SaveSchematicDialog_SPECIFY_OUTPUT_PDF_FILE("Specify output PDF file"),
    TargetSpecifierPanel_ADD_NEW_LIST_OF_THROUGH_POINTS("Add new list of through points"),
    TargetSpecifierPanel_REMOVE_THIS_LIST_OF_THROUGH_POINTS("Remove this list of through points"),
    TargetSpecifierPanel_TARGET("Target"),
    TargetSpecifierPanel_TRANSITION("Transition"),
    TaskBanner_ACTIVE("Active"),
    TaskBanner_CLOSE("Close"),
    TaskBanner_CLOSE_BLOCK_DESIGN("Close block design"),
    TaskBanner_CLOSE_HARDWARE_MANAGER("Close hardware manager"),
    TaskBanner_CLOSE_PROJECT("Close project"),
    TaskBanner_CLOSE_SIMULATION("Close simulation"),
    TaskBanner_CONSTRAINT_SET("Constraint set"),
    TaskBanner_DESIGN_NAME("Design name"),
    TaskBanner_NETLIST("Netlist"),
    TaskBanner_OPEN_IN_NEW_WINDOW("Open in new window"),
    TaskBanner_PART("Part"),
    TaskBanner_USE_THIS_PART_AND_CONSTRAINT_SET("Use this part and constraint set"),
    TaskBanner_USE_THIS_PART_AND_CONSTRAINT_SET_TO_SYNTHESIZE("Use this part and constraint set to synthesize"),
    TaskBanner_XXX("Xxx"),
    TclAppDetailPanel_APPLICATION_NAME("Application name"),
    TclAppDetailPanel_AUTHOR("Author"),
    TclAppDetailPanel_COMPANY("Company"),
    TclAppDetailPanel_CREATE_CUSTOM_COMMAND("Create custom command"),
    TclAppDetailPanel_HELP("Help"),
    TclAppDetailPanel_NAME("Name"),
    TclAppDetailPanel_REQUIRED("Required"),
    TclAppDetailPanel_REVISION("Revision"),
    TclAppDetailPanel_REVISION_HISTORY("Revision history"),
    TclAppDetailPanel_TCL_PROCS("TCL procs"),
    TclAppDetailPanel_UNINSTALL_APPLICATION("Uninstall application"),
    TclAppDetailPanel_URL("URL"),
    TclAppDetailPanel_VIEW_SOURCE_CODE("View source code"),
    TclPreviewList_TCL_COMMAND_PREVIEW("Tcl command preview"),
    TemplateBDDesign_THIS_WIZARD_WILL_GUIDE_YOU_THROUGH("This wizard will guide you through"),
    TemplateBDDesign_TO_CREATE_PROJECT_YOU_WILL_NEED("To create project you will need"),
    ThruTargetSpecifierPanel_SPECIFY_LIST_OF_THROUGH_PINS_CELLS("Specify list of through pins cells"),
    ThruTargetSpecifierPanel_SPECIFY_THROUGH_POINTS("Specify through points"),
    ThruTargetSpecifierPanel_THROUGH("Through"),
    TimingConstraintsWizard_ASYNCHRONOUS_CLOCK_DOMAIN_CROSSINGS("Asynchronous clock domain crossings"),
    TimingConstraintsWizard_CLICKING_NEXT_ON_PAGE_APPLIES("Clicking next on page applies"),
    TimingConstraintsWizard_CLOCKS("Clocks"),
    TimingConstraintsWizard_CLOCK_DOMAIN_CROSSINGS("Clock domain crossings"),
    TimingConstraintsWizard_CLOCK_NETWORKS_REPORT_AVAILABLE("Clock networks report available"),
    TimingConstraintsWizard_COMBINATIONAL_DELAYS("Combinational delays"),
    TimingConstraintsWizard_CONTINUE_TO_COMBINATIONAL_DELAYS("Continue to combinational delays"),
    TimingConstraintsWizard_CONTINUE_TO_CREATE_CLOCKS_PAGE("Continue to create clocks page"),
    TimingConstraintsWizard_CONTINUE_TO_GENERATED_CLOCKS_PAGE("Continue to generated clocks page"),
    TimingConstraintsWizard_CONTINUE_TO_LOGICALLY_EXCLUSIVE("Continue to logically exclusive"),
    TimingConstraintsWizard_EXTERNAL_FEEDBACK_DELAYS("External feedback delays"),
    TimingConstraintsWizard_FORWARDED_CLOCKS("Forwarded clocks"),
    TimingConstraintsWizard_GENERATED_CLOCKS("Generated clocks"),
    TimingConstraintsWizard_INPUT_AND_OUTPUT_PORTS("Input and output ports"),
    TimingConstraintsWizard_INPUT_DELAYS("Input delays"),
    TimingConstraintsWizard_LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITH("Logically exclusive clock groups with"),
    TimingConstraintsWizard_LOGICALLY_EXCLUSIVE_CLOCK_GROUPS_WITH_INTERACTIONS("Logically exclusive clock groups with interactions"),
    TimingConstraintsWizard_OUTPUT_DELAYS("Output delays"),
    TimingConstraintsWizard_OUTPUT_DELAYS_DESCRIBE_RELATIVE_PHASE("Output delays describe relative phase"),
    TimingConstraintsWizard_PHYSICALLY_EXCLUSIVE_CLOCKS_CLOCKS("Physically exclusive clocks clocks"),
    TimingConstraintsWizard_PHYSICALLY_EXCLUSIVE_CLOCK_GROUPS("Physically exclusive clock groups"),
    TimingConstraintsWizard_PRIMARY_CLOCKS("Primary clocks"),
    TimingConstraintsWizard_PRIMARY_CLOCKS_USUALLY_ENTER_DESIGN("Primary clocks usually enter design"),
    TimingConstraintsWizard_RETURN_TO_COMBINATIONAL_DELAYS_PAGE("Return to combinational delays page"),
    TimingConstraintsWizard_RETURN_TO_INPUT_DELAYS_PAGE("Return to input delays page"),
    TimingConstraintsWizard_RETURN_TO_WELCOME_PAGE("Return to welcome page"),
    TimingConstraintsWizard_TIMING_CONSTRAINTS_WIZARD_GUIDES("Timing constraints wizard guides"),
    TimingConstraintsWizard_TO_LEAVE_WIZARD_AND_AUTOMATICALLY("To leave wizard and automatically"),
    ToTargetSpecifierPanel_SPECIFY_END_POINTS("Specify end points"),
    ToTargetSpecifierPanel_SPECIFY_LIST_OF_PATH_ENDPOINTS("Specify list of path endpoints"),
    ToTargetSpecifierPanel_TO("To"),
    ToolOptionsGeneralPage_ACTION_WHEN_PATH_DELAY_HYPERLINK("Action when path delay hyperlink"),
    ToolOptionsGeneralPage_ACTIVEHDL_COMPILED_LIBRARY_PATH("Activehdl compiled library path"),
    ToolOptionsGeneralPage_ACTIVEHDL_SIMULATOR_INSTALL_PATH("Activehdl simulator install path"),
    ToolOptionsGeneralPage_ADD_SOURCES_FROM_SUBDIRECTORIES("Add sources from subdirectories"),
    ToolOptionsGeneralPage_AUTOMATICALLY_ENFORCE_LEGAL_IO_PLACEMENT("Automatically enforce legal IO placement"),
    ToolOptionsGeneralPage_AUTOMATICALLY_SAVE_FILES("Automatically save files"),
    ToolOptionsGeneralPage_CHOOSE_PREFERRED_LANGUAGE_FOR_TOOLTIPS("Choose preferred language for tooltips"),
    ToolOptionsGeneralPage_COPY_SOURCES_INTO_PROJECT("Copy sources into project"),
    ToolOptionsGeneralPage_DEFAULT_IP_REPOSITORY_SEARCH_PATHS("Default IP repository search paths"),
    ToolOptionsGeneralPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP("Enable webtalk to send software IP"),
    ToolOptionsGeneralPage_HOME_DIRECTORY("Home directory"),
    ToolOptionsGeneralPage_IES_COMPILED_LIBRARY_PATH("Ies compiled library path"),
    ToolOptionsGeneralPage_IES_SIMULATOR_INSTALL_PATH("Ies simulator install path"),
    ToolOptionsGeneralPage_LAST_PROJECTS_DIRECTORY("Last projects directory"),
    ToolOptionsGeneralPage_MESSAGE_DISPLAY_LIMIT("Message display limit"),
    ToolOptionsGeneralPage_MODELSIM_COMPILED_LIBRARY_PATH("Modelsim compiled library path"),
    ToolOptionsGeneralPage_MODELSIM_INSTALL_PATH("Modelsim install path"),
    ToolOptionsGeneralPage_NOTE_DEFAULT_COMPILED_LIBRARY_PATH("Note default compiled library path"),
    ToolOptionsGeneralPage_NOTE_DEFAULT_IP_REPOSITORY_SEARCH_PATHS("Note default IP repository search paths"),
    ToolOptionsGeneralPage_NOTE_DEFAULT_TARGET_LANGUAGE_WILL_BE("Note default target language will be"),
    ToolOptionsGeneralPage_NOTE_QUICK_HELP_ENGLISH("Note quick help english"),
    ToolOptionsGeneralPage_NOTE_WEBTALK_ALWAYS_ENABLED("Note webtalk always enabled"),
    ToolOptionsGeneralPage_NUMBER_OF_RECENT_DIRECTORIES_TO_LIST("Number of recent directories to list"),
    ToolOptionsGeneralPage_NUMBER_OF_RECENT_FILES_TO_LIST("Number of recent files to list"),
    ToolOptionsGeneralPage_NUMBER_OF_RECENT_PROJECTS_TO_LIST("Number of recent projects to list"),
    ToolOptionsGeneralPage_OPEN_WITH_ELLAREL_DOCUMENTATION_NAVIGATOR("Open with ellarel documentation navigator"),
    ToolOptionsGeneralPage_OPEN_WITH_YOUR_WEB_BROWSER("Open with your web browser"),
    ToolOptionsGeneralPage_PROMPT_TO_SAVE_FILES("Prompt to save files"),
    ToolOptionsGeneralPage_QUESTASIM_INSTALL_PATH("Questasim install path"),
    ToolOptionsGeneralPage_QUESTA_COMPILED_LIBRARY_PATH("Questa compiled library path"),
    ToolOptionsGeneralPage_REOPEN_LAST_PROJECT_ON_STARTUP("Reopen last project on startup"),
    ToolOptionsGeneralPage_RIVIERA_COMPILED_LIBRARY_PATH("Riviera compiled library path"),
    ToolOptionsGeneralPage_RIVIERA_SIMULATOR_INSTALL_PATH("Riviera simulator install path"),
    ToolOptionsGeneralPage_SELECT_CLOCKS_WHEN_TIMING_PATHS_ARE("Select clocks when timing paths are"),
    ToolOptionsGeneralPage_SHOW_FILE_PATH_IN_TEXT_EDITOR("Show file path in text editor"),
    ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_COMPILED_LIBRARY_PATH("Specify activehdl compiled library path"),
    ToolOptionsGeneralPage_SPECIFY_ACTIVEHDL_SIMULATOR_INSTALL("Specify activehdl simulator install"),
    ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_EXAMPLE("Specify directory as default example"),
    ToolOptionsGeneralPage_SPECIFY_DIRECTORY_AS_DEFAULT_PROJECT("Specify directory as default project"),
    ToolOptionsGeneralPage_SPECIFY_IES_COMPILED_LIBRARY_PATH("Specify ies compiled library path"),
    ToolOptionsGeneralPage_SPECIFY_IES_SIMULATOR_INSTALL_PATH("Specify ies simulator install path"),
    ToolOptionsGeneralPage_SPECIFY_MODELSIM_COMPILED_LIBRARY_PATH("Specify modelsim compiled library path"),
    ToolOptionsGeneralPage_SPECIFY_MODELSIM_INSTALL_PATH("Specify modelsim install path"),
    ToolOptionsGeneralPage_SPECIFY_PROJECT_DIRECTORY("Specify project directory"),
    ToolOptionsGeneralPage_SPECIFY_QUESTASIM_INSTALL_PATH("Specify questasim install path"),
    ToolOptionsGeneralPage_SPECIFY_QUESTA_COMPILED_LIBRARY_PATH("Specify questa compiled library path"),
    ToolOptionsGeneralPage_SPECIFY_RIVIERA_COMPILED_LIBRARY_PATH("Specify riviera compiled library path"),
    ToolOptionsGeneralPage_SPECIFY_RIVIERA_SIMULATOR_INSTALL_PATH("Specify riviera simulator install path"),
    ToolOptionsGeneralPage_SPECIFY_VCS_COMPILED_LIBRARY_PATH("Specify vcs compiled library path"),
    ToolOptionsGeneralPage_SPECIFY_VCS_SIMULATOR_INSTALL_PATH("Specify vcs simulator install path"),
    ToolOptionsGeneralPage_START_IN_DIRECTORY("Start in directory"),
    ToolOptionsGeneralPage_TOOLTIPS_DISMISS_DELAY("Tooltips dismiss delay"),
    ToolOptionsGeneralPage_TOOLTIPS_INITIAL_DELAY("Tooltips initial delay"),
    ToolOptionsGeneralPage_USE_STARTED_IN_DIRECTORY_AS_DEFAULT("Use started in directory as default"),
    ToolOptionsGeneralPage_VCS_COMPILED_LIBRARY_PATH("Vcs compiled library path"),
    ToolOptionsGeneralPage_VCS_SIMULATOR_INSTALL_PATH("Vcs simulator install path"),
    ToolOptionsGeneralPage_VERILOG_LANGUAGE("Verilog language"),
    ToolOptionsGeneralPage_VHDL_LANGUAGE("VHDL language"),
    TopModuleDialog_AUTO_RE_ORDER_SOURCE_FILES("Auto re order source files"),
    TopModuleDialog_SCAN_AND_ADD_RTL_INCLUDE_FILES("Scan and add RTL include files"),
    TopModuleDialog_SELECT_TOP_MODULE_FOR_YOUR_SIMULATION("Select top module for your simulation"),
    TopModuleDialog_SELECT_TOP_MODULE_OF_YOUR_DESIGN("Select top module of your design"),
    TopModuleDialog_SIMULATION_TOP_MODULE_NAME("Simulation top module name"),
    TopModuleDialog_SPECIFY_SIMULATION_TOP_MODULE_NAME("Specify simulation top module name"),
    TopModuleDialog_SPECIFY_TOP_MODULE_NAME_OF_YOUR("Specify top module name of your"),
    TopModuleDialog_TOP_MODULE_NAME("Top module name"),
    TouchpointSurveyDialog_CANCEL("Cancel"),
    TouchpointSurveyDialog_DONT_ASK_AGAIN_FOR_THIS_RELEASE("Dont ask again for this release"),
    TouchpointSurveyDialog_NO("No"),
    TouchpointSurveyDialog_REMIND_ME_LATER("Remind me later"),
    TouchpointSurveyDialog_TAKE_ONE_TIME_WEB_TOUCHPOINT_SURVEY("Take one time web touchpoint survey"),
    TouchpointSurveyDialog_TAKE_TWO_MINUTE_SURVEY_TO_RATE("Take two minute survey to rate"),
    TouchpointSurveyDialog_YES("Yes"),
    UpdateIPDialog_ELLAREL_IP_REPOSITORY_SEARCH_PATH("Ellarel IP repository search path"),
    UpdateIPDialog_OPTIONAL_IP_REPOSITORY_SEARCH_PATHS("Optional IP repository search paths"),
    UpdateIPDialog_RELOAD_ALL_REPOSITORIES("Reload all repositories"),
    UpdateIPDialog_UPDATE_YOUR_IP_CATALOG_WITH_NEW_USER("Update your IP catalog with new user"),
    UpgradeIP_CONTINUE_WITH_CORE_CONTAINER_DISABLED("Continue with core container disabled"),
    UpgradeIP_CONVERT_IP_TO_CORE_CONTAINER_AND_SET("Convert IP to core container and set"),
    UpgradeIP_CORE_CONTAINER_NEW_FORMAT_FOR_IP("Core container new format for IP"),
    UpgradeIP_FOLLOWING_IPS_WERE_CONVERTED("Following ips were converted"),
    UpgradeIP_OK("OK"),
    UpgradeIP_SELECT_IP_AND_VERSION_TO_WHICH_YOU("Select IP and version to which you"),
    UpgradeIP_UPDATE_IP_LIST("Update IP list"),
    UpgradeIP_UPGRADE_IP_LIST("Upgrade IP list"),
    UpgradePartDialog_EXIT_AND_UPGRADE_CURRENT_INSTALLATION("Exit and upgrade current installation"),
    UpgradePartDialog_PART_DOES_NOT_EXIST_THIS_COULD_BE_DUE("Part does not exist this could be due"),
    UpgradePartDialog_SELECT_NEW_PART_IN_CURRENT_INSTALLATION("Select new part in current installation"),
    UpgradeProjectDialog_AUTOMATICALLY_UPGRADE_TO_CURRENT("Automatically upgrade to current"),
    UpgradeProjectDialog_OPEN_PROJECT_IN_READ_ONLY_MODE("Open project in read only mode"),
    UpgradeProjectDialog_THIS_IP_PROJECT_WAS_CREATED_WITH_AN("This IP project was created with an"),
    UpgradeProjectDialog_THIS_PROJECT_WAS_CREATED_USING_OLDER("This project was created using older"),
    UtilizationTreeTablePanel_COLLAPSE_ALL("Collapse all"),
    UtilizationTreeTablePanel_EXPAND_ALL("Expand all"),
    UtilizationTreeTablePanel_EXPORT_TO_SPREADSHEET("Export to spreadsheet"),
    UtilizationTreeTablePanel_NOT_USED_IN_DESIGN("Not used in design"),
    UtilizationTreeTablePanel_PRIMITIVES_TABLE("Primitives table"),
    UtilizationTreeTablePanel_SHOW_NOTES("Show notes"),
    UtilizationTreeTablePanel_SHOW_NUMBER("Show number"),
    UtilizationTreeTablePanel_SHOW_PERCENTAGE("Show percentage"),
    ValidateRSBDesign_THERE_WERE_ERROR_AND_WARNING_MESSAGES("There were error and warning messages"),
    VioAutoSelectMarkSupport_AUTO_MARK_OBJECTS("Auto mark objects"),
    VioAutoSelectMarkSupport_AUTO_SELECT_OBJECTS("Auto select objects"),
    VioFlatTablePanel_COPY_DRC_INFORMATION("Copy DRC information"),
    VioFlatTablePanel_CREATE_WAIVER("Create waiver"),
    VioFlatTablePanel_VIO_FLAT_TABLE("VIO flat table"),
    VioFlatTablePanel_WRAP_LINES("Wrap lines"),
    VioResultsTab_SAVED_REPORT("Saved report"),
    VioResultsTab_THIS("This"),
    VioResultsTab_THIS_SAVED_REPORT("This saved report"),
    VioResultsTab_WRAP_LINES("Wrap lines"),
    VioTreeTablePanel_COPY_DRC_INFORMATION("Copy DRC information"),
    VioTreeTablePanel_CREATE_WAIVER("Create waiver"),
    VioTreeTablePanel_VIO_TREE_TABLE("VIO tree table"),
    VioTreeTablePanel_WRAP_LINES("Wrap lines"),
    WaiverTclPreviewPanel_COPY_TEXT_FROM_SELECTED_WAIVERS("Copy text from selected waivers"),
    WizardViewerListPanel_COPY("Copy"),
    WizardViewerListPanel_COPY_TEXT_FROM_SELECTED_CONSTRAINTS("Copy text from selected constraints"),
    WriteBitstreamDialog_BIT_FILE("BIT file"),
    WriteBitstreamDialog_COPY("Copy"),
    WriteBitstreamDialog_CREATE_PROGRAMMING_FILE_FROM_CURRENT("Create programming file from current"),
    WriteBitstreamDialog_OPTIONS_TABLE("Options table"),
    WriteBitstreamDialog_OUTPUT_FILE("Output file"),
    WriteBitstreamDialog_PASTE("Paste"),
    WriteCfgMemFileDialog_ADD_NEW_FILE_OPTION_PANEL("Add new file option panel"),
    WriteCfgMemFileDialog_BITFILE("Bitfile"),
    WriteCfgMemFileDialog_DATAFILE("Datafile"),
    WriteCfgMemFileDialog_DIRECTION("Direction"),
    WriteCfgMemFileDialog_LOADS_FILE_IN_EITHER_UPWARD_OR_DOWNWARD("Loads file in either upward or downward"),
    WriteCfgMemFileDialog_REMOVE_THIS_FILE_OPTION_PANEL("Remove this file option panel"),
    WriteCfgMemFileDialog_SPECIFY_ADDRESS_IN_HEXIDECIMAL("Specify address in hexidecimal"),
    WriteCfgMemFileDialog_SPECIFY_BITFILE_FILENAME("Specify bitfile filename"),
    WriteCfgMemFileDialog_SPECIFY_DATAFILE_FILENAME("Specify datafile filename"),
    WriteCfgMemFileDialog_START_ADDRESS("Start address"),
    WriteProbesDialog_CHOOSE_DEBUG_PROBE_FILE("Choose debug probe file"),
    WriteProbesDialog_FILE_NAME("File name"),
    WriteProbesDialog_OVERWRITE("Overwrite"),
    WriteProbesDialog_WRITE_DEBUG_PROBES_TO_FILE("Write debug probes to file"),
    WriteProjectTclDialog_COPY_SOURCES_TO_NEW_PROJECT("Copy sources to new project"),
    WriteProjectTclDialog_IGNORE_COMMAND_ERRORS("Ignore command errors"),
    WriteProjectTclDialog_PROJECT_TCL_FILE("Project TCL file"),
    WriteProjectTclDialog_RECREATE_BLOCK_DESIGNS_USING_TCL("Recreate block designs using TCL"),
    WriteProjectTclDialog_SUSPEND_MESSAGE_LIMITS_DURING_COMMAND("Suspend message limits during command"),
    WriteProjectTclDialog_WRITE_ALL_PROPERTIES("Write all properties"),
    WriteProjectTclDialog_WRITE_OBJECT_VALUES("Write object values"),
    WriteProjectTclDialog_WRITE_TCL_SCRIPT_WHICH_WILL_RECREATE("Write TCL script which will recreate"),
    XPG_ListBoxWidget_SHOW_POSSIBLE_OPTIONS("Show possible options"),
    XPG_TabbedPane_TABBED_PANE("Tabbed pane"),
    XPowerSettingsDialog_1000AY("1000ay"),
    XPowerSettingsDialog_ANALYZE_POWER_CONSUMPTION_BASED_ON("Analyze power consumption based on"),
    XPowerSettingsDialog_CANCEL("Cancel"),
    XPowerSettingsDialog_CHOOSE_INPUT_SIMULATION_ACTIVITY_FILE("Choose input simulation activity file"),
    XPowerSettingsDialog_CHOOSE_OUTPUT_XPE_FILE_FOR_POWER_REPORT("Choose output xpe file for power report"),
    XPowerSettingsDialog_CONSTRAINED_CLOCKS("Constrained clocks"),
    XPowerSettingsDialog_ENVIRONMENT("Environment"),
    XPowerSettingsDialog_ESTIMATE_POWER_CONSUMPTION_BASED_ON("Estimate power consumption based on"),
    XPowerSettingsDialog_EXTENSIBLE_MARKUP_LANGUAGE("Extensible markup language"),
    XPowerSettingsDialog_GTS("Gts"),
    XPowerSettingsDialog_INFORMATION_NOT_AVAILABLE("Information not available"),
    XPowerSettingsDialog_LOGIC("Logic"),
    XPowerSettingsDialog_OUTPUT("Output"),
    XPowerSettingsDialog_OUTPUT_FILE_FORMAT("Output file format"),
    XPowerSettingsDialog_OUTPUT_XPE_FILE("Output xpe file"),
    XPowerSettingsDialog_POWER_SETTINGS_TABLE("Power settings table"),
    XPowerSettingsDialog_POWER_SUPPLY("Power supply"),
    XPowerSettingsDialog_RESET_SWITCHING_ACTIVITY_BEFORE_REPORT("Reset switching activity before report"),
    XPowerSettingsDialog_RESULTS_NAME("Results name"),
    XPowerSettingsDialog_SAVE_THESE_SETTINGS_AND_RUN("Save these settings and run"),
    XPowerSettingsDialog_SHOW_CONSTRAINED_CLOCKS("Show constrained clocks"),
    XPowerSettingsDialog_SIMULATION_ACTIVITY_FILE("Simulation activity file"),
    XPowerSettingsDialog_SIMULATION_ACTIVITY_FILE_SAIF("Simulation activity file SAIF"),
    XPowerSettingsDialog_STATIC_PROBABILITY("Static probability"),
    XPowerSettingsDialog_SWITCHING("Switching"),
    XPowerSettingsDialog_SWITCHING_ACTIVITY_FOR_RESETS("Switching activity for resets"),
    XPowerSettingsDialog_TABBED_PANE("Tabbed pane"),
    XPowerSettingsDialog_TEXT_FILE("Text file"),
    XPowerSettingsDialog_THERE_NO_CONSTRAINED_CLOCKS_IN("There no constrained clocks in"),
    XPowerSettingsDialog_TOGGLE_RATE("Toggle rate"),
    XPowerSettingsDialog_VOLTAGE_ID_USED("Voltage ID used"),
    XPowerSettingsDialog_VVVVVVVVV("Vvvvvvvvv"),
    XdcEditorPanel_APPLY_ALL_CHANGES_TO_XDC_CONSTRAINTS("Apply all changes to XDC constraints"),
    XdcEditorPanel_COLLAPSE_ALL("Collapse all"),
    XdcEditorPanel_COMMAND_REFERENCE("Command reference"),
    XdcEditorPanel_CREATE_ASSERTION_CONSTRAINT("Create assertion constraint"),
    XdcEditorPanel_CREATE_CLOCK_CONSTRAINT("Create clock constraint"),
    XdcEditorPanel_CREATE_EXCEPTION_CONSTRAINT("Create exception constraint"),
    XdcEditorPanel_CREATE_INPUT_CONSTRAINT("Create input constraint"),
    XdcEditorPanel_CREATE_NEW_TIMING_CONSTRAINT("Create new timing constraint"),
    XdcEditorPanel_CREATE_OTHER_CONSTRAINT("Create other constraint"),
    XdcEditorPanel_CREATE_OUTPUT_CONSTRAINT("Create output constraint"),
    XdcEditorPanel_DISCARD_ALL_CHANGES_TO_XDC_CONSTRAINTS("Discard all changes to XDC constraints"),
    XdcEditorPanel_EDIT_EXISTING_TIMING_CONSTRAINT("Edit existing timing constraint"),
    XdcEditorPanel_EXPAND_ALL("Expand all"),
    XdcEditorPanel_FINISH_EDITING_AND_VALIDATE_ALL_XDC("Finish editing and validate all XDC"),
    XdcEditorPanel_REAPPLY_INVALID("Reapply invalid"),
    XdcEditorPanel_REMOVE_SELECTED_ROW("Remove selected row"),
    ZoomMenu_VIEW("View");

    /**
     * Prefix of the qualified name that getEnumName builds and lookup strips. Changing it changes
     * every qualified name, so stored qualified names would stop matching in getResource.
     */
    private static final String ENUM_PREFIX = "PAResourceTtoZ.";

    private final String text;

    /**
     * The text is the built-in wording. The constant's name, not this text, is what the key and
     * the qualified name come from.
     */
    private Messages(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // Only the first underscore splits owner from words. For
        // XPG_ListBoxWidget_SHOW_POSSIBLE_OPTIONS that gives
        // "pa.XPG.listboxwidget_show_possible_options", because everything after "XPG_" counts as
        // words. A name with no underscore gets split -1, an empty owner part and the whole name
        // in lower case: "pa.name".
        int split = name.indexOf('_');
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(Locale.ROOT);
    }

    /**
     * The built-in text, the same one toString gives.
     */
    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public String getEnumName() {
        return ENUM_PREFIX + name();
    }

    /**
     * Returns the text, not the constant name, so a constant put straight into a list, combo box
     * or label shows its text. name() and valueOf still use the constant name.
     */
    @Override
    public String toString() {
        return text;
    }

    /** The constant with this qualified name (see getEnumName), or null. */
    public static Messages getResource(String enumName) {
        // Linear scan over all constants on each call. The match is exact and case-sensitive. A
        // bare name without the prefix, or null, matches nothing and gives null.
        for (Messages resource : values()) {
            if (resource.getEnumName().equals(enumName)) {
                return resource;
            }
        }
        return null;
    }

    /** The constant named target, given either qualified (see getEnumName) or bare, or null. */
    public static Messages lookup(String target) {
        // Unlike getResource, a null name is caught here rather than scanned.
        if (target == null) {
            return null;
        }
        // The prefix is stripped once, only at the start. Either form then matches against name()
        // exactly, with case kept.
        String name = target.startsWith(ENUM_PREFIX) ? target.substring(ENUM_PREFIX.length()) : target;
        for (Messages resource : values()) {
            if (resource.name().equals(name)) {
                return resource;
            }
        }
        return null;
    }
}
