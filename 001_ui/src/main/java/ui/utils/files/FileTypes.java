package ui.utils.files;

import java.io.File;

/**
 * Tells the kind of a source file by its extension, as the project's file view knows them.
 */
public class FileTypes {

	private FileTypes() {
	}

	public static boolean isOpenCLFile(final File file) {
		// All three tests defer to ProjectFileView, so these checks and the file view never
		// disagree on a kind.
		return ProjectFileView.isOpenClFile(file);
	}

	public static boolean isCSourceFile(final File file) {
		return ProjectFileView.isCSourceFile(file);
	}

	public static boolean isCHeaderFile(final File file) {
		return ProjectFileView.isCHeaderFile(file);
	}
}
