package ui.resources;

import ui.frmwork.resources.ResourceKey;

/**
 * Texts that are read through ui.resources.bundle.Messages. Each constant is named Owner_WORDS
 * after the class that shows it and what it says, and holds that text. Its key ("pa.Owner.words")
 * lets a loaded text table (see ui.resources.ResourceHelper) supply another text; its qualified
 * name is "PAResourceEtoH.NAME".
 */
public enum MessageKey implements ResourceKey {

    /**
     * Its key is "pa.HTableUtils.export_to_spreadsheet".
     */
    HTableUtils_EXPORT_TO_SPREADSHEET("Export the table to a spreadsheet file");

    /**
     * The prefix is not the enum's name; ResourceIds and ElfStrings use the same one, so a
     * constant name repeated among them gives equal qualified names.
     */
    private static final String ENUM_PREFIX = "PAResourceEtoH.";

    private final String text;

    private MessageKey(String text) {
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
