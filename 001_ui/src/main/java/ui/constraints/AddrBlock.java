package ui.constraints;

/**
 * A view of a page of the timing constraints wizard that follows whether its page is the one
 * shown: the page tells it when it shows and when it is left.
 */
public interface AddrBlock {

    /**
     * Called with true when the page becomes the one shown, and with false when it is left.
     */
    void onVisibilityChanged(boolean isVisible);
}
