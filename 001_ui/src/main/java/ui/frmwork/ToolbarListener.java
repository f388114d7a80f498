package ui.frmwork;

/**
 * A view whose toolbar asks it what can be shown and fits the view to it.
 */
public interface ToolbarListener {

    /** Brings the toolbar's buttons in line with the view's state. */
    void updateControls();

    /**
     * Each has-check below tells whether the fit method after it has anything to fit the view to.
     */
    boolean hasVisibleSelection();

    void fitSelection();

    boolean hasHighlights();

    void fitHighlights();

    boolean hasObjects();

    void fitObjects();
}
