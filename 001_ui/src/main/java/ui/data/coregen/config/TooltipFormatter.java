package ui.data.coregen.config;

import java.awt.Component;

/**
 * Formats the tooltips of the customizer's editors: the text is wrapped into lines of a fifth of
 * the screen width (see ParamEditorUtils.wrapText), ready to be put between html tags.
 */
public final class TooltipFormatter {

    private TooltipFormatter() {
    }

    /** The text wrapped for a tooltip of the component; "" for no text. */
    public static String format(Component component, String text) {
        // Null or empty text gives "" without wrapping.
        if (text == null || text.isEmpty()) {
            return "";
        }
        return ParamEditorUtils.wrapText(component, text);
    }

    /** The text wrapped for a tooltip of the component (see format). */
    public static String formatText(Component component, String text) {
        // Same result as format.
        return format(component, text);
    }

    /** The text wrapped for a tooltip of the component (see format). */
    public static String formatTooltip(Component component, String text) {
        // Same result as format.
        return format(component, text);
    }

    /** The text wrapped for a tooltip of the component (see format). */
    public static String wrapText(Component component, String text) {
        // Same result as format.
        return format(component, text);
    }

    /**
     * The extensions that a file chooser of the files of the description accepts: the one given
     * (without a dot). The chooser shows its own description of them.
     */
    public static String[] createFileFilter(String extension, String description) {
        // The result is a one-element array of the extension exactly as given.
        return new String[] { extension };
    }
}
