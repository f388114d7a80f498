/*
 * Background task that adds one block design file to the project's design fileset, reaching the
 * project through the dialog's field. It offers no cancel option and shows indeterminate progress.
 */
package ui.views.schematic;

import java.io.File;
import java.util.Collections;

import ui.actions.DesignActions;
import ui.frmwork.BackgroundTask;

class ImportBlockDesignTask extends BackgroundTask {
	
    final ImportBlockDesignDialog dialog;
    final File file;

    ImportBlockDesignTask(ImportBlockDesignDialog dialog, File file) {
        this.dialog = dialog;
        this.file = file;
    }

    @Override
    public String getTaskName() {
        return "Import Block Design";
    }

    @Override
    public String getProgressMessage() {
        return "Importing Block Design";
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public void runTask() {
        // The single file is wrapped in a list because the call takes a collection of sources.
        DesignActions.addSourcesWithFlag(dialog.project, dialog.project.getDesignMgr().getDesignFileset(), Collections.singletonList(file), false);
    }

    @Override
    public void onFinished(int status) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }

}
