package ui.ip.packager.model.support;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import ui.data.common.collections.StringList;
import ui.data.coregen.FileGroupItem;
import ui.data.coregen.FileItem;
import ui.data.coregen.IpComponent;

/**
 * Maps the files of a packaged IP to the directories the packager watches for changes: each
 * directory (as the IP names it: absolute, or relative to the IP's project path) with the
 * extensions of the IP's files in it.
 */
public final class IpFileMapper {

    private IpFileMapper() {
    }

    /**
     * The directories of the IP's files (those of its file groups, and its root directory with the
     * component file, "xml") with the extensions of the files each holds, every extension once.
     */
    public static HashMap<String, StringList> mapWatchedFiles(IpComponent component) {
        HashMap<String, StringList> map = new HashMap<String, StringList>();
        // A null component gives an empty map, never null.
        if (component == null) {
            return map;
        }
        String rootDir = component.getRootDir();
        // The root directory holds the component file, hence "xml". A null or empty root adds
        // nothing.
        if (rootDir != null && !rootDir.isEmpty()) {
            addExtension(map, rootDir, "xml");
        }
        for (FileGroupItem group : component.getFileGroups()) {
            for (Iterator<FileItem> files = group.getFiles(); files.hasNext();) {
                String name = files.next().getName();
                if (name == null || name.isEmpty()) {
                    continue;
                }
                File file = new File(name);
                // A bare name such as "top.v" has no parent and goes under ".".
                String directory = file.getParent() != null ? file.getParent() : ".";
                String fileName = file.getName();
                int dot = fileName.lastIndexOf('.');
                // The dot must be neither first nor last. "a.v" gives "v", while ".gitignore" and
                // "name." give no extension and the file is skipped.
                if (dot > 0 && dot < fileName.length() - 1) {
                    addExtension(map, directory, fileName.substring(dot + 1));
                }
            }
        }
        return map;
    }

    private static void addExtension(HashMap<String, StringList> map, String directory, String extension) {
        StringList extensions = map.get(directory);
        if (extensions == null) {
            extensions = new StringList();
            map.put(directory, extensions);
        }
        // This linear check keeps each extension once per directory, in the order it was first
        // seen.
        for (String known : extensions) {
            if (known.equals(extension)) {
                return;
            }
        }
        extensions.pushBack(extension);
    }
}
