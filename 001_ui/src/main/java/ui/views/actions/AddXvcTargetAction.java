/*
 * Adds an XVC target to the current XVC server. A dialog asks for host and port, and on OK an
 * XvcTargetTask started by a TaskRunner does the work. The action is visible and enabled only
 * while HardwareUtils finds an XVC server for the project view.
 */
package ui.views.actions;

import ui.boards.dialogs.XvcServerDialog;
import ui.boards.dialogs.XvcTargetTask;
import ui.boards.widgets.TaskRunner;
import ui.data.labtools.HardwareUtils;
import ui.data.labtools.XvcServer;
import ui.utils.AppEnvironment;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

public class AddXvcTargetAction extends ViewAction {
	public AddXvcTargetAction(ProjectView view) {
		super( view );
	}

	@Override
	public boolean isEnabled() {
		return isVisible();
	}

	@Override
	public boolean isVisible() {
		XvcServer xvcServer = HardwareUtils.getXvcServer( projectView );
		return (xvcServer != null);
	}

	@Override
	public String getActionId() {
		return "AddXvcTarget";
	}

	@Override
	protected void run() {
		// Rechecked at run time so that the server fetched on the next line is non-null.
		if( ! isEnabled() ) {
			return;
		}
		XvcServer xvcServer = HardwareUtils.getXvcServer( projectView );
		XvcServerDialog selectServerDialog = new XvcServerDialog( AppEnvironment.getActiveWindow(), projectView );
		selectServerDialog.showDialog();
		// Host and port are read before the OK test but used only when the dialog was confirmed.
		String host = selectServerDialog.getHost();
		String port = selectServerDialog.getPort();
		if( selectServerDialog.isOK() ) {
			PinGroup context = new PinGroup( this, xvcServer );
			XvcTargetTask crTask = new XvcTargetTask( host, port, context, true );
			TaskRunner runner = new TaskRunner( crTask );
			runner.start();
		}
	}
}
