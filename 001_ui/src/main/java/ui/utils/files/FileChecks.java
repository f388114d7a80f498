package ui.utils.files;

import java.io.File;

/**
 * Tests on files before they are read or written.
 */
public class FileChecks {

	private FileChecks() {
	}

	/** A file that exists and is not empty. */
	public static boolean isNonEmptyFile(File file) {
		return file != null && file.isFile() && file.length() > 0;
	}

	/**
	 * The file can be made, with any folders it needs: it exists and is writable, or the nearest
	 * folder above it that exists is a writable folder.
	 */
	public static boolean canCreateWithParents(File file) {
		if (file == null) {
			return false;
		}
		// Made absolute first, so a relative name such as "out.txt" still has parent folders to
		// climb.
		File f = file.getAbsoluteFile();
		if (f.exists()) {
			return f.canWrite();
		}
		File parent = f.getParentFile();
		// Climbs past the folders not made yet; the first one that exists must be a writable
		// folder, not a file.
		while (parent != null && !parent.exists()) {
			parent = parent.getParentFile();
		}
		return parent != null && parent.isDirectory() && parent.canWrite();
	}
}
