/*
 * Closes the project open in the handler's window when the command runs, and does nothing if none
 * is open; the command is offered only in XPP mode.
 */
package app.xpp.handler;

import ui.k.xppview.XppProject;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class CloseProjectHandler extends XppCommandHandler {

    public CloseProjectHandler(ContentView parent) {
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
        if (project != null) {
            project.close();
        }
	}

	@Override
	public String getHandlerId() {
		return "XppCloseProjectHandler";
	}
}
