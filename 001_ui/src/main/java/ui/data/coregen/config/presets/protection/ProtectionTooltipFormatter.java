package ui.data.coregen.config.presets.protection;

import java.awt.Component;

import ui.data.coregen.config.TooltipFormatter;

/**
 * Wraps the text of a tooltip of a processing-system editor into lines (see TooltipFormatter).
 */
public final class ProtectionTooltipFormatter {

    /**
     * Only static methods, so no instance is ever made.
     */
    private ProtectionTooltipFormatter() {
    }

    /** The text wrapped for a tooltip of the component. */
    public static String formatTooltip(Component component, String text) {
        // Delegates unchanged, so the wrapping rules are those of TooltipFormatter for the
        // component.
        return TooltipFormatter.formatTooltip(component, text);
    }
}
