package ui.utils.swing.toolbar;

/**
 * Receives the description of the toolbar button under the pointer, to show it in a status line;
 * an empty text when the pointer leaves the button. Registered in {@link Toolbar#statusListeners}.
 */
public interface CacheKey {

	/**
	 * Every registered listener gets the same text; an empty text clears the line.
	 */
	void showStatus(String text);
}
