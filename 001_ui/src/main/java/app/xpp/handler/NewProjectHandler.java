/*
 * Starts the new-project wizard with a ProjectRequest owned by the frame of the handler's window;
 * it needs no open project and is offered only in XPP mode.
 */
package app.xpp.handler;

import ui.k.xppview.newproject.ProjectRequest;
import ui.utils.setup.wizard.WizardPage;
import ui.utils.AppEnvironment;
import ui.views.ContentView;

public class NewProjectHandler extends XppCommandHandler {

    public NewProjectHandler(ContentView parent) {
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
        WizardPage.show(new ProjectRequest(getDialogOwner().getFrame()));
	}

	@Override
	public String getHandlerId() {
		return "XppNewProjectHandler";
	}
}
