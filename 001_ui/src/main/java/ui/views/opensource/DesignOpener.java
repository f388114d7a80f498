package ui.views.opensource;

import ui.ProjectWindow;
import ui.actions.BlockDesignCommands;
import ui.data.design.BlockDesign;
import ui.project.Project2;
import ui.views.tabs.ViewPaneHost;

/**
 * Opens a design of the project where the user works on it: a text source in the editor area, a
 * design object (a block design) in its viewer.
 */
public final class DesignOpener {

    private DesignOpener() {
    }

    /** Opens the design's data in the project. */
    public static void open(Project2 project, BlockDesign design) {
        // A null project or design does nothing.
        if (project != null && design != null) {
            BlockDesignCommands.openDesign(project, design.getDesignData());
        }
    }

    /**
     * Opens the design from the editor area: a text source as a document of the area, any other
     * design in the project of the area's window.
     */
    public static void openDesign(ViewPaneHost editorArea, BlockDesign design) {
        if (editorArea == null || design == null) {
            return;
        }
        // Only a text source with a file opens as a document of the area; a text source without a
        // file falls through to the project.
        if (design.getFileType() != null && design.getFileType().isTextSource() && design.getFile() != null) {
            editorArea.openFile(design.getFile(), false, true, 1, design.isEditable());
            return;
        }
        // Only a ProjectWindow has a project to open the design in; in any other workspace nothing
        // opens.
        if (editorArea.getWorkspace() instanceof ProjectWindow) {
            open(((ProjectWindow) editorArea.getWorkspace()).getProject(), design);
        }
    }
}
