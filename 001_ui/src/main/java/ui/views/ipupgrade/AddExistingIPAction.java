package ui.views.ipupgrade;

import ui.compatibility.popup.AddExistingIpDialog;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Launches a dialog to enable the User to add existing IPs
 * or IP repositories.
 * 
 */
public class AddExistingIPAction extends ViewAction {
	
	/**
	 * Creates a action to add existing IPs or IP repositories for the given view 
	 * @param view
	 */
	public AddExistingIPAction(ProjectView view) {
		super(view);
	}
	

	/**
	 * Can run if adding is allowed
	 */
	@Override
	protected boolean canRun() {
		// canRun checks whether adding is allowed, while isEnabled checks for an ip-only project.
		return isAddAllowed();
	}
	
	/** 
	 * Enabled only if this is an ip-only project
	 */
	@Override
	public boolean isEnabled() {
		return isIPOnlyProject();
	}

	/**
	 * Show dialog for user to select existing repositories or IP
	 */
	@Override
	protected void run() {
		// No dialog is shown when checkReadOnlyProject returns false.
		if (! view.checkReadOnlyProject()) {
			return;
		}
		AddExistingIpDialog d = new AddExistingIpDialog(view);
		d.showDialog();
	}

	@Override
	public String getActionId() {
		return "AddExistingIPHandler";
	}
}
