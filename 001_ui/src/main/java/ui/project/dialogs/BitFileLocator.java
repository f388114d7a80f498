/*
 * Fills a file field with the run's bitstream path when the bitstream is available and the file
 * exists on disk; otherwise clears the field and starts its browser in the run directory.
 */
package ui.project.dialogs;

import java.io.File;

import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;
import ui.utils.files.FileUtils2;

public class BitFileLocator implements FileLocator {

    @Override
    public void applyDefault (Run run, FileChooserField target) {

		File f = new File(run.getRunDirectory() + FileUtils2.unixSeparator + run.getBitstreamInfo().getFileName());
		if (run.getBitstreamInfo().isAvailable() && f.exists()) {
			target.setPath(f.getAbsolutePath());
		} else {
			target.setPath("");
			target.getTextField().setText("");
			target.setStartDirectory(run.getRunDirectory());
		}
	}
}
