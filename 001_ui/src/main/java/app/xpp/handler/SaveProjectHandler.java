/*
 * Saves the window's project through its own save method without asking for a file, and is offered
 * only in XPP mode; with no open project it does nothing.
 */
package app.xpp.handler;

import java.io.IOException;
import ui.k.xppview.XppProject;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class SaveProjectHandler extends XppCommandHandler {

    public SaveProjectHandler(ContentView parent) {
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
        if (project == null) {
            return;
        }
        try {
            project.save();
        } catch (IOException e) {
            // Write failures are shown in an error dialog rather than thrown.
            showError("Save XPP Project", e);
        }
	}

	@Override
	public String getHandlerId() {
		return "XppSaveProjectHandler";
	}
}
