package ui.strings;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the getting-started view.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "SyntheticaStrings.NAME".
 */
public enum SyntheticaStrings implements ResourceKey {

    SyntheticaGettingStartedView_LEARNING_CENTER("Learning center"),
    SyntheticaGettingStartedView_QUICK_START("Quick start"),
    SyntheticaGettingStartedView_RECENT_CHECKPOINTS("Recent checkpoints"),
    SyntheticaGettingStartedView_RECENT_IP_LOCATIONS("Recent IP locations"),
    SyntheticaGettingStartedView_RECENT_PROJECTS("Recent projects"),
    SyntheticaGettingStartedView_TASKS("Tasks");

    /**
     * Must match the enum's name; getEnumName gives for example
     * "SyntheticaStrings.SyntheticaGettingStartedView_TASKS".
     */
    private static final String ENUM_PREFIX = "SyntheticaStrings.";

    private final String text;

    private SyntheticaStrings(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        int split = name.indexOf('_');
        // SyntheticaGettingStartedView_RECENT_IP_LOCATIONS gives
        // "pa.SyntheticaGettingStartedView.recent_ip_locations". Keys follow the names, so
        // renaming a constant drops its loaded text.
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
        // Shows the text, not the constant name, when used as a string.
        return text;
    }
}
