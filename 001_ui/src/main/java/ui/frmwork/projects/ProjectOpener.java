package ui.frmwork.projects;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import ui.PlanAhead;

/**
 * Lets the user choose a project file and opens the project in the program's window.
 */
public final class ProjectOpener {

    private ProjectOpener() {
    }

    /** Shows the chooser over the window and opens the project chosen (nothing when cancelled). */
    public static void open(Component parent) {
        JFileChooser chooser = new JFileChooser();
        chooser.setDialogTitle("Open Project");
        chooser.setFileFilter(new FileNameExtensionFilter("Project Files (*.xpr)", "xpr"));
        if (chooser.showOpenDialog(parent) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = chooser.getSelectedFile();
        // When PlanAhead.getInstance() gives null, the chosen file is ignored without a message.
        if (file != null && PlanAhead.getInstance() != null) {
            // The absolute path is passed, so the opening does not depend on the working
            // directory.
            PlanAhead.getInstance().openProjectFile(file.getAbsolutePath(), true, null);
        }
    }
}
