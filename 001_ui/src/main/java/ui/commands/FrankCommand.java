/*
 * Enumerates the application's menu and toolbar commands. Each constant carries a category, a
 * display caption, a key and an optional Resource taken from FrankCommand2, which supplies the
 * description. Captions are joined with the category's parent to form full names, and are turned
 * into localized titles and tooltips through StringUtils2 and Localizer. The icon getters read a
 * static map that is filled lazily on the first lookup, with defaults for three commands, and
 * registerIcon lets other code add or replace entries. The name-like methods return the
 * untranslated caption, while getEnumName gives the qualified constant name.
 */
package ui.commands;

import java.util.HashMap;

import javax.swing.Icon;

import ui.analyzer.config.AnalyzerConstants;
import ui.frmwork.ActionKey;
import ui.frmwork.CommandCategory;
import ui.frmwork.Named;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.AppEnvironment;
import ui.utils.StringUtils2;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.Localizer;

/**
 * Every key string below is distinct, but several captions repeat, for example "Close Files" on
 * seven constants, so getName and toString cannot tell those constants apart.
 */
public enum FrankCommand implements Named, ActionKey {

    RUN_EXECUTABLE(CommandCategory.RUN,     "Run Executable",   "run_executable",   FrankCommand2.FrankCommand_RUN_EXECUTABLE),
    STOP_EXECUTABLE(CommandCategory.RUN,    "Stop Executable",  "stop_executable",  FrankCommand2.FrankCommand_STOP_EXECUTABLE),
    STOP_EXECUTABLE_TOOLBAR(CommandCategory.RUN,    "Stop Executable Toolbar",  "stop_executable_toolbar",  FrankCommand2.FrankCommand_STOP_EXECUTABLE_TOOLBAR),
    EDIT_PROFILE_CONFIGURATIONS(CommandCategory.RUN, "Edit Run Configurations...", "edit_profile_configurations", FrankCommand2.FrankCommand_EDIT_PROFILE_CONFIGURATIONS),

    TOGGLE_NAVIGATOR_WINDOW(CommandCategory.WINDOW, "Show/Hide Navigator", "show_hide_navigator_window", FrankCommand2.FrankCommand_TOGGLE_NAVIGATOR_WINDOW),
    FRANK_CONSOLE(CommandCategory.WINDOW, "Console",    "show_frank_console",   FrankCommand2.FrankCommand_FRANK_CONSOLE),

    /**
     * A (Resource) null leaves the constant without a resource, so getDescription returns an empty
     * string and the tooltip gets no description text.
     */
    OPEN_SUMMARY(CommandCategory.FILE,           "Open Summary...",   "open_summary", (Resource) null),
    OPEN_SUMMARY_ARCHIVE(CommandCategory.FILE,           "Open Summary Archive...",   "open_summary_archive", (Resource) null),
    OPEN_COMPILE_SUMMARY(CommandCategory.FILE,  "Open Compile Summary...",  "open_compile_summary",  FrankCommand2.FrankCommand_OPEN_COMPILE_SUMMARY),
    OPEN_LINK_SUMMARY(CommandCategory.FILE,   "Open Link Summary...",  "open_link_summary",  FrankCommand2.FrankCommand_OPEN_LINK_SUMMARY),
    OPEN_RUN_SUMMARY(CommandCategory.FILE,      "Open Run Summary...",  "open_run_summary",  FrankCommand2.FrankCommand_OPEN_RUN_SUMMARY),
    OPEN_AIE_COMPILE_SUMMARY(CommandCategory.FILE,  "Open AIE Compile Summary...",  "open_aie_compile_summary", (Resource) null),
    OPEN_AIE_RUN_SUMMARY(CommandCategory.FILE,      "Open AIE Run Summary...",  "open_aie_run_summary", (Resource) null),  
    OPEN_BINARY_CONTAINER(CommandCategory.FILE, "Open Binary Container...", "open_binary_container", FrankCommand2.FrankCommand_OPEN_BINARY_CONTAINER),
    OPEN_DIRECTORY(CommandCategory.FILE, "Open Directory...", "open_directory", FrankCommand2.FrankCommand_OPEN_DIRECTORY),
    OPEN_PLATFORM(CommandCategory.FILE, "Open Platform...", "open_platform", FrankCommand2.FrankCommand_OPEN_PLATFORM),
    CLOSE_ALL_REPORT_TABS(CommandCategory.FILE, "Close All Tabs", "close_all_report_tabs", FrankCommand2.FrankCommand_CLOSE_ALL_REPORT_TABS),
    CLOSE_ALL_COMPILE_SUMMARIES(CommandCategory.FILE, "Close Files", "close_all_compile_summaries", FrankCommand2.FrankCommand_CLOSE_ALL_COMPILE_SUMMARIES),
    CLOSE_ALL_LINK_SUMMARIES(CommandCategory.FILE, "Close Files", "close_all_link_summaries", FrankCommand2.FrankCommand_CLOSE_ALL_LINK_SUMMARIES),
    CLOSE_ALL_COMPILE_AND_LINK_SUMMARIES(CommandCategory.FILE, "Close Files", "close_all_compile_and_link_summaries", FrankCommand2.FrankCommand_CLOSE_ALL_COMPILE_AND_LINK_SUMMARIES),
    CLOSE_ALL_RUN_SUMMARIES(CommandCategory.FILE, "Close Files", "close_all_run_summaries", FrankCommand2.FrankCommand_CLOSE_ALL_RUN_SUMMARIES),
    CLOSE_ALL_FILES(CommandCategory.FILE, "Close All Files", "close_all_files", FrankCommand2.FrankCommand_CLOSE_ALL_FILES),
    CLOSE_ALL_SOURCES(CommandCategory.FILE, "Close All Sources", "close_all_sources", FrankCommand2.FrankCommand_CLOSE_ALL_SOURCES),
    CLOSE_ALL_BINARY_CONTAINERS(CommandCategory.FILE, "Close Files", "close_all_binary_containers", FrankCommand2.FrankCommand_CLOSE_ALL_BINARY_CONTAINERS),
    CLOSE_ALL_REPORTS(CommandCategory.FILE, "Close Files", "close_all_reports", FrankCommand2.FrankCommand_CLOSE_ALL_REPORTS),
    ARCHIVE_SUMMARY(CommandCategory.FILE, "Archive Summary...", "archive_summary", FrankCommand2.FrankCommand_ARCHIVE_SUMMARY),
    
    SETTINGS(CommandCategory.TOOLS, "Settings...", "vitis_analyzer_settings", FrankCommand2.FrankCommand_SETTINGS),
    
    UTILIZATION_REPORT(CommandCategory.FILE,        "Utilization...",   "open_utilization_report",  FrankCommand2.FrankCommand_OPEN_UTILIZATION_REPORT),
    HLS_SYNTHESIS_REPORT(CommandCategory.FILE,      "HLS Synthesis...", "open_hls_synthesis_report", FrankCommand2.FrankCommand_OPEN_HLS_SYNTHESIS_REPORT),
    WAVEFORM_REPORT(CommandCategory.FILE,           "Waveform...",      "open_waveform_report",  FrankCommand2.FrankCommand_OPEN_WAVEFORM_REPORT),
    AIE_TRACE_REPORT(CommandCategory.FILE,          "AIE Trace...",     "open_aie_trace_report",  FrankCommand2.FrankCommand_OPEN_AIE_TRACE_REPORT),
    AIE_ARRAY_REPORT(CommandCategory.FILE,          "Array...",         "open_aie_array_view",  FrankCommand2.FrankCommand_OPEN_AIE_ARRAY),
    AIE_PROFILE_REPORT(CommandCategory.FILE,        "AIE Profile...",   "open_aie_profile_report",  FrankCommand2.FrankCommand_OPEN_AIE_PROFILE_REPORT),
    APPLICATION_TIMELINE_REPORT(CommandCategory.FILE,   "Application Timeline...", "open_application_timeline_report",  FrankCommand2.FrankCommand_OPEN_APPLICATION_TIMELINE_REPORT),
    LOW_OVERHEAD_PROFILE_REPORT(CommandCategory.FILE,   "Low Overhead Profile Trace...", "low_overhead_profile_trace_report",  (Resource) null),
    PROFILE_SUMMARY_REPORT(CommandCategory.FILE,    "Profile Summary...",   "open_profile_summary_report",  FrankCommand2.FrankCommand_OPEN_PROFILE_SUMMARY_REPORT),
    OPERATION_TRACE_REPORT(CommandCategory.FILE,    "Operation Trace...",   "open_operation_trace_report",  FrankCommand2.FrankCommand_OPEN_OPERATION_TRACE_REPORT),
    SYSTEM_ESTIMATE_REPORT(CommandCategory.FILE,    "System Estimate...",  "open_system_estimate_report",   FrankCommand2.FrankCommand_OPEN_SYSTEM_ESTIMATE_REPORT),
    KERNEL_ESTIMATE_REPORT(CommandCategory.FILE,    "Kernel Estimate...",  "open_kernel_estimate_report",   FrankCommand2.FrankCommand_OPEN_KERNEL_ESTIMATE_REPORT),
    GUIDANCE_REPORT(CommandCategory.FILE,           "Guidance...",      "open_guidance_report",  FrankCommand2.FrankCommand_OPEN_SYSTEM_ESTIMATE_REPORT),
    SYSTEM_DIAGRAM_REPORT(CommandCategory.FILE,     "System Diagram...", "open_system_diagram_report", FrankCommand2.FrankCommand_OPEN_SYSTEM_DIAGRAM_REPORT),
    LOG_REPORT(CommandCategory.FILE,                "Log...",           "open_log_report",  FrankCommand2.FrankCommand_OPEN_LOG_REPORT),
    TIMING_SUMMARY_REPORT(CommandCategory.FILE,     "Timing Summary...",       "open_timing_summary_report",  FrankCommand2.FrankCommand_OPEN_TIMING_SUMMARY_REPORT),
    
    TEXT_FILE(CommandCategory.FILE,   "Text...",       "open_text_file",      FrankCommand2.FrankCommand_OPEN_TEXT_FILE),
    SOURCE_FILE(CommandCategory.FILE, "Source...",     "open_source_file",    FrankCommand2.FrankCommand_OPEN_SOURCE_FILE),
    HTML_FILE(CommandCategory.FILE,   "HTML...",       "open_html_file",      FrankCommand2.FrankCommand_OPEN_HTML_FILE),

    DEVELOPER_HELP(CommandCategory.HELP, "Examplecorp Developer",  "help_developer", FrankCommand2.FrankCommand_DEVELOPER_HELP),
    DOC_HELP(CommandCategory.HELP, "Documentation",   "help_doc_and_tutorial", FrankCommand2.FrankCommand_DOC_HELP),
    /**
     * This concatenation is evaluated once, when the enum class initializes, and getTitle and
     * getCaption then return that stored string.
     */
    ABOUT(CommandCategory.HELP,  "About " + AppEnvironment.getAppName() + "...", "help_about", FrankCommand2.FrankCommand_ABOUT),

    // Commands to run a test
    RUN_TEST(CommandCategory.TOOLS, "Run Test: " + AnalyzerConstants.PRECOMMIT_DIR, "run_test", (Resource) null),
    CHOOSE_TEST_LOCATION(CommandCategory.TOOLS, "Choose Test Location...", "choose_test_location", (Resource) null);

    /**
     * The argument must be the constant's name, such as "RUN_EXECUTABLE", not its key
     * "run_executable" or its caption; Enum.valueOf throws IllegalArgumentException for an unknown
     * name and NullPointerException for null.
     */
    public static FrankCommand fromName(String name) {
        return Enum.valueOf(FrankCommand.class, name);
    }

    /**
     * The initializer runs before any constructor body, so constructors that take no category keep
     * OTHER here.
     */
    private CommandCategory category = CommandCategory.OTHER;
    private String caption, key;
    private Resource resource;
    /**
     * This holds the IconSet passed to a constructor that takes one, but the icon getters look
     * icons up in iconCache instead.
     */
    private IconSet iconDefinition;

    private FrankCommand(CommandCategory category,
                         String caption,
                         String key,
                         Resource resource,
                         IconSet icon) {
        this.category = category;
        this.caption = caption;
        this.key = key;
        this.resource = resource;
        this.iconDefinition = icon;
    }

    /**
     * Every constant listed above uses this constructor, so iconDefinition stays null for all of
     * them.
     */
    private FrankCommand(CommandCategory category,
                         String caption,
                         String key,
                         Resource resource) {
        this.category = category;
        this.caption = caption;
        this.key = key;
        this.resource = resource;
    }

    /**
     * Category stays OTHER here, so getFullName would return the bare caption.
     */
    private FrankCommand(String caption,
                         String key,
                         Resource resource,
                         IconSet icon) {
        this.caption = caption;
        this.key = key;
        this.resource = resource;
        this.iconDefinition = icon;
    }

    private FrankCommand(String caption,
                         String key,
                         Resource resource) {
        this.caption = caption;
        this.key = key;
        this.resource = resource;
    }

    // -------------- Full name --------------
    @Override
    public String getFullName() {
        // For example, if CommandCategory.RUN.getParent() returned "Run", RUN_EXECUTABLE would
        // give "Run | Run Executable".
        return qualify(this.category, this.caption);
    }

    public static String qualify(CommandCategory category, String name) {
        // OTHER returns the name unchanged, while any other category gets its parent, a " | "
        // separator and then the name.
        return category == CommandCategory.OTHER ? name : category.getParent() + " | " + name;
    }

    // -------------- Name caption --------------
    @Override
    public String getTitle(boolean localize) {
        // A caption that StringUtils2.isValid rejects yields "", and so does getCaption, toString
        // and getName, because they all route through this method.
        if (!StringUtils2.isValid(caption))
            return "";
        if (localize)
            return StringUtils2.localize(caption);
        else
            return caption;
    }

    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public String getDescription() {
        return this.resource == null ? "" : resource.getDescription();
    }

    @Override
    public String getCaption() {
        // This is the unlocalized form, so it stays the same whatever the active locale is.
        return this.getTitle(false);
    }


    @Override
    public String getTooltip() {
        // The tooltip is built from the localized title, the key and the description, which is
        // empty when there is no resource.
        return Localizer.formatTooltip(this.getTitle(true), getKey(), getDescription());
    }

    // -------------- Icon --------------
    @Override
    public Icon getSmallIcon() {
        // The result is null for any command that has no entry in iconCache, which by default is
        // every command except the three in registerDefaultIcons.
        IconSet iconDef = iconFor(this);
        if (iconDef == null) {
            return null;
        }

        // LookAndFeelManager decides between the set's standard icon and its flat variant.
        return LookAndFeelManager.isSynthetica() ? iconDef.getIcon() : iconDef.getFlatIcon();
    }

    private IconSet getDefaultIcon() {
        return this.iconDefinition;
    }

    @Override
    public IconSet getIconSet() {
        return iconFor(this);
    }

    @Override
    public Icon getMediumIcon() {
        IconSet iconDef = iconFor(this);
        if (iconDef == null) {
            return null;
        }

        return iconDef.getMediumIcon();
    }
    
    @Override
    public Icon getLargeIcon() {
        IconSet iconDef = iconFor(this);
        if (iconDef == null) {
            return null;
        }

        return iconDef.getLargeIcon();
    }

    @Override
    public CommandCategory getCategory() {
        return this.category;
    }

    /**
     * A single map is shared by all constants and keyed by ActionKey. It is created on the first
     * call to iconFor or registerIcon.
     */
    private static HashMap<ActionKey, IconSet> iconCache;

    private static IconSet iconFor(ActionKey key) {
        if (iconCache == null) {
            // The map is assigned before registerDefaultIcons runs, so the nested
            // registerIcon-to-iconFor calls find it non-null and do not start the fill again.
            iconCache = new HashMap<ActionKey, IconSet>();
            registerDefaultIcons();
        }

        return iconCache.get(key);
    }

    /**
     * Before any icon lookup, this first creates the cache and fills it with the defaults.
     */
    public static void registerIcon(ActionKey key, IconSet icon) {
        // This call is made only for its side effect of creating and filling the cache. The put
        // that follows then replaces any default, so after registerIcon(SETTINGS, X),
        // iconFor(SETTINGS) returns X.
        iconFor(key);
        iconCache.put(key, icon);
    }

    /**
     * Only RUN_EXECUTABLE, STOP_EXECUTABLE and SETTINGS get defaults; STOP_EXECUTABLE_TOOLBAR, for
     * example, has no icon until someone registers one.
     */
    private static void registerDefaultIcons() {
        registerIcon(FrankCommand.RUN_EXECUTABLE,   IconSet.SIM_RUN_ALL);
        registerIcon(FrankCommand.STOP_EXECUTABLE,   IconSet.STOP);
        registerIcon(FrankCommand.SETTINGS,  IconSet.PROJECT_SETTINGS);
    }

    // -------------- String repr --------------
    @Override
    public String toString() {
        // This returns the caption rather than the constant name, so its result cannot be passed
        // to fromName; use name() or getEnumName for that.
        return getCaption();
    }

    @Override
    public String getName() {
        return getCaption();
    }

    public String getEnumName() {
        // For example, RUN_EXECUTABLE gives "FrankCommand.RUN_EXECUTABLE".
        return "FrankCommand." + name();
    }

}
