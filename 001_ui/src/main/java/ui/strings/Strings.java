package ui.strings;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of views and dialogs.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "Strings.NAME".
 */
public enum Strings implements ResourceKey {

    AbstractFileView_CLOSE("Close"),
    AbstractFileView_READ_ONLY("Read only"),
    AbstractFileView_RELOAD("Reload"),
    AbstractFileView_THIS_FILE_HAS_BEEN_CHANGED("This file has been changed"),
    CustomCommandsDialog_CUSTOM_COMMAND_SHORTCUT_LIST("Custom command shortcut list"),
    CustomCommandsDialog_NO_SHORTCUT("No shortcut"),
    OptDesignDialog_RUN_DESIGN_OPTIMIZATION_WITH_SPECIFIED("Run design optimization with specified"),
    OptDesignDialog_SPECIFY_COMMAND_LINE_OPTIONS_FOR_OPT_DESIGN("Specify command line options for opt design");

    private static final String ENUM_PREFIX = "Strings.";

    private final String text;

    private Strings(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // Owner names hold no underscore, since the owner ends at the first one; a name with none
        // gives -1 and no owner part.
        int split = name.indexOf('_');
        // AbstractFileView_READ_ONLY gives "pa.AbstractFileView.read_only"; the root locale keeps
        // that lower-casing the same under every default locale.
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
