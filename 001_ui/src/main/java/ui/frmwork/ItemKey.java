package ui.frmwork;

/**
 * The key of a style that a kind of preferences keeps per item (a marker, a line or a span) beside
 * the styles it keeps per ColorKey; see Preferences.getItemStyle.
 */
public interface ItemKey {

    /** The key string, as the preference files write it. */
    String getKey();

    /** The name shown in the settings. */
    String getName();
}
