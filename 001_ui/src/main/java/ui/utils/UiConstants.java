package ui.utils;

/**
 * Keys shared by the views and menus.
 */
public class UiConstants {

	/** The key that stands for a separator in the lists of recent items (a menu separator). */
	public static final String HOTSPOT_SEPARATOR_ID = MenuConstants.SEPARATOR;

	/**
	 * Constants only; the private constructor prevents instances.
	 */
	private UiConstants() {
	}
}
