package ui.utils.files;

import java.io.File;

/**
 * Paths in the form the project keeps them: normalized strings and canonical files.
 */
public class PathUtils {

	private PathUtils() {
	}

	/** The path in normalized form: trimmed and, where it is a valid path, canonical. */
	public static String normalize(final String path) {
		// Each method only hands over to FileUtils2, so its behaviour, also on null, is what
		// FileUtils2 gives.
		return FileUtils2.normalizePath(path);
	}

	/** The canonical form of the file; its absolute form where that cannot be found. */
	public static File toCanonical(final File file) {
		return FileUtils2.toCanonicalFile(file);
	}

	/** The canonical path of the file, or null for no file. */
	public static String canonicalPath(final File file) {
		return FileUtils2.canonicalPathOf(file);
	}
}
