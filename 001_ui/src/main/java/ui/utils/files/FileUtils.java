package ui.utils.files;

import java.io.File;

/**
 * The file helpers of {@link FileUtils2}, with the tests on a file's neighbours.
 */
public class FileUtils extends FileUtils2 {

	/** True when a file of the given name lies in the same folder as the file. */
	public static boolean hasSibling(final File file, final String siblingName) {
		if (file == null || siblingName == null) {
			return false;
		}
		// Made absolute first, so a bare name such as "x.v" finds the working folder as its
		// parent.
		final File folder = file.getAbsoluteFile().getParentFile();
		return folder != null && new File(folder, siblingName).exists();
	}
}
