/*
 * Holds the default texts for controls on the panels, wizards, views and menus of many owner
 * classes, one constant per control. getKey derives a text-table key from a constant's name, and
 * getEnumName derives a qualified name that carries this enum's own prefix. getResource maps
 * qualified names back to constants, and lookup does the same but also accepts bare names. The
 * public static currentContext field is one value shared by every constant; no method here reads
 * or writes it.
 */
package ui.strings;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the panels and dialogs of owners E to H.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "PAResourceEtoH.NAME".
 */
public enum ElfStrings implements ResourceKey {

    /**
     * The key of this constant is "pa.ECOUnplaceCell.select_cell_to_unplace". The owner part keeps
     * its case, and only the words after the first underscore are lowercased.
     */
    ECOUnplaceCell_SELECT_CELL_TO_UNPLACE("Select cell to unplace"),
    /**
     * All EFuseWizard constants share one owner, so their keys all begin with "pa.EFuseWizard.".
     * An owner part must contain no underscore; otherwise getKey would split inside the owner and
     * move the rest into the words.
     */
    EFuseWizard_AES_KEY_FILE("Aes key file"),
    EFuseWizard_ENABLE_AES_KEY_PROGRAMMING("Enable aes key programming"),
    EFuseWizard_ENABLE_PROGRAMMING_OF_USER_BITS("Enable programming of user bits"),
    EFuseWizard_FOR_7_SERIES_FPGAS_PROGRAMMING("For 7 series fpgas programming"),
    EFuseWizard_GET_AES_KEY_FROM_NKY_OR_NKZ_FILE("Get aes key from nky or nkz file"),
    EFuseWizard_SELECT_AES_KEY_FILE("Select aes key file"),
    EFuseWizard_SELECT_AES_KEY_FILE_NKY("Select aes key file nky"),
    EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID("Select aes key file which has valid"),
    EFuseWizard_SELECT_AES_KEY_FILE_WHICH_HAS_VALID_AES_KEY("Select aes key file which has valid aes key"),
    EFuseWizard_SPECIFY_AES_KEY_FILE("Specify aes key file"),
    EFuseWizard_SPECIFY_HEX_DATA_TO_PROGRAM_INTO_LOWER("Specify hex data to program into lower"),
    EFuseWizard_SPECIFY_HEX_DATA_TO_PROGRAM_INTO_UPPER("Specify hex data to program into upper"),
    EFuseWizard_SPECIFY_NON_ZERO_PATTERN("Specify non zero pattern"),
    /**
     * Digits and later underscores pass through unchanged, so this key is
     * "pa.EFuseWizard.user_bits_31_8" and its qualified name is
     * "PAResourceEtoH.EFuseWizard_USER_BITS_31_8".
     */
    EFuseWizard_USER_BITS_31_8("User bits 31 8"),
    EFuseWizard_USER_BITS_7_0("User bits 7 0"),
    EFuseWizard_WRITING_AES_KEY_DISABLED_BY_EFUSE("Writing aes key disabled by efuse"),
    /**
     * Renaming a constant changes both its key and the qualified name that getResource and lookup
     * match. A text-table entry or a stored qualified name under the old name then no longer finds
     * it.
     */
    EditRunReportOptionsDialog_EDIT_REPORT_PROPERTIES_AND_OPTIONS("Edit report properties and options"),
    EditRunReportOptionsDialog_OUTPUT_FILE("Output file"),
    EditRunReportOptionsDialog_RUN("Run"),
    EditRunReportOptionsDialog_RUN_STEP("Run step"),
    EditRunReportOptionsDialog_RUN_TYPE("Run type"),
    EditUserColumnsDialog_COLUMN_NAME("Column name"),
    EditUserColumnsDialog_COLUMN_VALUE("Column value"),
    EditUserColumnsDialog_SET_VALUE_FOR_SELECTED_PACKAGE("Set value for selected package"),
    ElfFileAssociationDialog_ASSOCIATE_ELF_FILE_WITH_PROCESSOR("Associate ELF file with processor"),
    ElfFileAssociationDialog_ELF_FILE_ASSOCIATION_TREE_TABLE("ELF file association tree table"),
    /**
     * A text need not follow the casing of its name's words, and only the name feeds the key.
     * Editing a default text therefore leaves the key unchanged.
     */
    EverestClockingPage_APLL("Apll"),
    EverestClockingPage_CROSS_DOMAIN_PLL("Cross domain PLL"),
    EverestClockingPage_DIV_2("Div 2"),
    EverestClockingPage_MULTIPLIER("Multiplier"),
    EverestClockingPage_NPLL("Npll"),
    EverestClockingPage_PLL_NAME("PLL name"),
    EverestClockingPage_PLL_OPTIONS("PLL options"),
    EverestClockingPage_PPLL("Ppll"),
    EverestClockingPage_RPLL("Rpll"),
    EverestClockingPage_SOURCE("Source"),
    /**
     * The text "Collapse all" appears under several owners. Each occurrence has its own key and
     * qualified name, for example "pa.EverestCustomTreeToolBar.collapse_all", so a text table can
     * word each one differently.
     */
    EverestCustomTreeToolBar_COLLAPSE_ALL("Collapse all"),
    EverestCustomTreeToolBar_EXPAND_ALL("Expand all"),
    ExpHtmlReportView_HTML_VIEWER("HTML viewer"),
    ExpReportsView_ADD_REPORT("Add report"),
    ExpReportsView_COLLAPSE_ALL("Collapse all"),
    ExpReportsView_EDIT_REPORT_OPTIONS("Edit report options"),
    ExpReportsView_EXPAND_ALL("Expand all"),
    ExpReportsView_GENERATE_REPORTS("Generate reports"),
    ExpReportsView_REMOVE_REPORT("Remove report"),
    /**
     * ExpRunMenu constants give keys such as "pa.ExpRunMenu.apply_strategy" and qualified names
     * such as "PAResourceEtoH.ExpRunMenu_APPLY_STRATEGY".
     */
    ExpRunMenu_APPLY_STRATEGY("Apply strategy"),
    ExpRunMenu_CANCEL("Cancel"),
    ExpRunMenu_CHANGE_RUN_SETTINGS("Change run settings"),
    ExpRunMenu_COPY_RUN("Copy run"),
    ExpRunMenu_EDIT_OPTIONS("Edit options"),
    ExpRunMenu_EXCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION("Exclude incremental synthesis information"),
    ExpRunMenu_INCLUDE_INCREMENTAL_SYNTHESIS_INFORMATION("Include incremental synthesis information"),
    ExpRunMenu_LAUNCH_RUN("Launch run"),
    ExpRunMenu_LAUNCH_RUNS("Launch runs"),
    ExpRunMenu_LAUNCH_STEP("Launch step"),
    ExpRunMenu_MAKE_ACTIVE("Make active"),
    ExpRunMenu_MONITOR_RUN("Monitor run"),
    ExpRunMenu_OPEN_RUN("Open run"),
    ExpRunMenu_OPEN_RUN_DIRECTORY("Open run directory"),
    ExpRunMenu_PROMOTE_PARTITIONS("Promote partitions"),
    ExpRunMenu_RESET_AND_GENERATE_OUTPUT_PRODUCTS("Reset and generate output products"),
    ExpRunMenu_SET_INCREMENTAL_IMPLEMENTATION("Set incremental implementation"),
    ExpRunMenu_THERE_PARTITIONS_READY_TOBE_PROMOTED("There partitions ready tobe promoted"),
    ExpRunMenu_VIEW_REPORTS("View reports"),
    /**
     * The same words under another owner still make a different constant.
     * ExpRunPropPanels_ADD_REPORT has key "pa.ExpRunPropPanels.add_report", which is distinct from
     * the ExpReportsView one.
     */
    ExpRunPropPanels_ADD_REPORT("Add report"),
    ExpRunPropPanels_CHOOSE_REPORT_STRATEGY("Choose report strategy"),
    ExpRunPropPanels_COLLAPSE_ALL("Collapse all"),
    ExpRunPropPanels_CONSTRAINTS("Constraints"),
    ExpRunPropPanels_COPY("Copy"),
    ExpRunPropPanels_DESCRIPTION("Description"),
    ExpRunPropPanels_EDIT_REPORT_OPTIONS("Edit report options"),
    ExpRunPropPanels_EXPAND_ALL("Expand all"),
    ExpRunPropPanels_FIND("Find"),
    ExpRunPropPanels_GENERAL("General"),
    ExpRunPropPanels_GENERATE_REPORTS("Generate reports"),
    ExpRunPropPanels_LOG("Log"),
    ExpRunPropPanels_MESSAGES("Messages"),
    ExpRunPropPanels_NAME("Name"),
    ExpRunPropPanels_OPTIONS("Options"),
    ExpRunPropPanels_PART("Part"),
    ExpRunPropPanels_PAUSE_OUTPUT("Pause output"),
    ExpRunPropPanels_PBLOCK("Pblock"),
    ExpRunPropPanels_REMOVE_REPORT("Remove report"),
    ExpRunPropPanels_REPORTS("Reports"),
    ExpRunPropPanels_REPORT_STRATEGY("Report strategy"),
    ExpRunPropPanels_RUN_DIRECTORY("Run directory"),
    ExpRunPropPanels_SELECT_PART_FOR_THIS_RUN("Select part for this run"),
    ExpRunPropPanels_STATUS("Status"),
    ExpRunPropPanels_SYNTHESIS_RUN("Synthesis run"),
    ExploreAheadView_COLLAPSE_ALL("Collapse all"),
    ExploreAheadView_EXPAND_ALL("Expand all"),
    ExploreAheadView_IMPORT_RUN_RESULTS("Import run results"),
    ExploreAheadView_LAUNCH_SELECTED_RUNS("Launch selected runs"),
    ExploreAheadView_RESET_SELECTED_RUNS("Reset selected runs"),
    ExploreAheadView_SHOW_PERCENTAGE("Show percentage"),
    ExportHardwareDialog_EXPORT_HARDWARE_PLATFORM_FOR_SOFTWARE("Export hardware platform for software"),
    ExportHardwareDialog_EXPORT_TO("Export to"),
    ExportHardwareDialog_INCLUDE_BITSTREAM("Include bitstream"),
    ExportHardwareDialog_SYSDEF_FILE_NOT_FOUND("Sysdef file not found"),
    ExportIBISDialog_DISABLE_PER_PIN_MODELING("Disable per pin modeling"),
    ExportIBISDialog_EXPORT_MODEL_TO_USE_WITH_IBIS_AWARE("Export model to use with IBIS aware"),
    ExportIBISDialog_IBIS_FILE("IBIS file"),
    ExportIBISDialog_INCLUDE_ALL_MODELS("Include all models"),
    ExportIBISDialog_MAXIMUM_LENGTH_OF_SIGNAL_NAMES("Maximum length of signal names"),
    ExportIBISDialog_OUTPUT_FILE("Output file"),
    ExportIBISDialog_PACKAGE_DATA_FILE("Package data file"),
    ExportIBISDialog_UPDATED_GENERIC_IBIS_MODELS_FILE("Updated generic IBIS models file"),
    ExportIBISDialog_UPDATED_PARASITIC_PACKAGE_DATA_FILE("Updated parasitic package data file"),
    ExportLabEditionDialog_EXPORT_HARDWARE_CONTAINER_FILE("Export hardware container file"),
    ExportLabEditionDialog_HARDWARE_CONTAINER_FILE("Hardware container file"),
    ExportLabEditionDialog_IMPLEMENTATION_RUN("Implementation run"),
    ExportLabEditionDialog_LOCATION("Location"),
    ExportLabEditionDialog_SELECT_RUN("Select run"),
    ExportLabEditionDialog_SPECIFY_FILE("Specify file"),
    ExportSimulationDialog_COMPILED_LIBRARY_LOCATION("Compiled library location"),
    ExportSimulationDialog_COPY_SOURCE_FILES_TO_EXPORT_DIRECTORY("Copy source files to export directory"),
    ExportSimulationDialog_EXPORT_DIRECTORY("Export directory"),
    ExportSimulationDialog_EXPORT_IPS("Export ips"),
    ExportSimulationDialog_EXPORT_SCRIPT_AND_ASSOCIATED_DATA("Export script and associated data"),
    ExportSimulationDialog_OVERWRITE_FILES("Overwrite files"),
    ExportSimulationDialog_SCRIPT_DIRECTORY_PATH("Script directory path"),
    ExportSimulationDialog_SIMULATOR_LANGUAGE("Simulator language"),
    ExportSimulationDialog_TARGET_SIMULATOR("Target simulator"),
    ExportSimulationDialog_USE_ABSOLUTE_PATHS("Use absolute paths"),
    /**
     * Owners written in capitals keep them in the key, as in "pa.FPGAChooser.family", because
     * getKey lowercases only the part after the first underscore.
     */
    FPGAChooser_CATEGORY("Category"),
    FPGAChooser_FAMILY("Family"),
    FPGAChooser_FPGA_TABLE("FPGA table"),
    FPGAChooser_PACKAGE("Package"),
    FPGAChooser_RESET_ALL_FILTERS("Reset all filters"),
    FPGAChooser_SPEED("Speed"),
    FPGAChooser_TEMPERATURE("Temperature"),
    FamilyChooserPanel_SPECIFY_OPTIONS("Specify options"),
    FamilyOptionsDialog_ALL("All"),
    FedUtils_DEVICE_DISPLAY_INCOMPLETE_NETS_ROUTES("Device display incomplete nets routes"),
    /**
     * Numbers in a name stay in the key as written, giving
     * "pa.FedUtils.more_than_100_000_partially_routed_nets".
     */
    FedUtils_MORE_THAN_100_000_PARTIALLY_ROUTED_NETS("More than 100 000 partially routed nets"),
    FedUtils_MORE_THAN_100_000_UNROUTED_AND_PARTIALLY("More than 100 000 unrouted and partially"),
    FedUtils_MORE_THAN_100_000_UNROUTED_NETS_EXIST("More than 100 000 unrouted nets exist"),
    FedUtils_UNROUTE_AND_REROUTE_BRANCHES_CURRENTLY("Unroute and reroute branches currently"),
    FedUtils_UNROUTE_BRANCHES_CURRENTLY_ENABLED("Unroute branches currently enabled"),
    FindAndReplaceAllDialog_FILE_TOO_LARGE_TOBE_SCANNED("File too large tobe scanned"),
    FlowNavigatorTreePanel_FLOW_NAVIGATOR_TREE("Flow navigator tree"),
    FlowNavigatorTreePanel_LAUNCH_IMPLEMENTATION_RUN("Launch implementation run"),
    FlowNavigatorTreePanel_LAUNCH_SYNTHESIS_RUN("Launch synthesis run"),
    FlowNavigatorTreePanel_OPEN("Open"),
    FlowNavigatorTreePanel_RESET_IMPLEMENTATION_RUN("Reset implementation run"),
    FlowNavigatorTreePanel_RESET_SYNTHESIS_RUN("Reset synthesis run"),
    FlowNavigatorView_COLLAPSE_NEXT_LEVEL("Collapse next level"),
    FlowNavigatorView_EXPAND_NEXT_LEVEL("Expand next level"),
    FlowNavigatorView_FLOW_NAVIGATOR("Flow navigator"),
    FromTargetSpecifierPanel_FROM("From"),
    FromTargetSpecifierPanel_SPECIFY_LIST_OF_PATH_ENDPOINTS("Specify list of path endpoints"),
    FromTargetSpecifierPanel_SPECIFY_START_POINTS("Specify start points"),
    /**
     * Long owner names are handled the same way. The first underscore here is at index 32, so the
     * key is "pa.GTWizardUltrascaleConfigChannels.column_select".
     */
    GTWizardUltrascaleConfigChannels_COLUMN_SELECT("Column select"),
    GTWizardUltrascaleConfigChannels_DISABLE("Disable"),
    GTWizardUltrascaleConfigChannels_ENABLE("Enable"),
    GTWizardUltrascaleConfigChannels_GEN_SETTING_TREE_TABLE("Gen setting tree table"),
    GTWizardUltrascaleConfigChannels_MASTER_RX("Master rx"),
    GTWizardUltrascaleConfigChannels_MASTER_TX("Master tx"),
    GTWizardUltrascaleConfigChannels_SEARCH("Search"),
    GTWizardUltrascaleConfigChannels_SET_AS("Set as"),
    GenerateSDXRTLKernelDialog_ENCRYPT_NETLIST("Encrypt netlist"),
    GenerateSDXRTLKernelDialog_GENERATE_RTL_KERNEL_FOR_TARGET_HARDWARE("Generate RTL kernel for target hardware"),
    GenerateSDXRTLKernelDialog_NETLIST("Netlist"),
    GenerateSDXRTLKernelDialog_PRE_SYNTHESIZED_KERNEL("Pre synthesized kernel"),
    GenerateSDXRTLKernelDialog_SOURCES_ONLY_KERNEL("Sources only kernel"),
    GenerateSDXRTLKernelDialog_SOURCE_FILES("Source files"),
    GenerateVsiSystemDialog_SPECIFY_SYSTEM_TO_GENERATE("Specify system to generate"),
    GenerateVsiSystemDialog_SYSTEM("System"),
    GetTimingPathsChooserDialog_MAXIMUM_NUMBER_OF_PATHS("Maximum number of paths"),
    GetTimingPathsPanel_CHOOSER_PANEL("Chooser panel"),
    GettingStartedView_CLEAR_LIST("Clear list"),
    GettingStartedView_CREATE_NEW_PROJECT("Create new project"),
    GettingStartedView_DOCUMENTATION_AND_TUTORIALS("Documentation and tutorials"),
    GettingStartedView_ELLAREL_TCL_STORE("Ellarel TCL store"),
    GettingStartedView_INFORMATION_CENTER("Information center"),
    GettingStartedView_MANAGE_IP("Manage IP"),
    GettingStartedView_OPEN_EXAMPLE_PROJECT("Open example project"),
    GettingStartedView_OPEN_HARDWARE_MANAGER("Open hardware manager"),
    GettingStartedView_OPEN_PROJECT("Open project"),
    GettingStartedView_QUICK_START("Quick start"),
    GettingStartedView_QUICK_TAKE_VIDEOS("Quick take videos"),
    GettingStartedView_RECENT_CHECKPOINTS("Recent checkpoints"),
    GettingStartedView_RECENT_IP_LOCATIONS("Recent IP locations"),
    GettingStartedView_RECENT_PROJECTS("Recent projects"),
    GettingStartedView_RELEASE_NOTES_GUIDE("Release notes guide"),
    GettingStartedView_SPECIFY_NAME_AND_LOCATION("Specify name and location"),
    /**
     * Here the name's words and the default text differ. The key follows the name, not the text,
     * so a text-table entry for this control must use the key derived from the name.
     */
    GettingStartedView_START_USING_VIVADO_WITH_IP_CATALOG("Start using the design tool with the IP catalog"),
    GettingStartedView_TASKS("Tasks"),
    HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER("Value of specified parameter"),
    HACGCComboBox_VALUE_OF_SPECIFIED_PARAMETER_MANUAL("Value of specified parameter manual"),
    HACGCParamTable_EXPORT_TO_SPREADSHEET("Export to spreadsheet"),
    HACGCSavePresetDialog_CHOOSE_PRESET_FILE_NAME_TO_SAVE("Choose preset file name to save"),
    HACGCSavePresetDialog_NO_MODIFIED_PARAMETERS("No modified parameters"),
    HACGCSavePresetDialog_PRESET_FILE_NAME("Preset file name"),
    HACGCSavePresetDialog_PRESET_NAME("Preset name"),
    HACGCSavePresetDialog_SAVE_CURRENT_CONFIGURATION("Save current configuration"),
    HCEDTabbedPane_TABBED_PANE("Tabbed pane"),
    HXGuiParamPanel_SPECIFY_FILE("Specify file"),
    HardwareSioScanPlotsView_DESCRIPTION("Description"),
    HardwareSioScanPlotsView_ENDED("Ended"),
    HardwareSioScanPlotsView_HORIZONTAL_INCREMENT("Horizontal increment"),
    HardwareSioScanPlotsView_HORIZONTAL_RANGE("Horizontal range"),
    HardwareSioScanPlotsView_LINK_SETTINGS("Link settings"),
    HardwareSioScanPlotsView_NAME("Name"),
    HardwareSioScanPlotsView_NEXT_VIEW("Next view"),
    HardwareSioScanPlotsView_OPEN_AREA("Open area"),
    HardwareSioScanPlotsView_OPEN_UI("Open UI"),
    HardwareSioScanPlotsView_PLOT_TYPE("Plot type"),
    HardwareSioScanPlotsView_PREVIOUS_VIEW("Previous view"),
    HardwareSioScanPlotsView_REGENERATE_PLOT("Regenerate plot"),
    HardwareSioScanPlotsView_SCAN_PLOT_TYPE("Scan plot type"),
    HardwareSioScanPlotsView_SELECT_SCAN_PLOT_TYPES("Select scan plot types"),
    HardwareSioScanPlotsView_SHOW_SUMMARY("Show summary"),
    HardwareSioScanPlotsView_STARTED("Started"),
    HardwareSioScanPlotsView_VERTICAL_INCREMENT("Vertical increment"),
    HardwareSioScanPlotsView_VERTICAL_RANGE("Vertical range"),
    HardwareSioScanPlotsView_WRITE_SCAN_DATA("Write scan data"),
    /**
     * Declaration order sets the order that values() returns, which is also the order getResource
     * and lookup scan. Because names are unique, the first match is the only match, so reordering
     * changes ordinals but not lookups.
     */
    SchematicView_OPTIONS("Options"),
    SettingsDialog_OPTIONS_TREE("Options tree"),
    SettingsDialog_PROJECT_TREE("Project tree"),
    SettingsProjectGeneralPage_CHOOSE_DEVICE_FOR_YOUR_PROJECT("Choose device for your project"),
    SettingsProjectGeneralPage_DEFAULT_LIBRARY("Default library"),
    SettingsProjectGeneralPage_TARGET_LANGUAGE("Target language"),
    SettingsProjectIPPage_IP_LOCATION("IP location"),
    SettingsProjectIPRepositoryPage_ADD_REPOSITORY("Add repository"),
    SignalsView_MEMORY_BYTE_PLANNER("Memory byte planner"),
    /**
     * The semicolon ends the constant list; the fields and methods that follow apply to every
     * constant.
     */
    SignalsView_OPEN_BYTE_PLANNER("Open byte planner");

    /**
     * getEnumName adds this prefix, and lookup strips exactly this prefix. A name carrying another
     * enum's prefix is left as it is and matches nothing.
     */
    private static final String ENUM_PREFIX = "PAResourceEtoH.";

    private final String text;

    /**
     * Runs once per constant when the enum class loads. text is the default that getDescription
     * and toString return.
     */
    private ElfStrings(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // For GTWizardUltrascaleConfigChannels_SET_AS, split is 32. The first substring becomes
        // "GTWizardUltrascaleConfigChannels." and the rest lowercases to "set_as".
        int split = name.indexOf('_');
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public String getEnumName() {
        // For example, "PAResourceEtoH.FPGAChooser_FAMILY". getResource expects this full form.
        return ENUM_PREFIX + name();
    }

    @Override
    public String toString() {
        // Returning the text means that string concatenation, and renderers that call toString,
        // show the default text. name() still gives the constant's name.
        return text;
    }

    /** The constant with this qualified name (see getEnumName), or null. */
    public static ElfStrings getResource(String enumName) {
        // Requires the full qualified name. A bare name, a name in another case, or null returns
        // null, because equals on a non-null string is false for null.
        for (ElfStrings resource : values()) {
            if (resource.getEnumName().equals(enumName)) {
                return resource;
            }
        }
        return null;
    }

    /** The constant named target, given either qualified (see getEnumName) or bare, or null. */
    public static ElfStrings lookup(String target) {
        // Null is handled up front because startsWith on a null target would throw.
        if (target == null) {
            return null;
        }
        // "PAResourceEtoH.FPGAChooser_FAMILY" becomes "FPGAChooser_FAMILY". A bare
        // "FPGAChooser_FAMILY" is used as it is, so both forms reach the same constant.
        String name = target.startsWith(ENUM_PREFIX) ? target.substring(ENUM_PREFIX.length()) : target;
        for (ElfStrings resource : values()) {
            // The comparison is exact and case-sensitive, so "fpgachooser_family" finds nothing.
            if (resource.name().equals(name)) {
                return resource;
            }
        }
        // Reached when no constant's name equals the stripped target, including any target that
        // carries a different prefix.
        return null;
    }

    /**
     * The description of the control that a panel is about to build; the panel sets it just before
     * it builds that control.
     */
    public static String currentContext;
}
