package ui.views.ipupgrade;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Displays a read me file for the selected IP
 *
 */
public class ShowReadMeAction extends IpProductCommand {
	/**
	 * Presents the read me file for the selected IP
	 * @param view
	 * @param visible
	 */
	public ShowReadMeAction(ProjectView view, boolean visible) {
		super(view, visible);
	}
	
	
	/**
	 * Enabled only if an IP is selected and it has a read me file.
	 * @return
	 */
	@Override
	public boolean isEnabled() {
		// Disabled when no IP is selected (null core) or when the selected core has no read me
		// file.
		IpCoreRef core = getIpCore();
		return ((core != null) && (core.hasReadMe()));
	}

	@Override
	protected boolean isAvailableFor(IpCoreRef core) {
		// The core is dereferenced directly, so callers must pass a non-null core.
		return core.hasReadMe();
	}
	
	@Override
	protected String getProgressMessage() {
		return "Displaying IP Read Me...";
	}
	
	@Override
	protected String getTitle() {
		return CommandId.SHOW_READ_ME.getLabel(true);
	}

	/**
	 * Opens the read me file of the given core.
	 * @param c   IpCoreRef object
	 */
	@Override
	protected boolean executeForDesign(IpCoreRef c, StringList errorMessages, TaskStatus status) {
	    // The result of openReadMe becomes the command's success flag.
	    return project.getIPMgr().openReadMe(c, errorMessages, status);
	}
	
	
	@Override
	public String getActionId() {
		return "ShowReadMe";
	}
}
