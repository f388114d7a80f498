/*
 * Action that opens AddDesignToolsDialog owned by the view's window, offered only when
 * AppMode.isXhubProjectsDownloaderEnabled() is true. The project handed to the dialog comes from
 * the view when it is a PlanAheadBaseTab, else null.
 */
package ui.views;

import ui.PlanAheadBaseTab;
import ui.boards.AddDesignToolsDialog;
import ui.data.common.AppMode;
import ui.frmwork.ActionHandler;
import ui.project.Project2;

public class LaunchXhubProjectsDownloaderAction extends ActionHandler {

    public LaunchXhubProjectsDownloaderAction(ContentView view) {
        super(view);
    }

    @Override
    public boolean isAvailable() {
        return AppMode.isXhubProjectsDownloaderEnabled();
    }

    @Override
    protected boolean canRunSelf() {
        return true;
    }

    @Override
    protected void run() {
        Project2 project =
                getView() instanceof PlanAheadBaseTab ?
                        ((PlanAheadBaseTab) getView()).getProject() :
                        null;

        // A new dialog is built on every run and then shown.
        AddDesignToolsDialog dialog = new AddDesignToolsDialog(getView().getWindow(), project);

        dialog.showDialog();

    }

    @Override
    public String getHandlerName() {
        return "LaunchXhubProjectsDownloader";
    }

}
