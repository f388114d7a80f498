package ui.strings;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the main window's layout menu.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "MainWinMenuMgr.NAME".
 */
public enum MainWinMenuMgr implements ResourceKey {

    MainWinMenuMgr_LAYOUT("Layout"),
    MainWinMenuMgr_LOAD("Load"),
    MainWinMenuMgr_LOAD_LAYOUT("Load layout"),
    MainWinMenuMgr_REMOVE_ALL("Remove all"),
    MainWinMenuMgr_REMOVE_LAYOUT("Remove layout"),
    MainWinMenuMgr_REMOVE_PREVIOUSLY_SAVED("Remove previously saved");

    private static final String ENUM_PREFIX = "MainWinMenuMgr.";

    private final String text;

    private MainWinMenuMgr(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        int split = name.indexOf('_');
        // MainWinMenuMgr_REMOVE_PREVIOUSLY_SAVED gives
        // "pa.MainWinMenuMgr.remove_previously_saved"; only the first underscore becomes a dot.
        // Lower-casing in the root locale keeps keys the same under any default locale.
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
        // Gives the text, not the constant name, wherever the constant is used as a string.
        return text;
    }
}
