/*
 * Opens the port creation wizard for a floorplan view after the user accepts any stale-design
 * warning; availability and runnability both use the same check, canPlacePorts.
 */
package ui.views.commands;

import ui.boards.createport.CreatePortDialog;
import ui.data.device.info.DeviceInfo;
import ui.data.signal.SignalNode;
import ui.data.signal.SignalTree;
import ui.project.DisplayType;
import ui.project.Project;
import ui.utils.setup.wizard.WizardPage;
import ui.views.FloorplanView;

public class PlacePortsAction extends AbstractViewCommand {

	public PlacePortsAction(FloorplanView floorplanView) {
		super(floorplanView);
	}

	@Override
	public boolean canRunSelf() {
		return canPlacePorts();
	}

	@Override
	public boolean isAvailable() {
		return canPlacePorts();
	}

	@Override
	public void run() {
		if (floorplanView.confirmStaleBeforeAction()) {
			WizardPage.show(new CreatePortDialog(parentWindow, getDesign()));
		}
	}

	@Override
	public String getHandlerName() {
		return "PlacePorts";
	}

	/**
	 * Elaborated results always fail this check. Otherwise it needs a non-empty project and a
	 * signal tree root of size above zero. Any part family that is not special then passes, and a
	 * special family passes only when the device type code is 1.
	 */
	private boolean canPlacePorts() {
		if (projectView.getProjectHolder().getDesignKind().equals(DisplayType.ELAB_RESULTS)) {
			return false;
		}
		Project project = projectView.getProjectHolder();
		DeviceInfo deviceData = getDesign().getDeviceData();
		SignalTree signalTree = projectView.getNetlistData().getSigTree();
		SignalNode root = signalTree.getRoot();

		assert (project != null && deviceData != null && root != null);

		if (!project.isEmpty() && root.getSize() > 0) {
			return !getDesign().getPartForNet().getPartFamily().isSpecialFamily()
					|| deviceData.getTypeCode() == 1;
		} else {
			return false;
		}
	}
}
