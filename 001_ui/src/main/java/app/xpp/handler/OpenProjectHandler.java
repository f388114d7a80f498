/*
 * Opens a project file the user picks into the handler's window, offered only in XPP mode. Unlike
 * the other file commands, it needs no open project.
 */
package app.xpp.handler;

import java.io.File;
import java.io.IOException;
import ui.k.xppview.XppProject;
import ui.utils.files.ProjectFileView;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class OpenProjectHandler extends XppCommandHandler {

    public OpenProjectHandler(ContentView parent) {
        super(parent);
    }

    @Override
	public boolean isAvailable() {
        if (!AppEnvironment.isXppMode()) {
            return false;
        }
        
        return true;
    }
        
	@Override
	protected void run() {
        File file = chooseFile("Open XPP Project", ProjectFileView.xppExt, "XPP Project Files", false);
        if (file == null) {
            return;
        }
        try {
            // Cancelling the dialog returns above, and a failed read ends in an error dialog with
            // the same title as the chooser.
            XppProject.open(getDialogOwner(), file);
        } catch (IOException e) {
            showError("Open XPP Project", e);
        }
	}

	@Override
	public String getHandlerId() {
		return "XppOpenProjectHandler";
	}
}
