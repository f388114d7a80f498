package ui.frmwork;

/**
 * A view that may be able to float over its window.
 */
public interface Floatable {

    /**
     * False means the view is not offered floating.
     */
    boolean isFloatable();
}
