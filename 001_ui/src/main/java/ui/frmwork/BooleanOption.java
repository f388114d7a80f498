package ui.frmwork;

/**
 * An on/off option of the preferences: the key it is saved under and its value until the user sets
 * it (see Preferences.get and Preferences.set).
 */
public class BooleanOption {

    private final String key;
    /**
     * Fixed at construction; an option keeps one key and one default for its life.
     */
    private final boolean defaultValue;

    public BooleanOption(String key, boolean defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public String getKey() {
        return key;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }
}
