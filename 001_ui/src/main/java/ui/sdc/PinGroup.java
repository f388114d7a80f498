package ui.sdc;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.timing.constraints.model.ConstraintEntry;

/**
 * A node of the constraint tree that groups constraints: a category or a kind of command (the
 * tree's entry), shown under its name. As an object of the views it is an XDC command, which a
 * click opens (see BaseTree.handleClick).
 */
class PinGroup implements DataObject {

    private final ConstraintEntry entry;
    private final String name;

    PinGroup(ConstraintEntry entry, String name) {
        this.entry = entry;
        this.name = name;
    }

    /** The category or kind of command that the node stands for. */
    public ConstraintEntry getEntry() {
        return entry;
    }

    @Override
    public String getName() {
        return name;
    }

    public DataType getType() {
        // Every group, whether category or kind of command, reports the same type, so views treat
        // them all as XDC commands.
        return DataType.XDC_COMMANDS;
    }

    @Override
    public String toString() {
        // The tree draws a node with its user object's toString, so this is the label shown.
        return name;
    }
}
