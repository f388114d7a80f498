/*
 * An action that is always available and opens the ILA import dialog on the view's parent window;
 * it checks no project or device state.
 */
package ui.views.actions;

import ui.data.labtools.ImportIlaDialog;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;

public class ImportILADataAction extends ViewAction {
	
	public ImportILADataAction(HardwareDebugView v) {
		super(v);
	}

	@Override
	public boolean canRunSelf() {
		return true;
	}

	@Override
	public boolean isAvailable() {
		return canRunSelf();
	}
	
	@Override
	public void run() {
		new ImportIlaDialog(view.getParentWindow()).showDialog();
	}
	
	@Override
	public String getHandlerName() {
		return "ImportILAData";
	}
	
}
