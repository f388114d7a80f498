package ui.frmwork;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The layers of a named view's settings (see ViewSettings): the values the view uses and, when they
 * are known, the defaults it returns to. Values are kept in the order they come.
 */
public class StringSettings {

    private final Map<String, String> values = new LinkedHashMap<String, String>();
    /** Null while no defaults are known; see Preferences.writeViews. */
    private Map<String, String> defaults;

    public StringSettings() {
    }

    /** Takes a copy of the values and the defaults map itself. */
    public StringSettings(Map<String, String> values, Map<String, String> defaults) {
        // Later changes to the caller's values map do not reach these settings, but the defaults
        // map stays shared.
        this.values.putAll(values);
        this.defaults = defaults;
    }

    public void setValues(Map<String, String> values) {
        this.values.clear();
        this.values.putAll(values);
    }

    public void setDefaults(Map<String, String> defaults) {
        // Unlike the constructor, this copies the defaults. A null map throws
        // NullPointerException.
        this.defaults = new LinkedHashMap<String, String>(defaults);
    }

    public Map<String, String> getValues() {
        // The live map: changes made through it change these settings. getLayers returns the same
        // map.
        return values;
    }

    public Map<String, String> getDefaultValues() {
        return defaults;
    }

    public void putLayer(String key, String value) {
        values.put(key, value);
    }

    public Map<String, String> getLayers() {
        return values;
    }

    public Map<String, String> getDefaultLayers() {
        return defaults;
    }
}
