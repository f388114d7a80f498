package ui.project.dialogs;

import java.io.File;

import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;
import ui.utils.files.FileUtils2;

/**
 * Locates a file that the bitstream step writes beside the bitstream: same base name, another
 * extension (the mask, logic location, binary, raw bit, key and MCS files).
 */
public class FileNameLocator implements FileLocator {

    private final String extension;

    public FileNameLocator(String extension) {
        this.extension = extension;
    }

    @Override
    public void applyDefault(Run run, FileChooserField target) {
        String bitName = run.getBitstreamInfo().getFileName();
        // Only the last dot counts. For example "top.bit" with "ltx" gives "top.ltx", "a.b.bit"
        // gives "a.b.ltx", and a name with no dot gives "top.ltx" from "top". The extension is
        // given without its dot.
        int dot = bitName.lastIndexOf('.');
        String baseName = (dot >= 0) ? bitName.substring(0, dot) : bitName;
        File f = new File(run.getRunDirectory() + FileUtils2.unixSeparator + baseName + "." + extension);
        // A missing file is not an error: the field is emptied and its chooser starts in the run
        // directory.
        if (f.exists()) {
            target.setPath(f.getAbsolutePath());
        } else {
            target.setPath("");
            target.getTextField().setText("");
            target.setStartDirectory(run.getRunDirectory());
        }
    }
}
