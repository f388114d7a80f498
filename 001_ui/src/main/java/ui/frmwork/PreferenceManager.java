package ui.frmwork;

/**
 * Hands out the preferences of the session to the settings objects that keep a reference to it.
 */
public final class PreferenceManager {

    /**
     * Created once, when the class loads, so getInstance needs no locking.
     */
    private static final PreferenceManager instance = new PreferenceManager();

    private PreferenceManager() {
    }

    public static PreferenceManager getInstance() {
        return instance;
    }

    /** The preferences of the session; see Preferences.getInstance. */
    public Preferences getPreferences() {
        // Not cached: each call asks Preferences.getInstance, so every accessor reads the current
        // preferences.
        return Preferences.getInstance();
    }

    /** The text kept under the key; defVal when none is kept. */
    public String getStringPreference(String key, String defVal) {
        return getPreferences().getPreferenceString(key, defVal);
    }

    /** The text kept under the key; defVal when none is kept. */
    public String getPreferenceString(String key, String defVal) {
        // Same lookup as getStringPreference.
        return getPreferences().getPreferenceString(key, defVal);
    }

    /** Keeps the text under the key in the preferences of the session. */
    public void setPreference(String key, String value) {
        getPreferences().setPreference(key, value);
    }
}
