package ui.frmwork;

/**
 * The preferences of the design tool outside analyzer mode, as a fresh instance holds them: the
 * defaults that the views restore (see DefaultSettings).
 */
public class DefaultPreferences extends DefaultSettings {

    /** Create new preferences for the active mode */
    public DefaultPreferences() {
        // Both constructors only pass the mode on; all content comes from DefaultSettings.
        super();
    }

    /** Create new preferences for the specified mode */
    public DefaultPreferences(int mode) {
        super(mode);
    }
}
