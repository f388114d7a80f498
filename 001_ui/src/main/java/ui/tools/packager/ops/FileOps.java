package ui.tools.packager.ops;

import ui.data.coregen.FileGroupItem;

/**
 * The file edits of the IP packager's file group view: files, file groups and sub-core references
 * are removed from the IP definition being packaged through its stand-in objects.
 */
public final class FileOps {

    private FileOps() {
    }

    /** Removes the file of that name from the file group. */
    public static void removeFile(FileGroupItem group, String fileName) {
        if (group != null && group.findFile(fileName) != null) {
            group.removeFile(fileName);
        }
    }

    /** Removes the file group of that name from the IP definition in the repository. */
    public static void removeFileGroup(String repository, String groupName) {
        FileGroupItem.removeGroup(repository, groupName);
    }

    /** Removes the reference to the sub-core of that name from the file group. */
    public static void removeFromGroup(FileGroupItem group, String subCoreName) {
        if (group != null) {
            group.removeSubCoreReference(subCoreName);
        }
    }
}
