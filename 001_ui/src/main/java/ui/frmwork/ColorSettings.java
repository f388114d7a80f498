package ui.frmwork;

import java.awt.Color;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The colours of a named view's settings (see ViewSettings): the values the view uses and, when they
 * are known, the defaults it returns to. Values are kept in the order they come.
 */
public class ColorSettings {

    private final Map<ColorKey, Color> values = new LinkedHashMap<ColorKey, Color>();
    /** Null while no defaults are known; see Preferences.writeViews. */
    private Map<ColorKey, Color> defaults;

    public ColorSettings() {
    }

    /** Takes a copy of the values and the defaults map itself. */
    public ColorSettings(Map<ColorKey, Color> values, Map<ColorKey, Color> defaults) {
        // Later changes to the caller's values map do not show here, but changes to its defaults
        // map do.
        this.values.putAll(values);
        this.defaults = defaults;
    }

    public void setValues(Map<ColorKey, Color> values) {
        this.values.clear();
        this.values.putAll(values);
    }

    public void setDefaults(Map<ColorKey, Color> defaults) {
        // Copies, unlike the constructor; a null map makes the LinkedHashMap constructor throw
        // NullPointerException.
        this.defaults = new LinkedHashMap<ColorKey, Color>(defaults);
    }

    public Map<ColorKey, Color> getValues() {
        // The live map: changes made through it change these settings.
        return values;
    }

    public Map<ColorKey, Color> getDefaultValues() {
        return defaults;
    }

    public void putColor(ColorKey key, Color value) {
        values.put(key, value);
    }

    public Map<ColorKey, Color> getColors() {
        // The same map as getValues, so both names read and change one set of colours.
        return values;
    }

    public Map<ColorKey, Color> getDefaultColors() {
        return defaults;
    }
}
