package ui.project.dialogs;

import ui.boards.widgets.FileChooserField;
import ui.data.experiment.Run;

/**
 * Finds the default file of one kind that a run wrote, and puts it into the field that exports it
 * (or clears the field and starts its chooser in the run directory when there is none).
 */
public interface FileLocator {

    /**
     * Sets target to the run's file of this kind, or clears it and points its chooser at the run
     * directory.
     */
    void applyDefault(Run run, FileChooserField target);
}
