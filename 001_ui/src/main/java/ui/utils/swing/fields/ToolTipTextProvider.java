package ui.utils.swing.fields;

/**
 * Gives the tooltip of a field when it is asked for, so that the text can follow the field's
 * state.
 */
public interface ToolTipTextProvider {

	/**
	 * Called by ValidationTarget each time it refreshes its overlay, not when the tooltip shows.
	 */
	String getToolTipText();
}
