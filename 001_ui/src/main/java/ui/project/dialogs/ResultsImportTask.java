/*
 * Runs in the background to import a chosen run's implementation results into the project, load
 * them and refresh the views; the next-step dialog starts it when a non-active run is picked.
 * Loading and refresh happen only if the import reports success. On a DONE status it clears
 * placed-instance highlighting in the main frame. It always closes the progress display and gives
 * focus back to the active view.
 */
package ui.project.dialogs;

import ui.actions.RunPropertyUpdater;
import ui.data.common.TaskStatus;
import ui.data.design.AbstractTask;
import ui.data.experiment.Run;
import ui.data.experiment.RunManager;
import ui.frmwork.ColorKey;
import ui.project.Project2;
import ui.views.refresh.ViewRefresher;
import ui.views.workspace.DesignStage;

class ResultsImportTask extends AbstractTask {
	final Project2 project;
	final Run run;
	final NextStepDialog dialog;
	
	ResultsImportTask(NextStepDialog dialog, Project2 project, Run run) {
		super();
		this.dialog = dialog;
		this.project = project;
		this.run = run;
	}

	@Override
    public String getTaskName() {
        return "Open " + DesignStage.RESULTS_ANALYSIS.getDisplayName();
    }

    @Override
    public String getTaskMessage() {
        return "Importing implementation results...";
    }

    @Override
    public boolean allowsCancel() {
        return false;
    }

    @Override
    public void runTask() {
    		setBlocking(true);
        if(RunManager.getInstance().importResults(project, run)) {
            RunPropertyUpdater.loadRunResults(project, run);

            ViewRefresher.refresh(project);
        }
    }

    @Override
    public void onTaskFinished(int status) {
        if(status == TaskStatus.DONE) {
            dialog.controller.window.getMainFrame().clearHighlight(ColorKey.PLACED_INSTANCE);
        }
        
        closeProgress();
        restoreFocus(dialog.controller.window.getActiveView());
    }

    @Override
    public boolean isIndeterminate() {
        return false;
    }

    @Override
    public boolean showsProgress() {
        return true;
    }
	
}
