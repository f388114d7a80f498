package ui.project.dialogs;

import java.io.File;

import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;
import ui.utils.files.FileUtils2;

/**
 * Locates the debug probe mapping file, which the run writes under a fixed name in its directory.
 */
public class DebugMappingLocator implements FileLocator {

    private final String fileName;

    public DebugMappingLocator(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void applyDefault(Run run, FileChooserField target) {
        // File accepts '/' as a separator on every platform, so this path also works on Windows.
        File f = new File(run.getRunDirectory() + FileUtils2.unixSeparator + fileName);
        if (f.exists()) {
            target.setPath(f.getAbsolutePath());
        } else {
            // With no file, the field and its shown text are both cleared. The chooser then opens
            // in the run directory, where the file would be.
            target.setPath("");
            target.getTextField().setText("");
            target.setStartDirectory(run.getRunDirectory());
        }
    }
}
