/*
 * Holds the command names for the common commands, each with a default English text. getKey turns
 * a constant's name into a text-table key, and getEnumName turns it into a prefixed qualified
 * name. getResource maps that qualified name back to its constant. getDescription and toString
 * both return the default text.
 */
package ui.strings;

import ui.frmwork.resources.ResourceKey;

/**
 * Descriptions of the common commands (see ui.frmwork.AppCommand).
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "RDIResourceCommand.NAME".
 */
public enum CommandStrings implements ResourceKey {

    RDICommands_COPY("Copy"),
    RDICommands_CUSTOM_COMMANDS("Custom commands"),
    RDICommands_CUT("Cut"),
    RDICommands_DELETE("Delete"),
    RDICommands_DUMP_EDITOR_XREF_INFO("Dump editor xref info"),
    RDICommands_FIND("Find"),
    RDICommands_HIDE_WORLD_VIEW("Hide world view"),
    RDICommands_LINE_COMMENT("Line comment"),
    RDICommands_OPTIONS("Options"),
    RDICommands_PASTE("Paste"),
    RDICommands_PROPERTIES("Properties"),
    RDICommands_PROPERTY_EDITOR("Property editor"),
    RDICommands_REDO("Redo"),
    RDICommands_REDO_LAYOUT("Redo layout"),
    RDICommands_RESET_LAYOUT("Reset layout"),
    RDICommands_RUN_SCRIPT("Run script"),
    RDICommands_SAVE_ALL_FILES("Save all files"),
    RDICommands_SAVE_FILE("Save file"),
    RDICommands_SAVE_FILE_AS("Save file as"),
    RDICommands_SAVE_LAYOUT_AS("Save layout as"),
    RDICommands_SETTINGS("Settings"),
    RDICommands_SHOW_WORLD_VIEW("Show world view"),
    RDICommands_SPACE_TO_TAB("Space to tab"),
    RDICommands_TAB_TO_SPACE("Tab to space"),
    RDICommands_TOGGLE_DESCRIPTION_AREA_DISPLAY("Toggle description area display"),
    RDICommands_TRIM_LEADING_WHITESPACE("Trim leading whitespace"),
    RDICommands_TRIM_TRAILING_AND_LEADING_WHITESPACE("Trim trailing and leading whitespace"),
    RDICommands_TRIM_TRAILING_WHITESPACE("Trim trailing whitespace"),
    RDICommands_UNDO("Undo"),
    RDICommands_UNDO_LAYOUT("Undo layout"),
    RDICommands_UNSELECT_ALL("Unselect all"),
    RDICommands_WAVEFORM_NEW_CONFIGURATION("Waveform new configuration"),
    RDICommands_WAVEFORM_OPEN_CONFIGURATION("Waveform open configuration"),
    RDICommands_WAVEFORM_RENAME_OBJECT("Waveform rename object"),
    RDICommands_WAVEFORM_SAVE_CONFIGURATION("Waveform save configuration"),
    RDICommands_WAVEFORM_SAVE_CONFIGURATION_AS("Waveform save configuration as");

    private static final String ENUM_PREFIX = "RDIResourceCommand.";

    private final String text;

    private CommandStrings(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // Only the first underscore splits the owner from the words, and later underscores stay in
        // the words. RDICommands_REDO_LAYOUT splits at index 11, giving "RDICommands." plus
        // "redo_layout", so the key is "pa.RDICommands.redo_layout". With no underscore, split is
        // -1 and the whole name is lowercased after "pa.".
        int split = name.indexOf('_');
        // Lowercasing with Locale.ROOT keeps keys the same under any default locale, including one
        // whose rules turn "I" into a dotless i.
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public String getEnumName() {
        return ENUM_PREFIX + name();
    }

    @Override
    public String toString() {
        return text;
    }

    /** The constant with this qualified name (see getEnumName), or null. */
    public static CommandStrings getResource(String enumName) {
        // Scans linearly in declaration order. Names are unique, so at most one constant matches.
        // Null, or a bare name such as "RDICommands_COPY" without the prefix, returns null.
        for (CommandStrings resource : values()) {
            if (resource.getEnumName().equals(enumName)) {
                return resource;
            }
        }
        return null;
    }
}
