package ui.resources;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts of the device constraints view.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "AppEnvironment_Strings2.NAME".
 */
public enum AppEnvironment_Strings2 implements ResourceKey {

    /**
     * Renaming a constant changes its key and its qualified name, so text tables and lookups under
     * the old name no longer find it.
     */
    DeviceConstraintsView_ADD_CONSTRAINT("Add constraint"),
    DeviceConstraintsView_REMOVE_CONSTRAINT("Remove constraint"),
    DeviceConstraintsView_SELECT_TYPE_OF_DEVICE_CONSTRAINT("Select type of device constraint");

    private static final String ENUM_PREFIX = "AppEnvironment_Strings2.";

    private final String text;

    private AppEnvironment_Strings2(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        // Only the first underscore splits owner from words; for example
        // DeviceConstraintsView_ADD_CONSTRAINT gives "pa.DeviceConstraintsView.add_constraint".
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
