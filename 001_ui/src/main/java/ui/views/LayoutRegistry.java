package ui.views;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import ui.utils.collections.tuples.Pair;

/**
 * Base of the registries of named layouts: each names its layouts and the layout file of each,
 * and loads them once into a table kept in the order given.
 */
public abstract class LayoutRegistry {

    /** Layout file by layout name. */
    private final Map<String, String> layoutFiles = new LinkedHashMap<String, String>();

    /** The pairs of layout name (key) and layout file name (value) of this registry. */
    protected abstract Collection<Pair<String, String>> getLayoutFiles();

    /** The kind of registry. */
    public abstract short getTypeId();

    /**
     * Fills the table from getLayoutFiles. A name given twice keeps the file given last.
     */
    protected void loadLayouts() {
        // Cleared first, so that a second load drops layouts that getLayoutFiles no longer names.
        layoutFiles.clear();
        for (Pair<String, String> pair : getLayoutFiles()) {
            layoutFiles.put(pair.getFirst(), pair.getSecond());
        }
    }

    /** The layout file of the given layout name, or null when this registry has no such layout. */
    public String getLayoutFile(String name) {
        return layoutFiles.get(name);
    }

    /** The names of the layouts, in the order they were given. */
    public Collection<String> getLayoutNames() {
        // This is a read-only view of the table, not a copy, so it follows later loads. It is
        // empty until loadLayouts runs.
        return Collections.unmodifiableCollection(layoutFiles.keySet());
    }
}
