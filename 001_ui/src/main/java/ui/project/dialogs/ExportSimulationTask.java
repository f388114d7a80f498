/*
 * Runs the export as a background task. It first evaluates "export_ip_user_files -no_script
 * -force" in the Tcl console and then the command text held by the dialog's command panel. The
 * title names the single selected object, uses a generic text for several objects, or says just
 * "Export Simulation" when nothing is selected.
 */
package ui.project.dialogs;

import ui.TclConsole;
import ui.frmwork.Task;

/**
 * Runs the export simulation commands of an ExportSimulationDialog in a TaskRunner.
 */
class ExportSimulationTask implements Task {

    final ExportSimulationDialog owner;

    ExportSimulationTask(ExportSimulationDialog dialog) {
        owner = dialog;
    }

    @Override
    public String getTitle() {
        if ((owner.selectedObjects != null) && !owner.selectedObjects.isEmpty()) {
            if (owner.selectedObjects.size() > 1) {
                return "Export Simulation for selected IP, BD or SimSet";
            } else {
                return "Export Simulation for " + owner.selectedObjects.get(0).getName();
            }
        } else {
            return "Export Simulation";
        }
    }

    @Override
    public String getMessage() {
        return "Exporting simulation...";
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public void execute() {
        TclConsole console = TclConsole.getInstance();
        console.evalTclCommand("export_ip_user_files -no_script -force");
        // The command is read from the panel, not rebuilt, so it matches the text that onOk
        // refreshed just before the task started.
        console.evalTclCommand(owner.commandPanel.getCommand());
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public boolean isFinished() {
        return false;
    }

}
