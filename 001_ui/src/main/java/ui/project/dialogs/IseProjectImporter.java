/*
 * Starts an ISE project import for a given project by finding the project's window and running an
 * IseImportTask on it through a TaskRunner.
 */
package ui.project.dialogs;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.boards.widgets.TaskRunner;
import ui.project.Project2;

public class IseProjectImporter {

    private static final String dialogTitle = "Import ISE Project";

    public static void importProject(Project2 project, String projectName) {
        // The two-argument form passes false as the flag that IseImportTask forwards to
        // importXise.
        importProject(project, projectName, false);
    }

    public static void importProject(Project2 project, String projectName, boolean performImport) {
        ProjectWindow window = PlanAhead.getInstance().getFrameForProject(project);

        IseImportTask task = new IseImportTask(projectName, performImport, window, project);
        TaskRunner runner = new TaskRunner(window, task);
        runner.startTask();
    }
}
