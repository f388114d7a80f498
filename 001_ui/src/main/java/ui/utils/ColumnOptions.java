package ui.utils;

/**
 * Where a text that is too long for its cell is cut: at its left end, in the middle, or at its
 * right end. DEFAULT leaves the choice to the renderer (it cuts at the right).
 */
public enum ColumnOptions {
	/**
	 * Kept apart from RIGHT so an explicit choice can be told from none.
	 */
	DEFAULT,
	LEFT,
	MIDDLE,
	RIGHT;
}
