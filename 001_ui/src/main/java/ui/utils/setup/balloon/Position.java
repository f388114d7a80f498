package ui.utils.setup.balloon;

/**
 * The side of its component on which a balloon tip shows.
 */
public enum Position {
	/**
	 * Each constant names the side of the component that the balloon shows on.
	 */
	TOP,
	BOTTOM,
	LEFT,
	RIGHT;
}
