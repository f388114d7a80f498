/*
 * Task that creates a block design named design_1 in the owning dialog's project, inside the
 * project's default file set. Once it runs, it refreshes the main frame's message panel if that
 * panel exists.
 */
package ui.newproject.pages;

import ui.actions.BlockDesignCommands;
import ui.frmwork.Task;
import ui.views.crossprobe.MessagePanel;

class CreateBlockDesignTask implements Task {
    final EducationalProjectDialog owner;
    
    CreateBlockDesignTask(EducationalProjectDialog dialog ) {
        owner = dialog;
    }
    @Override
    public boolean isAvailable() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Create Block Design";
    }

    @Override
    public String getMessage() {
        return "Creating block design...";
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public void execute() {
        // Reads owner.project when the task runs, so the dialog's project must already be set, as
        // CreateProjectTask.execute sets it. A null project fails on the settings lookup.
        BlockDesignCommands.createDesign(
            owner.project,
            "design_1",
            "",
            owner.project.getProjectSettings().getDefaultFileSet() );
    }

    @Override
    public void setProgress(int progress) {
        // The progress value is ignored. Each call only refreshes the message panel, and the
        // refresh is skipped when the views hold no panel.
        MessagePanel messagePanel =
            owner.getMainFrame().getViews().getMessagePanel();
        if (messagePanel != null)
            messagePanel.refresh(
                true,
                true,
                false,
                false,
                false,
                false);
    }

    @Override
    public boolean isFinished() {
        return false;
    }
    
}
