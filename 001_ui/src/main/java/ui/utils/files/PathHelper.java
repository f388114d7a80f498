package ui.utils.files;

/**
 * Splits path strings of either form, with '/' or '\' between the parts.
 */
public class PathHelper {

	private PathHelper() {
	}

	/**
	 * The count of non-empty parts of the path: "a/b/c.txt" and "/a/b/c.txt" have 3, a plain name
	 * 1, an empty path 0.
	 */
	public static int getSegmentCount(final String path) {
		if (path == null) {
			return 0;
		}
		int count = 0;
		// Splits on either separator. The empty parts that come from leading, doubled or trailing
		// separators, as in "//a/", are not counted.
		for (String part : path.split("[/\\\\]")) {
			if (!part.isEmpty()) {
				count++;
			}
		}
		return count;
	}

	/** The last non-empty part of the path, "c.txt" for "a/b/c.txt"; empty for an empty path. */
	public static String getFileName(final String path) {
		if (path == null) {
			return "";
		}
		String[] parts = path.split("[/\\\\]");
		// Searches from the end, so a trailing separator is skipped: "a/b/" gives "b".
		for (int i = parts.length - 1; i >= 0; i--) {
			if (!parts[i].isEmpty()) {
				return parts[i];
			}
		}
		return "";
	}
}
