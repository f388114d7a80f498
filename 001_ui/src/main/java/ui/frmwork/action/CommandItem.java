package ui.frmwork.action;

import javax.swing.Icon;

/**
 * A command as the shortcut editors list it: the key that its shortcuts are stored under in the
 * shortcut schemas, the name shown for it, and its icon.
 */
public class CommandItem {

    private final String key;
    private final String name;
    private final Icon icon;

    public CommandItem(String key, String name, Icon icon) {
        this.key = key;
        // A null name falls back to the key, so toString shows the key rather than null.
        this.name = (name == null) ? key : name;
        this.icon = icon;
    }

    public CommandItem(String key) {
        // The key doubles as the shown name, and there is no icon.
        this(key, key, null);
    }

    /** The key of the command in the shortcut schemas. */
    public String getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public Icon getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        return name;
    }
}
