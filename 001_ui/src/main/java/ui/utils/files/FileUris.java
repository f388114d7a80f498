package ui.utils.files;

import java.io.File;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The URIs of files, kept once made: making one asks the file system whether the file is a
 * folder, which is slow for the many source files of a project.
 */
public class FileUris {

	private static final Map<File, URI> cache = new ConcurrentHashMap<>();

	private FileUris() {
	}

	/** The file's absolute URI, from the cache when it was asked for before. */
	public static URI getCachedUri(final File file) {
		if (file == null) {
			return null;
		}
		// Keyed by the absolute file, so "a.c" and its absolute path share one entry. Entries are
		// never removed, so a file that later becomes a folder keeps its first URI.
		return cache.computeIfAbsent(file.getAbsoluteFile(), File::toURI);
	}
}
