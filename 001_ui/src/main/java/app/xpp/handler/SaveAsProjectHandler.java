/*
 * Saves the window's project under a file the user picks; the command is offered only in XPP mode.
 */
package app.xpp.handler;

import java.io.File;
import java.io.IOException;
import ui.k.xppview.XppProject;
import ui.utils.files.ProjectFileView;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class SaveAsProjectHandler extends XppCommandHandler {

    public SaveAsProjectHandler(ContentView parent) {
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
        XppProject project = getProject();
        // No project means no dialog. Because this is a save dialog, chooseFile appends the
        // project extension when the chosen name lacks it, so a bare name such as "plan" gets the
        // extension added.
        File file = (project == null) ? null : chooseFile("Save XPP Project As", ProjectFileView.xppExt, "XPP Project Files", true);
        if (file == null) {
            return;
        }
        try {
            project.saveAs(file);
        } catch (IOException e) {
            showError("Save XPP Project As", e);
        }
	}

	@Override
	public String getHandlerId() {
		return "XppSaveAsProjectHandler";
	}
}
