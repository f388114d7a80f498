package ui.views.editor.actions;

import javax.swing.Action;

/**
 * The editor actions that the read-only source views and the language template button offer; the
 * same instances as in {@link EditorActions}.
 */
public final class EditorCommands {
    /**
     * These are the same Action objects as in EditorActions, so enabling or disabling one here
     * changes it there too.
     */
    public static final Action SAVE_AS = EditorActions.SAVE_AS;
    public static final Action FIND_IN_FILES = EditorActions.FIND_IN_FILES;
    public static final Action REPLACE_IN_FILES = EditorActions.REPLACE_IN_FILES;
    public static final Action LANGUAGE_TEMPLATES = EditorActions.LANGUAGE_TEMPLATES;

    private EditorCommands() {
    }
}
