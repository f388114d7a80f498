package ui.frmwork.event;

/**
 * Hears of changes to the application settings: a FrameworkEvent of type 245 carries the name of
 * the setting or view option that changed. See ui.frmwork.AppSettings.
 */
public interface ConfigListener {

    /**
     * Called for each change, so check the event's type before reading the setting name.
     */
    void eventOccurred(FrameworkEvent event);
}
