/*
 * Starts a synthesis project import by finding the window for the project and running an
 * ImportSynthProjectTask there through a TaskRunner, with the chosen tool, project file and
 * preserve-settings flag.
 */
package ui.project.dialogs;

import ui.PlanAhead;
import ui.ProjectWindow;
import ui.boards.widgets.TaskRunner;
import ui.project.Project2;

public class SynthesisProjectImporter {

    private static final String dialogTitle = "Import Synthesis Project";

    public static void importProject(SynthesisTool synthesisTool, Project2 project, String projectFile, boolean preserveSettings) {
        ProjectWindow window = PlanAhead.getInstance().getFrameForProject(project);

        ImportSynthProjectTask task = new ImportSynthProjectTask(synthesisTool, projectFile, preserveSettings, window, project);
        TaskRunner runner = new TaskRunner(window, task);
        runner.startTask();
    }
}
