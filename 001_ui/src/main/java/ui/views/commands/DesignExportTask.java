/*
 * Runs the migration of I/O pin planning to RTL as a background task. execute passes the stored
 * design, source path, target path and overwrite flag straight to
 * DesignActions.migrateIoPlanningToRtl, and the task shows the MigratePinPlanningAction title as
 * both its title and its message.
 */
package ui.views.commands;

import ui.actions.DesignActions;
import ui.data.Design;
import ui.frmwork.BackgroundTask;

class DesignExportTask extends BackgroundTask {
	private Design design;
    private String sourcePath;
    private String targetPath;
    private boolean overwrite;

    public DesignExportTask(Design design, String sourcePath, String targetPath, boolean overwrite) {
        this.design = design;
        this.sourcePath = sourcePath;
        this.targetPath = targetPath;
        this.overwrite = overwrite;
    }

    @Override
    public String getTitle() {
        return MigratePinPlanningAction.TITLE;
    }

    @Override
    public String getMessage() {
        return getTitle();
    }

    @Override
    public boolean isCancelable() {
        // Returning false means the migration cannot be interrupted once it has started.
        return false;
    }

    @Override
    public void execute() {
       DesignActions.migrateIoPlanningToRtl(design, sourcePath, targetPath, overwrite);
    }

    @Override
    public void setProgress(int i) {}

    @Override
    public boolean isIndeterminate() {
        // An indeterminate bar is shown because setProgress ignores every value.
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}
