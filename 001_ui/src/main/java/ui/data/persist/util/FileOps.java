package ui.data.persist.util;

import java.io.File;

/**
 * Operations on the files that the program keeps.
 */
public final class FileOps {

    private FileOps() {
    }

    /**
     * Deletes the file, or the folder with all that it holds when recursive is true (a folder that
     * is not empty stays otherwise). True when nothing is left at the path.
     */
    public static boolean delete(File file, boolean recursive) {
        // An empty path (a location that is not known) names no file; java.io.File would take it
        // for the working folder.
        if (file.getPath().isEmpty()) {
            return true;
        }
        if (recursive && file.isDirectory()) {
            // listFiles gives null when the folder cannot be read, and then only the folder itself
            // is tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first, since File.delete fails on a folder that still holds
                    // files; a child that stays makes the folder stay too.
                    delete(child, true);
                }
            }
        }
        // A path that is already gone counts as deleted.
        return file.delete() || !file.exists();
    }
}
