package ui.views.opensource;

import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.views.workspace.DialogOwner;

/**
 * Opens a design object (a block design) in its viewer: its data is opened in the project by a
 * background task of the workspace.
 */
public final class DesignViewOpener {

    private DesignViewOpener() {
    }

    /** Opens the design in the workspace's project, in the background. */
    public static void open(DialogOwner workspace, BlockDesign design) {
        if (workspace == null || design == null) {
            return;
        }
        // Nulls return before any task starts; the opening itself runs as a task started by
        // TaskRunner.
        new TaskRunner(workspace.getFrame(), new OpenBlockDesignTask(workspace, design, workspace, null)).start();
    }
}
