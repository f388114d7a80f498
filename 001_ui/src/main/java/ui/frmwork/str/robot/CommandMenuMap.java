/*
 * Builds a fixed lookup table from command resources to the ordered chain of menu resources that
 * leads to each command. The constructor fills every entry, so the table is complete once it is
 * created. Keys and values are typed as Object, so a caller gets back whatever StringRobot.listOf
 * produced and has to cast it. Each path starts at a top-level menu resource and ends with the key
 * itself, and some paths have a submenu resource between the two. Callers can still add or remove
 * entries through the inherited HashMap methods.
 */
package ui.frmwork.str.robot;

import static ui.strings.CommandStrings.*;
import static ui.resources.MainMenuMgr.*;
import static ui.strings.PACommandNames.*;
import static ui.strings.PACommandNames.PACommandNames_WRITE_CONFIG_MEMORY_FILE;

import java.util.HashMap;
import ui.frmwork.resources.Resource;

/**
 * Maps each command to the menu path that leads to it, from the top-level menu down to the command itself.
 */
class CommandMenuMap extends HashMap<Object, Object> {
    /**
     * Each entry is added with one put call. HashMap.put replaces the value when a key is already
     * present, so a key listed twice keeps only its last path. The map therefore has one entry per
     * distinct key, which can be fewer than the number of put calls below.
     */
    CommandMenuMap() {
        // The resource array goes straight to StringRobot.listOf in the order written, with the
        // menu first and the command last. Swapping the two elements would reverse the order of
        // the steps in the path.
        put(PACommandNames_NEW_PROJECT, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_NEW_PROJECT}));
        put(PACommandNames_OPEN_PROJECT, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_OPEN_PROJECT}));
        // The key here is a menu resource rather than a PACommandNames entry. This works because
        // keys are plain Object, and the path still ends with the key like every other entry.
        put(MainMenuMgr_OPEN_RECENT_PROJECT, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, MainMenuMgr_OPEN_RECENT_PROJECT}));
        put(PACommandNames_OPEN_EXAMPLE_PROJECT, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_OPEN_EXAMPLE_PROJECT}));
        put(PACommandNames_SAVE_PROJECT, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_SAVE_PROJECT}));
        put(PACommandNames_SAVE_PROJECT_AS, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_SAVE_PROJECT_AS}));
        put(PACommandNames_VIEW_LOG_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_VIEW_LOG_FILE}));
        put(PACommandNames_VIEW_JOURNAL_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_VIEW_JOURNAL_FILE}));
        put(PACommandNames_WRITE_PROJECT_TCL, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_WRITE_PROJECT_TCL}));
        put(PACommandNames_ARCHIVE_PROJECT, StringRobot.listOf(new Resource[]{MainMenuMgr_PROJECT, PACommandNames_ARCHIVE_PROJECT}));
        // The two design save commands sit under MainMenuMgr_CONSTRAINTS, not MainMenuMgr_PROJECT.
        // A lookup by these keys yields a path that begins at the Constraints resource.
        put(PACommandNames_SAVE_DESIGN, StringRobot.listOf(new Resource[]{MainMenuMgr_CONSTRAINTS, PACommandNames_SAVE_DESIGN}));
        put(PACommandNames_SAVE_DESIGN_AS, StringRobot.listOf(new Resource[]{MainMenuMgr_CONSTRAINTS, PACommandNames_SAVE_DESIGN_AS}));
        // These waveform entries pair RDICommands keys with a MainMenuMgr menu. The map does not
        // require a key and its menus to come from the same resource class.
        put(RDICommands_WAVEFORM_NEW_CONFIGURATION, StringRobot.listOf(new Resource[]{MainMenuMgr_SIMULATION_WAVEFORM, RDICommands_WAVEFORM_NEW_CONFIGURATION}));
        put(RDICommands_WAVEFORM_OPEN_CONFIGURATION, StringRobot.listOf(new Resource[]{MainMenuMgr_SIMULATION_WAVEFORM, RDICommands_WAVEFORM_OPEN_CONFIGURATION}));
        put(RDICommands_WAVEFORM_SAVE_CONFIGURATION, StringRobot.listOf(new Resource[]{MainMenuMgr_SIMULATION_WAVEFORM, RDICommands_WAVEFORM_SAVE_CONFIGURATION}));
        put(RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS, StringRobot.listOf(new Resource[]{MainMenuMgr_SIMULATION_WAVEFORM, RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS}));
        // Four checkpoint commands share MainMenuMgr_CHECKPOINT as their single top-level step.
        put(PACommandNames_OPEN_CHECKPOINT, StringRobot.listOf(new Resource[]{MainMenuMgr_CHECKPOINT, PACommandNames_OPEN_CHECKPOINT}));
        put(PACommandNames_SAVE_CHECKPOINT, StringRobot.listOf(new Resource[]{MainMenuMgr_CHECKPOINT, PACommandNames_SAVE_CHECKPOINT}));
        put(PACommandNames_SAVE_CHECKPOINT_AS, StringRobot.listOf(new Resource[]{MainMenuMgr_CHECKPOINT, PACommandNames_SAVE_CHECKPOINT_AS}));
        put(PACommandNames_WRITE_CHECKPOINT, StringRobot.listOf(new Resource[]{MainMenuMgr_CHECKPOINT, PACommandNames_WRITE_CHECKPOINT}));
        put(PACommandNames_NEW_IP_LOCATION, StringRobot.listOf(new Resource[]{MainMenuMgr_IP, PACommandNames_NEW_IP_LOCATION}));
        put(PACommandNames_OPEN_IP_LOCATION, StringRobot.listOf(new Resource[]{MainMenuMgr_IP, PACommandNames_OPEN_IP_LOCATION}));
        put(PACommandNames_PACKAGER_OPEN_COMPONENT, StringRobot.listOf(new Resource[]{MainMenuMgr_IP, PACommandNames_PACKAGER_OPEN_COMPONENT}));
        put(PACommandNames_ADD_EXISTING_IP, StringRobot.listOf(new Resource[]{MainMenuMgr_IP, PACommandNames_ADD_EXISTING_IP}));
        // This line and the next repeat the NEW_IP_LOCATION key and path from the first IP entry.
        // Each put replaces that entry with an equal path, so the map content stays the same.
        put(PACommandNames_NEW_IP_LOCATION, StringRobot.listOf(new Resource[]{MainMenuMgr_IP, PACommandNames_NEW_IP_LOCATION}));
        put(PACommandNames_NEW_IP_LOCATION, StringRobot.listOf(new Resource[]{MainMenuMgr_IP, PACommandNames_NEW_IP_LOCATION}));
        // Text editor commands mix PACommandNames and RDICommands keys under the same
        // MainMenuMgr_TEXT_EDITOR menu.
        put(PACommandNames_NEW_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_TEXT_EDITOR, PACommandNames_NEW_FILE}));
        put(PACommandNames_OPEN_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_TEXT_EDITOR, PACommandNames_OPEN_FILE}));
        put(PACommandNames_OPEN_SOURCE_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_TEXT_EDITOR, PACommandNames_OPEN_SOURCE_FILE}));
        put(RDICommands_SAVE_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_TEXT_EDITOR, RDICommands_SAVE_FILE}));
        put(RDICommands_SAVE_ALL_FILES, StringRobot.listOf(new Resource[]{MainMenuMgr_TEXT_EDITOR, RDICommands_SAVE_ALL_FILES}));
        put(RDICommands_SAVE_FILE_AS, StringRobot.listOf(new Resource[]{MainMenuMgr_TEXT_EDITOR, RDICommands_SAVE_FILE_AS}));
        // This is a three-element path: the Reports menu, then the MainMenuMgr_IO submenu, then
        // the command. RUN_NOISE on the next line follows the same route.
        put(PACommandNames_REPORT_IO, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_IO, PACommandNames_REPORT_IO}));
        put(PACommandNames_RUN_NOISE, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_IO, PACommandNames_RUN_NOISE}));
        // The largest group begins here. Every path in it starts at MainMenuMgr_TOOLS, and all but
        // two are two steps long.
        put(PACommandNames_CONFIG_BITSTREAM, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_CONFIG_BITSTREAM}));
        put(PACommandNames_IP_PACKAGER_WIZARD, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_IP_PACKAGER_WIZARD}));
        put(PACommandNames_PACKAGER_CREATE_INTERFACE_DEFINITION, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_PACKAGER_CREATE_INTERFACE_DEFINITION}));
        put(PACommandNames_PACKAGER_CREATE_PARAMETER_DEFINITION, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_PACKAGER_CREATE_PARAMETER_DEFINITION}));
        put(PACommandNames_ENABLE_PLATFORM_INTERFACES, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_ENABLE_PLATFORM_INTERFACES}));
        put(PACommandNames_DISABLE_PLATFORM_INTERFACES, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_DISABLE_PLATFORM_INTERFACES}));
        put(PACommandNames_ENABLE_PARTIAL_RECONFIGURATION, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_ENABLE_PARTIAL_RECONFIGURATION}));
        put(PACommandNames_PARTIAL_RECONFIGURATION_WIZARD, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_PARTIAL_RECONFIGURATION_WIZARD}));
        put(RDICommands_RUN_SCRIPT, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, RDICommands_RUN_SCRIPT}));
        put(RDICommands_PROPERTY_EDITOR, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, RDICommands_PROPERTY_EDITOR}));
        put(PACommandNames_ELF_FILE_ASSOCIATION, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_ELF_FILE_ASSOCIATION}));
        put(PACommandNames_WRITE_CONFIG_MEMORY_FILE, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_WRITE_CONFIG_MEMORY_FILE}));
        put(PACommandNames_SIMULATION_COMPILE_LIBRARIES, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_SIMULATION_COMPILE_LIBRARIES}));
        put(PACommandNames_DEBUG_WIZARD, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_DEBUG_WIZARD}));
        put(PACommandNames_AUTO_CONNECT_TARGET, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_AUTO_CONNECT_TARGET}));
        put(PACommandNames_OPEN_TARGET_WIZARD, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_OPEN_TARGET_WIZARD}));
        // This repeats the DEBUG_WIZARD key and path from a few lines above. The put leaves that
        // mapping as it was.
        put(PACommandNames_DEBUG_WIZARD, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_DEBUG_WIZARD}));
        put(PACommandNames_PROGRAM_FPGA, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_PROGRAM_FPGA}));
        put(PACommandNames_ADD_CONFIG_MEMORY, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_ADD_CONFIG_MEMORY}));
        put(PACommandNames_CREATE_SVF_TARGET, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_CREATE_SVF_TARGET}));
        put(PACommandNames_RUN_TRIGGER, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_RUN_TRIGGER}));
        put(PACommandNames_TRIGGER_IMMEDIATE, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_TRIGGER_IMMEDIATE}));
        put(PACommandNames_CREATE_USER_DEFINED_DEBUG_PROBE, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_CREATE_USER_DEFINED_DEBUG_PROBE}));
        put(PACommandNames_TCL_STORE, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_TCL_STORE}));
        // This path has three elements, and RDICommands_CUSTOM_COMMANDS fills both the second and
        // the third position. The step after Tools therefore uses that resource twice.
        put(RDICommands_CUSTOM_COMMANDS, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, RDICommands_CUSTOM_COMMANDS, RDICommands_CUSTOM_COMMANDS}));
        put(PACommandNames_LANGUAGE_TEMPLATES, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, PACommandNames_LANGUAGE_TEMPLATES}));
        put(RDICommands_OPTIONS, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, RDICommands_OPTIONS}));
        // Unlike the timing reports below, this entry goes through Tools and then
        // MainMenuMgr_TIMING. As a result the same Timing resource appears under two different
        // top-level menus.
        put(PACommandNames_TIMING_CONSTRAINTS_WINDOW, StringRobot.listOf(new Resource[]{MainMenuMgr_TOOLS, MainMenuMgr_TIMING, PACommandNames_TIMING_CONSTRAINTS_WINDOW}));
        // From here to the end, every path runs Reports, then MainMenuMgr_TIMING, then the
        // command, three elements each.
        put(PACommandNames_REPORT_TIMING, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_TIMING}));
        put(PACommandNames_REPORT_TIMING_SUMMARY, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_TIMING_SUMMARY}));
        put(PACommandNames_CHECK_TIMING, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_CHECK_TIMING}));
        put(PACommandNames_REPORT_PULSE_WIDTH, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_PULSE_WIDTH}));
        put(PACommandNames_CREATE_HISTOGRAM, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_CREATE_HISTOGRAM}));
        put(PACommandNames_REPORT_CLOCK_INTERACTION, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_CLOCK_INTERACTION}));
        put(PACommandNames_REPORT_CDC, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_CDC}));
        put(PACommandNames_REPORT_DATASHEET, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_DATASHEET}));
        // This repeats the CHECK_TIMING key and path from a few lines above. The put replaces it
        // with an equal value, so the map does not change.
        put(PACommandNames_CHECK_TIMING, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_CHECK_TIMING}));
        put(PACommandNames_REPORT_BUS_SKEW, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_BUS_SKEW}));
        put(PACommandNames_REPORT_EXCEPTIONS, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_REPORT_EXCEPTIONS}));
        put(PACommandNames_GENERATE_REPORTS, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_GENERATE_REPORTS}));
        // This is the last entry. To add a command, append another put whose array lists the full
        // path from the top-level menu down to the command's own resource.
        put(PACommandNames_OPEN_REPORT, StringRobot.listOf(new Resource[]{MainMenuMgr_REPORTS, MainMenuMgr_TIMING, PACommandNames_OPEN_REPORT}));
    }
}
