/*
 * Lets the user pick a platform file in a file dialog and, when a path comes back, runs a
 * PlatformInfoTask on that file through a TaskRunner tied to the owner view's parent window, which
 * also parents the dialog.
 */
package ui.open.handler;

import java.io.File;
import java.util.Collections;

import ui.boards.widgets.TaskRunner;
import ui.commands.CommandHandler;
import ui.filechooser.FileDialogs;
import ui.platform.info.PlatformInfoTask;
import ui.utils.StringUtils2;
import ui.utils.files.ProjectFileView;
import ui.views.ContentView;

/**
 * Opens a platform file (.xpfm) that the user chooses and shows its information
 * (PlatformInfoTask).
 */
public class OpenPlatformCommand extends CommandHandler {
    private static final String DIALOG_TITLE = "Open Platform";

//-----------------------------------------------------------------------------------------------------------------
    public OpenPlatformCommand(ContentView owner) {
        super(owner);
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    protected void run() {
        // Only the platform-file category is offered, and the returned path is empty or invalid
        // when the user picks nothing.
        String path = FileDialogs.showFileDialog(getView().getParentWindow(), DIALOG_TITLE,
            Collections.singletonList(ProjectFileView.xpfmCategory()), false, null, false);
        // A cancelled dialog shows nothing.
        if (!StringUtils2.isValid(path)) {
            return;
        }
        // The path is passed to the task as a File just as the dialog returned it.
        new TaskRunner(getView().getParentWindow(), new PlatformInfoTask(new File(path)), false, false).execute();
    }

//-----------------------------------------------------------------------------------------------------------------
    @Override
    public String getHandlerName() {
        // A fixed name, the same whichever view owns the command.
        return "FrankOpenPlatform";
    }

}
