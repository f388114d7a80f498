package ui.tips;

import ui.frmwork.resources.Resource;

/**
 * Texts of the tips that pop up over a view when a command has nothing to act on. Each constant
 * is named Owner_WORDS after the command that shows it; its key ("pa.Owner.words") lets a loaded
 * text table supply another text, and its qualified name is "TipKeys.NAME".
 */
public enum TipKeys implements Resource {

    /**
     * toString is not overridden here, so the constant prints as its name; getDescription gives
     * the text.
     */
    EditDelete_SELECT_OBJECTS_TO_DELETE("Select objects to delete");

    private static final String ENUM_PREFIX = "TipKeys.";

    private final String text;

    private TipKeys(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        String name = name();
        // Only the first underscore splits owner from words; this constant's key is
        // "pa.EditDelete.select_objects_to_delete".
        int split = name.indexOf('_');
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase();
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public String getEnumName() {
        return ENUM_PREFIX + name();
    }
}
