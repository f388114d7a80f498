/*
 * Lists the grouping choices of the function table, each with a button label and the key stored in
 * preferences.
 */
package app.aie.buffer.tree;

public enum GroupMode {
    GROUP_BY_SUBGRAPH("Group by Subgraph", "GROUP_BY_SUBGRAPH"),
    GROUP_BY_TILE("Group by Tile", "GROUP_BY_TILE"),
    // Partition grouping shares the preference key of tile grouping.
    GROUP_BY_PARTITION("Group by Partition", "GROUP_BY_TILE"),
    NO_GROUP("No Grouping", "NO_GROUP");

    private String label;
    private String key;

    /**
     * Looks a mode up by constant name, not by label or key; an unknown name throws
     * IllegalArgumentException and null throws NullPointerException.
     */
    public static GroupMode fromName(String mode) {
        return Enum.valueOf(GroupMode.class, mode);
    }

    private GroupMode(String label, String key) {
        this.label = label;
        this.key = key;
    }

    public String getLabel() {
        return this.label;
    }

    public String getKey() {
        return this.key;
    }
}
