package ui.resources;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the timing path menus.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "MenuResource.NAME".
 */
public enum MenuResource implements ResourceKey {

    /**
     * Every owner here is PathMenu, so every key starts "pa.PathMenu."; for example
     * PathMenu_SET_BUS_SKEW gives "pa.PathMenu.set_bus_skew".
     */
    PathMenu_HIGHLIGHT_NON_REUSED("Highlight non reused"),
    PathMenu_REPORT_TIMING_ON_SOURCE_TO_DESTINATION("Report timing on source to destination"),
    PathMenu_SET_BUS_SKEW("Set bus skew"),
    PathMenu_SET_FALSE_PATH("Set false path"),
    /**
     * The text need not repeat the words of the name, but the key comes only from the name, so
     * changing the text leaves the key as it is.
     */
    PathMenu_SET_MAXIMUM_DELAY("Set maximum delay"),
    PathMenu_SET_MULTICYCLE_PATH("Set multicycle path"),
    PathMenu_SOURCE_CLOCK_TO_DESTINATION_CLOCK("Source clock to destination clock"),
    PathMenu_STARTPOINT_TO_ENDPOINT("Startpoint to endpoint");

    private static final String ENUM_PREFIX = "MenuResource.";

    private final String text;

    private MenuResource(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        int split = name.indexOf('_');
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
}
