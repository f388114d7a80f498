package ui.tools.packager.ops;

import ui.data.common.collections.StringList;
import ui.data.coregen.FileGroupItem;
import ui.data.coregen.FileItem;
import ui.data.coregen.IpRepository;

/**
 * The file edits of the IP packager's file group view: files, file groups and sub-core references
 * are removed from the IP definition being packaged through its stand-in objects.
 */
public final class FileOps {

    private FileOps() {
    }

    /** Removes the file of that name from the file group. */
    public static void removeFile(FileGroupItem group, String fileName) {
        // Nothing happens for a null group or for a file the group does not hold.
        if (group != null && group.findFile(fileName) != null) {
            group.removeFile(fileName);
        }
    }

    /** Removes the file group of that name from the IP definition in the repository. */
    public static void removeFileGroup(String repository, String groupName) {
        FileGroupItem.removeGroup(repository, groupName);
    }

    /**
     * Adds a file of that name to the file group; the new file has the kind, mode and description
     * the group gives new files.
     */
    public static FileItem createFile(FileGroupItem group, String fileName) {
        // The group must not be null.
        return group.addFile(fileName);
    }

    /**
     * Moves the file group into the target group (dropped into it, not beside a file of it).
     *
     * @return whether the group was moved: not when it is the target itself
     */
    public static boolean moveGroup(FileGroupItem target, FileGroupItem group) {
        // Moving a group into itself is refused; equals, not identity, decides this.
        if (target == null || group == null || target.equals(group)) {
            return false;
        }
        // The mover takes a list of names; here it holds only the group's name.
        StringList names = new StringList();
        names.pushBack(group.getName());
        IpRepository.moveFiles(target, names, null, true);
        return true;
    }

    /** Removes the reference to the sub-core of that name from the file group. */
    public static void removeFromGroup(FileGroupItem group, String subCoreName) {
        // A null group is ignored.
        if (group != null) {
            group.removeSubCoreReference(subCoreName);
        }
    }
}
