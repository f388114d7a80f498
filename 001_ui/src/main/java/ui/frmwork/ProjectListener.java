package ui.frmwork;

/**
 * A view that holds changes to the project until they are committed.
 */
public interface ProjectListener {

    /**
     * Whether the view holds changes that are not committed yet.
     */
    boolean hasChanges();

    void commitChanges();
}
