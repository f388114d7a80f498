package ui.text.tips;

/**
 * The tooltip of the control a panel is about to build.
 */
public final class TipContext {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String nextTooltip;

    private TipContext() {
    }
}
