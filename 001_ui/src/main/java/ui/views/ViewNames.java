package ui.views;

/**
 * Names of the layouts that views apply and save for themselves.
 */
public final class ViewNames {

    /** The layout that the scratch pad applies, and under which it keeps its rows. */
    public static final String SCRATCH_PAD_LAYOUT = "Scratch Pad Layout";

    /**
     * Names only; never instantiated.
     */
    private ViewNames() {
    }
}
