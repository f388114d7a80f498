package ui.utils;

/**
 * Hierarchical names of the design.
 */
public class HierUtils {

	/** The separator of the levels of hierarchical names; the open design sets its own. */
	public static String hierSeparator = "/";

	/**
	 * Not instantiable; hierSeparator is a mutable static shared by all callers.
	 */
	private HierUtils() {
	}
}
