package ui.frmwork.display;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The options of how a plot shows its data (which parts it draws, its scales), by name. A holder
 * hands out a copy, and takes a set of options to show them.
 */
public class DisplayOptions {

    /**
     * Keeps the options in the order they were first set.
     */
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();

    public DisplayOptions() {
    }

    /** A copy of the options. */
    public DisplayOptions(DisplayOptions options) {
        // A shallow copy: the map is new, but the option values are shared with the source.
        values.putAll(options.values);
    }

    /** The value of the option; null when it is not set. */
    public Object get(String name) {
        return values.get(name);
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }
}
