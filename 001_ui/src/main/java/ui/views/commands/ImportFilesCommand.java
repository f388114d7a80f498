package ui.views.commands;

import ui.views.ProjectView;

/**
 * Imports the non-local sources of the project: Import Sources, under the name by which Save
 * Project As runs it on the saved project.
 */
public class ImportFilesCommand extends ImportSourcesAction {

    /**
     * Adds no behaviour of its own; all of it comes from ImportSourcesAction.
     */
    public ImportFilesCommand(ProjectView view) {
        super(view);
    }
}
