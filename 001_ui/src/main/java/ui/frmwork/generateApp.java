/*
 * Defines the debug menu's commands as enum constants that carry only a caption. The caption
 * serves as title, label, tooltip and toString. The key is the constant name in lower case, and
 * the full name puts the debug category's parent before the caption. No constant has a help
 * resource, a description or an icon. The static fields only expose CommandId values under this
 * type: they are not constants of this enum, and values() does not return them.
 */
package ui.frmwork;

import javax.swing.Icon;

import ui.frmwork.resources.Resource;
import ui.icons.IconSet;

/**
 * The commands of the debug menu (reports, the STR history, the robot, the tracker, the profiler
 * and the usage data), and under the same class the project menu's open commands, which are the
 * commands of CommandId. The debug commands have no help resource and no icon.
 */
public enum generateApp implements ActionKey {

    // -------------- Debug menu --------------
    REGRESSION_REPORT("Regression Report"),
    EVENT_REPORT("Event Report"),
    CLEAR_USER_USER_PREFERENCES("Clear User Preferences"),
    TAKE_SCREENCAPTURE("Take Screen Capture"),

    STR_HISTORY("History"),
    STR_HISTORY_WITHOUT_COMMENTS("History Without Comments"),
    STR_CLEAR_HISTORY("Clear History"),
    STR_REPLAY("Replay"),

    ROBOT_GENERATE("Generate"),
    ROBOT_GENERATE_WITHOUT_EXIT("Generate Without Exit"),
    /**
     * Its caption equals that of STR_REPLAY; the two differ by key, str_replay and robot_replay.
     */
    ROBOT_REPLAY("Replay"),
    ROBOT_GENERATE_AND_REPLAY("Generate and Replay"),
    ROBOT_GENERATE_AND_REPLAY_WITHOUT_EXIT("Generate and Replay Without Exit"),
    ROBOT_TEST_DEBUG("Test Debug"),

    TRACKER_HEAD_RESULTS("Head Results"),
    TRACKER_BRANCH_RESULTS("Branch Results"),
    TRACKER_LOCAL_RESULTS("Local Results"),
    TRACKER_LOGGED_IES("Logged IEs"),

    PROFILER_DUMP_LOADED_CLASSES("Dump Loaded Classes"),
    PROFILER_DUMP_LOADED_CLASSES_DETAILS("Dump Loaded Classes Details"),
    PROFILER_DUMP_LIVE_THREADS("Dump Live Threads"),

    WEBTALK_DATA_USAGE("Data Usage"),
    WEBTALK_DATA("Data"),
    SHOW_VIVADO_VIEWER("Show Viewer");

    // -------------- Project menu: the commands of CommandId --------------
    public static final ActionKey OPEN_PROJECT = CommandId.OPEN_PROJECT;
    public static final ActionKey OPEN_EXAMPLE_PROJECT = CommandId.OPEN_EXAMPLE_PROJECT;
    public static final ActionKey OPEN_CHECKPOINT = CommandId.OPEN_CHECKPOINT;
    public static final ActionKey OPEN_IP_LOCATION = CommandId.OPEN_IP_LOCATION;
    public static final ActionKey OPEN_FILE = CommandId.OPEN_FILE;
    public static final ActionKey PACKAGER_OPEN_IPXACT_FILE = CommandId.PACKAGER_OPEN_IPXACT_FILE;
    public static final ActionKey OPEN_SOURCE = CommandId.OPEN_SOURCE;

    private final String caption;

    generateApp(String caption) {
        this.caption = caption;
    }

    // -------------- Names --------------

    @Override
    public String getKey() {
        // For example, STR_CLEAR_HISTORY gives the key str_clear_history.
        return name().toLowerCase();
    }

    @Override
    public String getCaption() {
        return caption;
    }

    @Override
    public String getTitle(boolean localized) {
        // The localized flag is not read; the caption is returned either way.
        return caption;
    }

    @Override
    public String getLabel(boolean stripMnemonic) {
        // The caption is returned whether or not the mnemonic is to be stripped.
        return caption;
    }

    @Override
    public String getFullName() {
        // For TAKE_SCREENCAPTURE this is the debug category's parent followed by " | Take Screen
        // Capture".
        return CommandCategory.DEBUG.getParent() + " | " + caption;
    }

    @Override
    public String toString() {
        return caption;
    }

    // -------------- Description --------------

    @Override
    public Resource getResource() {
        return null;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public String getTooltip() {
        return caption;
    }

    @Override
    public CommandCategory getCategory() {
        return CommandCategory.DEBUG;
    }

    // -------------- Icons: none --------------

    @Override
    public IconSet getIconSet() {
        return null;
    }

    @Override
    public Icon getSmallIcon() {
        return null;
    }

    @Override
    public Icon getMenuIcon() {
        return null;
    }

    @Override
    public Icon getLargeIcon() {
        return null;
    }
}
