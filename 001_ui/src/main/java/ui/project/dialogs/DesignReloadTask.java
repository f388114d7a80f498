/*
 * Runs in the background to close a given set of results and reopen a design for the window's
 * current project; the next-step dialog starts it through a TaskRunner. When both a part and a
 * constraint set are supplied, it opens the netlist under the synthesis run's results name, or
 * under the default synthesized-results name if the project has no synthesis run. Otherwise it
 * opens the synthesized design from the project's own selections. When it finishes, it closes the
 * progress display and gives focus back to the dialog's window.
 */
package ui.project.dialogs;

import ui.actions.DesignActions;
import ui.actions.RunPropertyUpdater;
import ui.data.design.AbstractTask;
import ui.data.design.ConstraintSet;
import ui.data.device.part.Part;
import ui.project.DisplayType;
import ui.project.Project;
import ui.project.Project2;

class DesignReloadTask extends AbstractTask {
	final Project resultSet;
	final Part deviceConfig;
	final ConstraintSet design;
	final NextStepDialog dialog;
	DesignReloadTask(NextStepDialog dialog, 
	        Project resultSet, Part deviceConfig, ConstraintSet design){
		super();
		this.dialog = dialog;
		this.resultSet = resultSet;
        this.deviceConfig = deviceConfig;
        this.design = design;
    }

    @Override
    public String getTaskName() {
        return "Reloading design";
    }

    @Override
    public String getTaskMessage() {
        return "Reloading design...";
    }

    @Override
    public boolean allowsCancel() {
        return false;
    }

    @Override
    public void runTask() {
        setBlocking(true);
        // resultSet comes from a synthesized-results lookup and may be null when none was found.
        DesignActions.closeDesign(resultSet);
        Project2 project = dialog.controller.window.getProject();
        // The dialog fills both values only after prompting because the project lacked a part or
        // constraint set; it passes nulls otherwise.
        if (deviceConfig != null && design != null) {
            String name = project.getDefaultResultsName(DisplayType.SYNTH_RESULTS);
            if (project.getSynthesisRun() != null) {
                name = project.getRunResultsName(project.getSynthesisRun());
            }
            RunPropertyUpdater.openNetlist(project,
                    null,
                    design,
                    deviceConfig,
                    name);
        }
        else  {
            RunPropertyUpdater.openSynthesizedDesign(project);
        }
        
    }

    @Override
    public void onTaskFinished(int status) {
        closeProgress();
        restoreFocus(dialog.controller.window);
    }

    @Override
    public boolean showsProgress() {
        return true;
    }

}
