package ui.core.ip.status;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import ui.data.common.collections.StringList;
import ui.data.design.DesignStage;

/**
 * Turns the paths that the user chose into the source files that a design of a stage takes: a
 * directory stands for the files in it (and in its subdirectories, when scanned recursively), and
 * an elaborated (RTL) design takes no netlists while a synthesized (gate) design takes no HDL.
 */
public final class IpStatusRecord {

    /**
     * Checked against the lowercased extension, so "top.EDF" counts as a netlist.
     */
    private static final Set<String> NETLIST_EXTENSIONS = new HashSet<>(Arrays.asList("edf", "edif", "edn", "ngc", "ngo", "dcp"));
    private static final Set<String> HDL_EXTENSIONS = new HashSet<>(Arrays.asList("v", "vh", "sv", "svh", "vhd", "vhdl"));

    private IpStatusRecord() {
    }

    private static String extensionOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // Only the text after the last dot counts: "a.tar.v" gives "v". A file with no dot gives
        // "", which is in neither set, so it fits every stage.
        return (dot >= 0) ? name.substring(dot + 1).toLowerCase() : "";
    }

    private static boolean fitsStage(DesignStage stage, File file) {
        if (stage == DesignStage.RTL) {
            return !NETLIST_EXTENSIONS.contains(extensionOf(file));
        }
        if (stage == DesignStage.GATE) {
            return !HDL_EXTENSIONS.contains(extensionOf(file));
        }
        // Any other stage, and a null stage, takes every file.
        return true;
    }

    private static void addFiles(DesignStage stage, File file, boolean recursive, boolean top, StringList result) {
        if (file.isDirectory()) {
            // the directory the user named is always opened; its subdirectories only when recursive
            if (!top && !recursive) {
                return;
            }
            File[] children = file.listFiles();
            // listFiles returns null when the directory can't be read; that directory adds
            // nothing.
            if (children == null) {
                return;
            }
            // Sorted by path name, so the result does not depend on the order the file system
            // lists entries.
            Arrays.sort(children);
            for (File child : children) {
                // Children are never top, so below the named directory only a recursive scan opens
                // subdirectories.
                addFiles(stage, child, recursive, false, result);
            }
        } else if (fitsStage(stage, file)) {
            result.pushBack(file.getPath());
        }
    }

    /**
     * The source files of the paths for a design of the stage (all of them for a null stage), in
     * the order given, directories in name order.
     */
    public static StringList toSourceList(DesignStage stage, StringList paths, boolean recursive) {
        StringList result = new StringList();
        for (String path : paths) {
            // A path that is not a directory, including one that does not exist, is added as given
            // when it fits the stage.
            addFiles(stage, new File(path), recursive, true, result);
        }
        return result;
    }
}
