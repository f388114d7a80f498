package ui.frmwork;

import java.util.HashMap;
import java.util.Map;

import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigListener;
import ui.frmwork.event.FrameworkEvent;

/**
 * The settings of the application as the data objects read them: the view options and the named
 * values of the preferences of the session. A listener hears of each change of the preferences
 * (a FrameworkEvent of type 245 naming the setting or option that changed).
 */
public final class AppSettings {

    /**
     * Made when the class loads, so getInstance and settings never give null.
     */
    private static final AppSettings instance = new AppSettings();

    /** The settings of the application (see getInstance), by the name that the views read them by. */
    public static final AppSettings settings = instance;

    /** The preferences' listener that hands the events of each ConfigListener on to it. */
    private final Map<ConfigListener, ClusterEventListener> listeners = new HashMap<>();

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return instance;
    }

    private static Preferences preferences() {
        return Preferences.getInstance();
    }

    //======================================================================
    // Listeners
    //======================================================================
    public synchronized void addListener(ConfigListener listener) {
        // Adding a listener twice does nothing. A second forwarder would deliver each event twice,
        // and removeListener would leave one registered.
        if (listeners.containsKey(listener)) {
            return;
        }
        // Each method reference is a new object, so the forwarder is kept to remove that same one
        // later.
        ClusterEventListener forward = listener::eventOccurred;
        listeners.put(listener, forward);
        preferences().addListener(forward);
    }

    public synchronized void removeListener(ConfigListener listener) {
        // Removing a listener that was never added does nothing.
        ClusterEventListener forward = listeners.remove(listener);
        if (forward != null) {
            preferences().removeListener(forward);
        }
    }

    //======================================================================
    // View options and values
    //======================================================================
    /** Whether the views show what the option stands for. */
    public boolean isEnabled(ViewOption option) {
        // An option is enabled when the preferences show its color key.
        return preferences().isVisible(option.getColorKey());
    }

    public int getPreference(String key, int defaultValue) {
        return preferences().getPreference(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences().getBooleanPreference(key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        preferences().setBooleanPreference(key, value);
    }
}
