package ui.views.editor.actions;

/**
 * A search over files that the user can stop while it runs.
 */
public interface CancelableSearch {

    /** Stops the search after the file that it reads now. */
    void cancel();
}
