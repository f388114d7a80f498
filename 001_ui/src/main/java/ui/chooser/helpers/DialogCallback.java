package ui.chooser.helpers;

import java.io.File;

/**
 * Acceptance check run on a chooser selection.
 */
public interface DialogCallback {
    /**
     * Checks whether the selected files are acceptable.
     */
    public boolean validate(File[] files);
}
