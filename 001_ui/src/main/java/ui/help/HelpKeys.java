package ui.help;

import ui.frmwork.resources.ResourceKey;

/**
 * Help lines of the file group actions.
 * Each constant is named Owner_WORDS after the class that shows it and what it says, and holds
 * that text. Its key ("pa.Owner.words") lets a loaded text table (see
 * ui.resources.ResourceHelper) supply another text; its qualified name is "HelpKeys.NAME".
 */
public enum HelpKeys implements ResourceKey {

    FileGroupFacetTable_GROUP_FILES_BY_FILE_GROUP("Group files by file group"),
    FileGroupFacetTable_REMOVE_FILE("Remove file"),
    /**
     * Its key "pa.FileGroupFacetTable.remove_file_group" differs from the one above,
     * "pa.FileGroupFacetTable.remove_file".
     */
    FileGroupFacetTable_REMOVE_FILE_GROUP("Remove file group"),
    FileGroupFacetTable_REMOVE_SUB_CORE_REFERENCE("Remove sub core reference");

    private static final String ENUM_PREFIX = "HelpKeys.";

    private final String text;

    private HelpKeys(String text) {
        this.text = text;
    }

    @Override
    public String getKey() {
        // For example Owner_SHOW_ALL gives "pa.Owner.show_all".
        String name = name();
        int split = name.indexOf('_');
        // The owner keeps its case and the rest is lowercased; without an underscore the whole
        // name is lowercased after "pa.".
        return "pa." + name.substring(0, split + 1).replace('_', '.') + name.substring(split + 1).toLowerCase(java.util.Locale.ROOT);
    }

    @Override
    public String getDescription() {
        return text;
    }

    @Override
    public String getEnumName() {
        // Gives for example "HelpKeys.FileGroupFacetTable_REMOVE_FILE".
        return ENUM_PREFIX + name();
    }

    @Override
    public String toString() {
        return text;
    }
}
