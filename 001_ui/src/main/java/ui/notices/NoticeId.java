package ui.notices;

/**
 * Names a notice that the user can turn off with "Don't show this again". The name is the key
 * under which that choice is kept.
 */
public enum NoticeId {
    /**
     * Renaming the constant changes the key, so a choice saved under the old name no longer
     * applies.
     */
    PABaseTab_CURRENT_ELABORATION_SETTINGS_ALLOW
}
