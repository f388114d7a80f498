package ui.frmwork;

/**
 * A view that may be able to leave its window for a window of its own.
 */
public interface Detachable {

    /**
     * False keeps the view in the window that holds it.
     */
    boolean isDetachable();
}
