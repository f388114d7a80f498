package ui.actions;

import java.util.Comparator;

import ui.data.Design;
import ui.data.ahier.HierObject;

/**
 * Orders the objects of a design by their hierarchical names, so a selection is handled in the
 * same order every time.
 */
class DesignObjectComparator implements Comparator<Object> {

    private final Design design;

    DesignObjectComparator(Design design) {
        this.design = design;
    }

    private String nameOf(Object object) {
        // Other objects compare by String.valueOf, so null compares as "null" instead of throwing.
        return (object instanceof HierObject) ? design.hierName((HierObject) object) : String.valueOf(object);
    }

    @Override
    public int compare(Object first, Object second) {
        // Case-sensitive String order; equal names compare equal.
        return nameOf(first).compareTo(nameOf(second));
    }
}
