package ui.resources.tips;

/**
 * The tooltip of the field a panel is about to build.
 */
public final class TooltipHolder {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String text;

    private TooltipHolder() {
    }
}
