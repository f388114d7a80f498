package ui.views.ipupgrade;

import ui.data.common.TaskStatus;
import ui.data.common.collections.StringList;
import ui.data.coregen.IpCoreRef;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Displays a product web page for the selected IP
 * 
 */
public class ShowProductWebPageAction extends IpProductCommand {
	/**
	 * Presents the product web page for the selected IP
	 * @param view
	 * @param visible
	 */
	public ShowProductWebPageAction(ProjectView view, boolean visible) {
		super(view, visible);
	}
	
	@Override
	protected boolean isAvailableFor(IpCoreRef core) {
		// There is no isEnabled override here, so enablement comes from IpProductCommand. This
		// test decides availability for each core.
		return core.hasProductWebPage();
	}

	@Override
	public String getActionId() {
		return "ShowProductWebPage";
	}

	/**
	 * Opens the product web page of the given core.
	 * @param c   IpCoreRef object
	 */
	@Override
	protected boolean executeForDesign(IpCoreRef c, StringList errorMessages, TaskStatus status) {
	    // The result of openWebPage is passed straight back as this command's success flag.
	    return project.getIPMgr().openWebPage(c, errorMessages, status);	
	}

	@Override
	protected String getProgressMessage() {
		return "Displaying IP Product Web Page...";
	}

	@Override
	protected String getTitle() {
		return CommandId.SHOW_PRODUCT_WEBPAGE.getLabel(true);
	}
}
