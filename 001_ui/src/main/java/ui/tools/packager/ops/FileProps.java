package ui.tools.packager.ops;

import ui.data.coregen.FileItem;
import ui.utils.Mode;

/**
 * The property edits of a file of the IP packager's file groups: its kind (the file type), its mode
 * and its description, set on the file of the IP definition being packaged.
 */
public final class FileProps {

    private FileProps() {
    }

    /** Sets the file type of the file (for example "verilogSource"). */
    public static void setKind(FileItem file, String kind) {
        // Each setter here needs a non-null file and passes the value on unchanged.
        file.setKind(kind);
    }

    /** Sets the mode of the file. */
    public static void setMode(FileItem file, Mode mode) {
        file.setMode(mode);
    }

    /** Sets the description of the file. */
    public static void setDescription(FileItem file, String description) {
        file.setDescription(description);
    }
}
