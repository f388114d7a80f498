package ui.boards.dialogs.sources;

import java.awt.Component;
import java.io.File;
import java.util.Collection;

import ui.TclConsole;
import ui.actions.ProjectActions;
import ui.data.design.BlockDesign;
import ui.views.ProjectView;

/**
 * Gives source files another file type: set_property FILE_TYPE on the files, in the project of the
 * view.
 */
public final class SourceTypeHelper {

    private SourceTypeHelper() {
    }

    /**
     * Sets the FILE_TYPE of the source files; files without a path are skipped, and nothing runs
     * when no file remains or no type is given.
     */
    public static void apply(Component parent, ProjectView view, Collection<?> sourceFiles, String fileType) {
        if (fileType == null || fileType.isEmpty() || sourceFiles == null) {
            return;
        }
        StringBuilder files = new StringBuilder();
        for (Object source : sourceFiles) {
            if (source instanceof BlockDesign && ((BlockDesign) source).getFile() != null) {
                File file = ((BlockDesign) source).getFile();
                // Paths are written with '/' as separator whatever the platform, each in braces so
                // spaces stay inside one path.
                files.append(" {").append(file.getPath().replace(File.separatorChar, '/')).append('}');
            }
        }
        if (files.length() == 0) {
            return;
        }
        // The command applies to the current project, so the view's project is made current first.
        if (view != null && view.getProject() != null) {
            ProjectActions.setCurrentProject(view.getProject());
        }
        TclConsole.getInstance().execute("set_property FILE_TYPE {" + fileType + "} [get_files" + files + "]");
    }
}
