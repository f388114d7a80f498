package ui.boards.reports;

import ui.frmwork.resources.Resource;
import ui.utils.swing.combo.BlockDesignComboBoxBase;

/**
 * How a timing paths report sorts its paths (report_timing -sort_by): by path group, where the
 * path limit applies to each group, or by slack over all paths. toString gives the option value.
 */
public enum PathType {
    GROUP("group"),
    SLACK("slack");

    private final String value;

    PathType(String value) {
        this.value = value;
    }

    /**
     * The combo shows this text, and it is the word given after -sort_by. Renaming a constant
     * therefore does not change the command.
     */
    @Override
    public String toString() {
        return value;
    }

    /** A combo of the sort keys, GROUP selected (the report's default). */
    public static BlockDesignComboBoxBase createSortCombo(Resource resource) {
        BlockDesignComboBoxBase combo = new BlockDesignComboBoxBase("Sort paths by", resource);
        // Listed in declaration order, so GROUP comes first.
        for (PathType type : values()) {
            combo.addItem(type);
        }
        combo.setSelectedItem(GROUP);
        combo.setEditable(false);
        return combo;
    }
}
