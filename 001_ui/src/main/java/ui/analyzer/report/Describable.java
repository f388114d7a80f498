package ui.analyzer.report;

/**
 * Represents a small abstraction which facilitates the description of
 * an item using a meaningful name
 */
public interface Describable {
	/**
	 * Returns the human-readable name used when this item is shown to the user.
	 */
	String getDisplayName();
}
