package ui.boards.reports;

/**
 * The defaults of the options of a timing paths report, as the report command takes them when
 * they are not given. A report panel highlights the options whose value differs from them.
 */
public final class DefaultValues {

	private DefaultValues() {
	}

	/** No -from / -through / -to pin: every pin (the report parser gives "" for a missing one). */
	public static String defaultPin() {
		// A panel that compares against this treats an empty pin field as the default.
		return "";
	}

	/** The paths are reported in full, with the clock paths expanded. */
	public static String defaultPathFormat() {
		// These texts are compared with the panel's choices, so they must match the offered items
		// exactly.
		return "Full clock expanded";
	}

	/** The paths are sorted by path group. */
	public static String defaultSortBy() {
		return "Group";
	}

	/** Maximum delay (setup) paths, rising and falling edges both. */
	public static String defaultPathDelay() {
		return "Max Rise/Fall";
	}

	/**
	 * Unconstrained paths are not reported by default.
	 */
	public static boolean defaultReportUnconstrained() {
		return false;
	}

	/** One path for each path group. */
	public static int defaultMaxPaths() {
		return 1;
	}

	/** One path for each endpoint. */
	public static int defaultPathsPerEndpoint() {
		return 1;
	}

	public static boolean defaultInputPins() {
		return false;
	}

	public static boolean defaultUniquePins() {
		return false;
	}

	public static boolean defaultUserIgnored() {
		return false;
	}
}
