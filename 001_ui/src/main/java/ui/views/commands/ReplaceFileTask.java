package ui.views.commands;

import java.io.File;

import ui.actions.DesignActions;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.views.workspace.DialogOwner;
import ui.frmwork.BackgroundTask;

/**
 * Background task that swaps the source file, optionally points the constraint set at the new
 * path, and then refreshes the source manager.
 */
class ReplaceFileTask extends BackgroundTask {
    final UpdateSourceFilesAction owner;
    final BlockDesign sourceFile;
    final File newFile;
    final String newFilePath;
    final ConstraintSet targetSourceFile;

    ReplaceFileTask(UpdateSourceFilesAction owner, DialogOwner dlg, BlockDesign sourceFile, File newFile,
            String newFilePath, ConstraintSet targetSourceFile) {
        super(dlg);
        this.owner = owner;
        this.sourceFile = sourceFile;
        this.newFile = newFile;
        this.newFilePath = newFilePath;
        this.targetSourceFile = targetSourceFile;
    }

    /**
     * Returns the dialog title for this task.
     * 
     * @return the string "Replace File"
     * 
     * @see ui.frmwork.Task#getTitle()
     */
    @Override
    public String getTitle() {
        return "Replace File";
    }

    /**
     * Returns the message displayed in this task's dialog.
     * 
     * @return the string "Replacing file"
     * 
     * @see ui.frmwork.Task#getMessage()
     */
    @Override
    public String getMessage() {
        return "Replacing file";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }

    /**
     * Replaces the input file.
     * 
     * @see ui.views.messages.dialogs.BackgroundTask#execute()
     */
    @Override
    public void execute() {
        // The base task's execute runs before any change is made.
        super.execute();
        DesignActions.updateFile(owner.project, sourceFile, newFile);

        // A null path means the replaced file was not the constraint set's target, so the target
        // is left alone.
        if (newFilePath != null) {
            DesignActions.setTargetConstrsFileByName(owner.project,
                                                     targetSourceFile,
                                                     new File(newFilePath));
        }

        // The refresh comes last, so it sees both the replaced file and any new target.
        owner.project.getSourceManager().refresh();
    }

    /**
     * @return always <code>false</code>
     * 
     * @see ui.views.messages.dialogs.BackgroundTask#isIndeterminate()
     */
    @Override
    public boolean isIndeterminate() {
        // Reports determinate progress.
        return false;
    }

    /**
     * @return always <code>false</code>
     * 
     * @see ui.views.messages.dialogs.BackgroundTask#isFinished()
     */
    @Override
    public boolean isFinished() {
        return false;
    }

    /**
     * @return the dialog key "SHOW_CW_MSG_DIALOG_DESIGN"
     * 
     * @see ui.views.messages.dialogs.BackgroundTask#getDialogKey()
     */
    @Override
    public String getDialogKey() {
        return "SHOW_CW_MSG_DIALOG_DESIGN";
    }
}
