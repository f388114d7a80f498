package ui.utils;

/**
 * Texts of the short notices that settings pages show to the user.
 */
public final class Messages {

	/** Shown when a changed setting takes effect only after the application starts again. */
	public static final String RESTART_REQUIRED = "A restart is required for this change to take effect.";

	/**
	 * A holder of text constants; nothing creates an instance.
	 */
	private Messages() {
	}
}
