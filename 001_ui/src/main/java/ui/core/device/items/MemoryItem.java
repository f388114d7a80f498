/*
 * Identifies a platform memory as a DataObject by its name alone, which is also what it prints.
 */
package ui.core.device.items;

import fpga.aie.ArrayElementType;
import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * A memory of the platform that a report links to, by its name.
 */
public class MemoryItem implements DataObject {

    private final String name;

    public MemoryItem(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public BlockKind getKind() {
        return ArrayElementType.FRANK_MEMORY;
    }

    /**
     * Equality and hashCode both rest only on the name, so two items made from the same memory
     * name are interchangeable as keys.
     */
    @Override
    public boolean equals(Object other) {
        return other instanceof MemoryItem && name.equals(((MemoryItem) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
