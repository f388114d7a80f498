package ui.text.tips;

/**
 * The tooltip of the table row a panel is about to add.
 */
public final class TipText {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String current;

    private TipText() {
    }
}
