package ui.constraints;

/**
 * A view of the timing constraints wizard that follows the selected rows of its tables.
 */
public interface ConstraintsPresenter {

    /** The selected rows changed. */
    void refreshSelection();
}
