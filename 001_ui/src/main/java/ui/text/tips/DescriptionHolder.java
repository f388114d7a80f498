package ui.text.tips;

/**
 * The description of the control a panel is about to build.
 */
public final class DescriptionHolder {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String nextDescription;

    private DescriptionHolder() {
    }
}
