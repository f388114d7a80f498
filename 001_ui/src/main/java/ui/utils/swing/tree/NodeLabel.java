package ui.utils.swing.tree;

/**
 * The user object of a navigation tree node: the name that keys the node's section, and the text
 * shown for it, which is the display name when one is given, followed by a count in parentheses
 * when one is given.
 */
public class NodeLabel {

    private final String name;
    private final String displayName;
    private final Integer count;

    public NodeLabel(String name) {
        // The cast picks the String constructor; a bare null would fit both the String and the
        // Integer one.
        this(name, (String) null);
    }

    public NodeLabel(String name, String displayName) {
        this.name = name;
        this.displayName = displayName;
        this.count = null;
    }

    public NodeLabel(String name, Integer count) {
        this.name = name;
        this.displayName = null;
        this.count = count;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName != null ? displayName : name;
    }

    public Integer getCount() {
        return count;
    }

    public String getText() {
        // A node named "errors" with count 3 shows "errors (3)"; a count of 0 still shows "(0)".
        return count == null ? getDisplayName() : getDisplayName() + " (" + count + ")";
    }

    @Override
    public String toString() {
        return getText();
    }
}
