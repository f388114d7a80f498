/*
 * Saves the hardware dashboards of a project view through its HardwareLayout. The action is
 * visible when the project has a hardware dashboard, and enabled only while hardware devices are
 * present and the window is not closing.
 */
package ui.views.actions;

import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.hardware.HardwareDeviceList;
import ui.views.layout.HardwareLayout;

/**
 * Saves the hardware dashboard.
 * 
*/
public class SaveHardwareDashboardAction extends ViewAction {

	public SaveHardwareDashboardAction(ProjectView view) {
		super(view);
	}

	@Override
	public boolean isEnabled() {
	    // The null and closing checks come first so isVisible never runs with a null projectView.
	    if( projectView==null || window==null || window.isClosing() ) {
	        return false;
	    }
		HardwareDeviceList hwDevices = projectView.getHardwareDevices();
		return isVisible() && !hwDevices.isEmpty();
	}		
	
	@Override
	public boolean isVisible() {
		return projectView.hasHardwareDashboard();
	}
	
	/**
	 * synchronized keeps concurrent runs on the same action instance from overlapping.
	 */
	@Override
	public synchronized void run()
	{	
		((HardwareLayout)projectView.getLayout()).saveDashboards(false);
    }

	@Override
	public String getActionId()
	{
		return "SaveHardwareDashboard";
	}

}
