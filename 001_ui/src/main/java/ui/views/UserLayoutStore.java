package ui.views;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The layouts that the user saved under names of his own: one "NAME.layout" file each, in a
 * folder of the layout directory.
 */
public class UserLayoutStore implements LayoutStore {

    /** The extension of a saved layout file. */
    public static final String EXTENSION = ".layout";

    private final File directory;

    public UserLayoutStore(File directory) {
        this.directory = directory;
    }

    /** The names of the saved layouts, sorted. */
    public ArrayList<String> ids() {
        ArrayList<String> names = new ArrayList<String>();
        // listFiles gives null when the folder is missing or unreadable; the list is then empty.
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                if (file.isFile() && fileName.endsWith(EXTENSION)) {
                    // "Wide.layout" gives the name "Wide"; folders and other files are skipped.
                    names.add(fileName.substring(0, fileName.length() - EXTENSION.length()));
                }
            }
        }
        // Case is ignored, so "alpha" sorts before "Beta".
        Collections.sort(names, String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    @Override
    public void removeLayout(String name) {
        File file = new File(directory, name + EXTENSION);
        // A missing layout is ignored; a file that cannot be deleted now is deleted when the JVM
        // exits.
        if (file.isFile() && !file.delete()) {
            file.deleteOnExit();
        }
    }

    @Override
    public void removeAll() {
        // ids() builds a new list, so deleting files while iterating over it is harmless.
        for (String name : ids()) {
            removeLayout(name);
        }
    }
}
