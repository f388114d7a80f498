package ui.utils.swing.validation;

import ui.utils.swing.fields.ToolTipTextProvider;

/**
 * The tooltip of a validated field, given when the field shows its validation overlay.
 */
public interface TooltipProvider extends ToolTipTextProvider {
}
