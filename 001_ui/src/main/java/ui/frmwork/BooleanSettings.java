package ui.frmwork;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The on/off properties of a named view's settings (see ViewSettings): the values the view uses and, when they
 * are known, the defaults it returns to. Values are kept in the order they come.
 */
public class BooleanSettings {

    private final Map<String, Boolean> values = new LinkedHashMap<String, Boolean>();
    /** Null while no defaults are known; see Preferences.writeViews. */
    private Map<String, Boolean> defaults;

    public BooleanSettings() {
    }

    /** Takes a copy of the values and the defaults map itself. */
    public BooleanSettings(Map<String, Boolean> values, Map<String, Boolean> defaults) {
        // Later changes to the caller's values map do not show here, but changes to its defaults
        // map do.
        this.values.putAll(values);
        this.defaults = defaults;
    }

    public void setValues(Map<String, Boolean> values) {
        this.values.clear();
        this.values.putAll(values);
    }

    public void setDefaults(Map<String, Boolean> defaults) {
        // Copies, unlike the constructor; a null map makes the LinkedHashMap constructor throw
        // NullPointerException.
        this.defaults = new LinkedHashMap<String, Boolean>(defaults);
    }

    public Map<String, Boolean> getValues() {
        // The live map: changes made through it change these settings.
        return values;
    }

    public Map<String, Boolean> getDefaultValues() {
        return defaults;
    }

    public void putProperty(String key, Boolean value) {
        values.put(key, value);
    }

    public Map<String, Boolean> getProperties() {
        // The same map as getValues, so both names read and change one set of values.
        return values;
    }

    public Map<String, Boolean> getDefaultProperties() {
        return defaults;
    }
}
