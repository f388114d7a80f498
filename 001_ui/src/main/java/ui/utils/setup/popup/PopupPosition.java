package ui.utils.setup.popup;

/**
 * Where a bubble popup shows beside the component it points at: the corner of the component that
 * its tail points to.
 */
public enum PopupPosition {
	TOP_LEFT,
	TOP_RIGHT,
	BOTTOM_LEFT,
	BOTTOM_RIGHT;

	/**
	 * A top corner gives a TOP placement, a bottom corner gives BOTTOM.
	 */
	public boolean isTop() {
		return this == TOP_LEFT || this == TOP_RIGHT;
	}

	/**
	 * Any right corner makes the bubble line up with the component's right edge.
	 */
	public boolean isLeft() {
		return this == TOP_LEFT || this == BOTTOM_LEFT;
	}
}
