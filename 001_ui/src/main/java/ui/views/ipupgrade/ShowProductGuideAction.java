package ui.views.ipupgrade;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.frmwork.Preferences;
import ui.views.ProjectView;

/**
 * Displays a product guide for the selected IP
 * 
 */
public class ShowProductGuideAction extends IpProductCommand {
	/**
	 * Presents the product guide for the selected IP
	 * @param view
	 * @param visible
	 */
	public ShowProductGuideAction(ProjectView view, boolean visible) {
		super(view, visible);
	}
	
	/**
	 * Enabled only if an IP is selected and it has a product guide.
	 * @return
	 */
	@Override
	public boolean isEnabled() {
		// Both checks are needed: a null core means no IP is selected, and a selected core without
		// a guide must stay disabled.
		IpCoreRef core = getIpCore();
		return ((core != null) && (core.hasProductGuide()));
	}

	@Override
	protected boolean isAvailableFor(IpCoreRef core) {
		// The core is dereferenced directly, so callers must pass a non-null core.
		return core.hasProductGuide();
	}
	
	@Override
	protected String getProgressMessage() {
		return "Displaying IP Product Guide...";
	}
	
	/**
	 * Gets the title for the command.
	 */
	@Override
	protected String getTitle() {
		return CommandId.SHOW_PRODUCT_GUIDE.getLabel(true);
	}
	
	
	/**
	 * Opens the product guide of the given core.
	 * @param c   IpCoreRef object
	 */
	@Override
	protected boolean executeForDesign(IpCoreRef c, StringList errorMessages, TaskStatus status) {
	    // The OPEN_PDF_WITH_DOCNAV preference defaults to true when unset, and its value is passed
	    // through to openDocument.
	    return project.getIPMgr().openDocument(c, Preferences.getInstance().getBooleanPreference(
	        "OPEN_PDF_WITH_DOCNAV", true), errorMessages, status);
	}

	@Override
	public String getActionId() {
		return "ShowProductGuide";
	}
}
