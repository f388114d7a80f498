package ui.messages.descriptions;

/**
 * The description of the control a settings page is about to build.
 */
public final class ResourceDescriptions {

    /** Set by a panel just before it builds the control that the text describes. */
    public static String currentDescription;

    private ResourceDescriptions() {
    }
}
