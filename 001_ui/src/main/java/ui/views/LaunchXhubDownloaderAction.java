/*
 * Action that opens a downloader dialog owned by the view's window, offered only when
 * AppMode.isXhubDownloaderEnabled() is true. The dialog gets the view's project when the view is a
 * PlanAheadBaseTab and null otherwise, so it must handle having no project.
 */
package ui.views;

import ui.PlanAheadBaseTab;
import ui.boards.XhubDownloaderDialog;
import ui.data.common.AppMode;
import ui.frmwork.ActionHandler;
import ui.project.Project2;

public class LaunchXhubDownloaderAction extends ActionHandler {

    public LaunchXhubDownloaderAction(ContentView view) {
        super(view);
    }

    @Override
    public boolean isAvailable() {
        return AppMode.isXhubDownloaderEnabled();
    }

    @Override
    protected boolean canRunSelf() {
        // Needs no selection or other state to run.
        return true;
    }

    @Override
    protected void run() {
        Project2 project = getView() instanceof PlanAheadBaseTab ? ((PlanAheadBaseTab) getView()).getProject() : null;

        XhubDownloaderDialog dialog = new XhubDownloaderDialog(getView().getWindow(), project);

        dialog.showDialog();
    }

    @Override
    public String getHandlerName() {
        return "LaunchXhubDownloader";
    }

}
