package ui.utils.swing;

/**
 * Sizes in pixels at the scale of the display, as {@link SwingUtils#scale(float)} gives them.
 */
public final class UiScale {

	private UiScale() {
	}

	/**
	 * Both overloads only pass the value on to SwingUtils.scale.
	 */
	public static int scale(float value) {
		return SwingUtils.scale(value);
	}

	public static int scale(int value) {
		return SwingUtils.scale(value);
	}
}
