package ui.utils.comparators;

import java.io.File;
import java.util.Comparator;

/**
 * Orders files as a file listing shows them: folders before files, each by name regardless of
 * case, names equal but for case in their natural order.
 */
public class FileComparator implements Comparator<File> {

	@Override
	public int compare(File file1, File file2) {
		boolean dir1 = file1.isDirectory();
		boolean dir2 = file2.isDirectory();
		// Folders come first, whatever their names.
		if (dir1 != dir2) {
			return dir1 ? -1 : 1;
		}
		int order = file1.getName().compareToIgnoreCase(file2.getName());
		// Ties are broken by the exact name, so names that differ only in case never compare
		// equal: "Readme" sorts before "readme".
		return order != 0 ? order : file1.getName().compareTo(file2.getName());
	}
}
