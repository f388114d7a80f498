package ui.utils;

/**
 * Keys of menu lists.
 */
public class MenuConstants {

	/** The key that stands for a separator in a list of menu keys. */
	public static final String SEPARATOR = "SEPARATOR";

	/**
	 * Holds only constants; the private constructor prevents instances.
	 */
	private MenuConstants() {
	}
}
