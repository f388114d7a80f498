package ui.frmwork;

/**
 * A block of settings that a part of the program registers with the preferences, found again by
 * its key or its name (see Preferences.registerSettingsBlock).
 */
public interface SettingsBlock {

    /**
     * The key that Preferences finds the block by; see registerSettingsBlock.
     */
    String getKey();

    String getName();
}
