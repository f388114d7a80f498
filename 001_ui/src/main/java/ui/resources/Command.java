package ui.resources;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the constraint tables and the IP customization dialog.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "Command.NAME".
 */
public enum Command implements ResourceKey {

    /**
     * The owner part keeps its case while the words are lowercased:
     * CustomizeCoreDialog_CURRENT_PRESET_NONE gives "pa.CustomizeCoreDialog.current_preset_none".
     */
    CombinationalConstraintsTablePanel_EDIT_SELECTED_ROWS("Edit selected rows"),
    CombinationalConstraintsTablePanel_TABLE("Table"),
    CustomizeCoreDialog_APPLY_CONFIGURATION("Apply configuration"),
    CustomizeCoreDialog_CHOOSE_IP_LOCATION("Choose IP location"),
    CustomizeCoreDialog_CURRENT_PRESET("Current preset"),
    CustomizeCoreDialog_CURRENT_PRESET_NONE("Current preset none"),
    CustomizeCoreDialog_HELP("Help"),
    CustomizeCoreDialog_IP_LOCATION("IP location"),
    CustomizeCoreDialog_PRESETS("Presets"),
    CustomizeCoreDialog_SAVE_CONFIGURATION("Save configuration"),
    CustomizeErrorDialog_FOLLOWING_ERRORS_OCCURRED("Following errors occurred"),
    CustomizeErrorDialog_MESSAGES("Messages"),
    CustomizeErrorDialog_OK("OK");

    private static final String ENUM_PREFIX = "Command.";

    private final String text;

    private Command(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        int split = name.indexOf('_');
        // Locale.ROOT makes the lowercasing the same under every default locale; under a Turkish
        // default, "I" would otherwise become a dotless i and the key would change.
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
        // Returns the built-in text, not one supplied by a loaded table.
        return text;
    }
}
