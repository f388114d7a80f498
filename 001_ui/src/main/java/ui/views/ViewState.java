package ui.views;

/**
 * Whether a view flow that changes the design from outside the views (an IP customization, for
 * one) is active: such a flow sets it while it shows its own results and clears it when it ends.
 */
public final class ViewState {

    /**
     * volatile, so a change made on one thread is seen by reads on any other.
     */
    private static volatile boolean active;

    private ViewState() {
    }

    public static void setActive(boolean isActive) {
        active = isActive;
    }
}
