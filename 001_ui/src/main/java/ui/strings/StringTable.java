/*
 * Holds the default texts for the timing-path chooser dialog and for the notification, warning and
 * webtalk settings pages, one constant per control. getKey builds a text-table key from each name,
 * and getEnumName builds a name with the "StringTable." prefix. Unlike CommandStrings and
 * ElfStrings, this enum has no method that maps names back to constants, so Enum.valueOf with the
 * bare constant name is the available route.
 */
package ui.strings;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the settings pages and dialogs.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "StringTable.NAME".
 */
public enum StringTable implements ResourceKey {

    /**
     * The key is "pa.GetTimingPathsChooserDialog.choose_timing_options_for_report". The owner part
     * keeps its case.
     */
    GetTimingPathsChooserDialog_CHOOSE_TIMING_OPTIONS_FOR_REPORT("Choose timing options for report"),
    GetTimingPathsChooserDialog_DISPLAY_PATHS_WITH_SLACK_GREATER_THAN("Display paths with slack greater than"),
    GetTimingPathsChooserDialog_DISPLAY_PATHS_WITH_SLACK_LESS_THAN("Display paths with slack less than"),
    GetTimingPathsChooserDialog_ENTER_NUMERICAL_VALUE("Enter numerical value"),
    GetTimingPathsChooserDialog_LIMIT_PATHS_TO_GROUP("Limit paths to group"),
    GetTimingPathsChooserDialog_NUMBER_OF_PATHS_PER_ENDPOINT("Number of paths per endpoint"),
    GetTimingPathsChooserDialog_OPTIONS_PANEL("Options panel"),
    GetTimingPathsChooserDialog_PATH_DELAY_TYPE("Path delay type"),
    GetTimingPathsChooserDialog_PATH_SORT_TYPE("Path sort type"),
    GetTimingPathsChooserDialog_REPORT_ONLY_PATHS_IN_THESE_PATH_GROUPS("Report only paths in these path groups"),
    GetTimingPathsChooserDialog_SORT_PATHS_BY("Sort paths by"),
    GetTimingPathsChooserDialog_SPECIFY_NUMBER_OF_PATHS_PER_GROUP("Specify number of paths per group"),
    GetTimingPathsChooserDialog_SPECIFY_PATH_GROUPS("Specify path groups"),
    GetTimingPathsChooserDialog_TABBED_PANE("Tabbed pane"),
    GetTimingPathsChooserDialog_TARGETS_PANEL("Targets panel"),
    /**
     * This name's words differ from its default text. Because the key comes from the name, a
     * text-table entry must use the key derived from the name rather than the text.
     */
    SettingsWBNotificationsPage_PERSONALIZE_VIVADO_NOTIFICATIONS("Personalize the design tool's notifications"),
    SettingsWBNotificationsPage_SHOW_DIALOG_BEFORE_INSTALLING_TCL_APPLICATIONS("Show dialog before installing TCL applications"),
    SettingsWBNotificationsPage_SHOW_DIALOG_BEFORE_SAVING_DESIGN_CONSTRAINTS("Show dialog before saving design constraints"),
    SettingsWBNotificationsPage_SHOW_DIALOG_WHEN_SET_UP_DEBUG_REQUIRED("Show dialog when set up debug required"),
    SettingsWBNotificationsPage_SHOW_HIGH_NUMBER_OF_UNROUTED_AND_PARTIALLY("Show high number of unrouted and partially"),
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_AFTER_SET_CONFIGURATION("Show information dialog after set configuration"),
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM("Show information dialog when bitstream"),
    /**
     * When one name extends another, as with this constant and the one before it, each still gets
     * its own key. The two are therefore looked up separately.
     */
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_BITSTREAM_FAILS("Show information dialog when bitstream fails"),
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_CONFIGURATION("Show information dialog when configuration"),
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_GENERATE("Show information dialog when generate"),
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_IMPLEMENTATION("Show information dialog when implementation"),
    SettingsWBNotificationsPage_SHOW_INFORMATION_DIALOG_WHEN_SYNTHESIS("Show information dialog when synthesis"),
    SettingsWBNotificationsPage_SHOW_INITIAL_SETTINGS_DIALOG_WHEN_OPENING("Show initial settings dialog when opening"),
    SettingsWBNotificationsPage_SHOW_LAUNCH_RUNS_DIALOG_WHEN_LAUNCHING("Show launch runs dialog when launching"),
    SettingsWBNotificationsPage_SHOW_UNROUTE_AND_REROUTE_BRANCHES_ON("Show unroute and reroute branches on"),
    SettingsWBWarningsPage_PERSONALIZE_VIVADO_WARNINGS("Personalize the design tool's warnings"),
    SettingsWBWarningsPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES("Show critical warning and error messages"),
    SettingsWBWarningsPage_SHOW_CRITICAL_WARNING_AND_ERROR_MESSAGES_DIALOG("Show critical warning and error messages dialog"),
    SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING("Show warning dialog before closing"),
    SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_CLOSING_PROJECT("Show warning dialog before closing project"),
    SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_EXITING("Show warning dialog before exiting"),
    SettingsWBWarningsPage_SHOW_WARNING_DIALOG_BEFORE_UPGRADING("Show warning dialog before upgrading"),
    SettingsWBWarningsPage_SHOW_WARNING_DIALOG_WHEN_IMPLEMENTATION("Show warning dialog when implementation"),
    SettingsWBWarningsPage_SHOW_WARNING_DIALOG_WHEN_SYNTHESIS_FAILS("Show warning dialog when synthesis fails"),
    SettingsWBWarningsPage_WARN_BEFORE_VIEWING_SSN_RESULTS("Warn before viewing SSN results"),
    /**
     * The key is "pa.SettingsWebTalkPage.enable_webtalk_to_send_software_ip", and the qualified
     * name is "StringTable.SettingsWebTalkPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP".
     */
    SettingsWebTalkPage_ENABLE_WEBTALK_TO_SEND_SOFTWARE_IP("Enable webtalk to send software IP"),
    SettingsWebTalkPage_WEBTALK_ALWAYS_ENABLED_FOR_WEBPACK("Webtalk always enabled for webpack");

    /**
     * Only getEnumName uses this prefix, and no method here strips it again.
     */
    private static final String ENUM_PREFIX = "StringTable.";

    private final String text;

    private StringTable(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // For SettingsWBWarningsPage_WARN_BEFORE_VIEWING_SSN_RESULTS, the first underscore is at
        // index 22, so the key is "pa.SettingsWBWarningsPage.warn_before_viewing_ssn_results".
        int split = name.indexOf('_');
        // Lowercasing with Locale.ROOT keeps the key the same whatever the default locale is.
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getDescription() {
        // getDescription and toString return the same default text, and neither consults a loaded
        // text table.
        return text;
    }

    @Override
    public String getEnumName() {
        return ENUM_PREFIX + name();
    }

    @Override
    public String toString() {
        // Returning the text lets lists and labels that call toString show it directly, while
        // name() still gives the constant name.
        return text;
    }
}
