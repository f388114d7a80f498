package ui.utils.setup.popup;

/**
 * The side of the component on which a bubble popup shows.
 */
public enum PopupPlacement {
	/**
	 * TOP is the default. BubblePopup looks up these names from the names of Position.
	 */
	TOP,
	BOTTOM,
	LEFT,
	RIGHT;
}
