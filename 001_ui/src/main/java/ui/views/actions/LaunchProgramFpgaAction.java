/*
 * Lets the user pick a bitstream, an optional probes file and a design container for a
 * programmable device. It then programs the device in a background ProgramFpgaTask run by a
 * TaskRunner. reportBusyDevices opens every dashboard in the debug layout and lists the ILA cores
 * that report busy.
 */
package ui.views.actions;

import java.util.ArrayList;

import javax.swing.SwingUtilities;

import ui.programming.ProgramFpgaDialog;
import ui.boards.widgets.TaskRunner;
import ui.data.design.BlockDesign;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.data.labtools.HwIla;
import ui.data.labtools.HwIlaIterator;
import ui.data.labtools.HwTarget;
import ui.utils.StringUtils2;
import ui.views.HardwareDebugView;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;
import ui.views.labutil.dashboard.DashboardInfo;

public class LaunchProgramFpgaAction extends ViewAction {

	public LaunchProgramFpgaAction(ProjectView view) {
		super(view);
	}
	
	@Override
	public boolean canRunSelf() {
		HwDevice device = HwDevices.findDevice(view);
		if (device != null) {
			HwTarget target = device.getTarget();
			if (target != null
					&& target.isConnected()
					&& device.canProgram()
					&& device.isConfigurable()) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Weaker than canRunSelf: the action shows for a programmable device even when its target is
	 * disconnected or the device is not configurable, but it runs only when all checks pass.
	 */
	@Override
	public boolean isAvailable() {
		HwDevice device = HwDevices.findDevice(view);
		return (device != null
				&& device.canProgram());
	}

	@Override
	public void run() {
		// Rechecks the device state, so no dialog opens when the device can no longer be
		// programmed.
		if (!canRunSelf()) {
			return;
		}
		
		HwDevice device = HwDevices.findDevice(view);
		ProgramFpgaDialog dialog = new ProgramFpgaDialog(view, device);
		dialog.showDialog();
		if (dialog.isOK()) {
			// Take the bit and probes files from the dialog
			String bitstreamPath = dialog.getBitstreamPath();
			// The dialog's device, not the one found above, is the one selected and programmed.
			HwDevice sourceDevice = dialog.getDevice();
			HwDevices.selectDevice(sourceDevice);
			// Backslashes become forward slashes, so C:\a\b.bit becomes C:/a/b.bit. The probes
			// path is converted only when StringUtils2 calls it valid.
			bitstreamPath = bitstreamPath.replaceAll("\\\\", "/");
			String probes = dialog.getProbesPath();
			if (StringUtils2.isValid(probes)) {
				probes = probes.replaceAll("\\\\", "/");
			}
			
			BlockDesign container = dialog.getSelectedContainer();
			ProgramFpgaTask task = new ProgramFpgaTask(this, sourceDevice, bitstreamPath, probes, container, dialog.isEosCheckEnabled());
			TaskRunner runner = new TaskRunner(parentWindow, task);
			runner.setFailed(true);
			runner.startTask();
		}
	}
	
	@Override
	public String getHandlerName() {
		return "LaunchProgramFpga";
	}
	
	public static void reportBusyDevices(final ProjectView view) {
		HardwareDebugView debugView = view.getWorkspace().getDebugView();

		for (DashboardInfo info : debugView.getDebugLayout().getDashboards()) {
			info.open();
		}
		
		// Pop up dialog with list of busy cores
		ArrayList<String> names = new ArrayList<>();
		HwIlaIterator iter = HwDevices.getIlaIterator();
		while (iter.hasNext()) {
			HwIla core = iter.nextIla();
			if (core.isBusy()) {
				names.add(core.getName());
			}
		}

		if (!names.isEmpty()) {
			// The dialog is queued on the event thread and shown only when at least one busy ILA
			// name was found.
			SwingUtilities.invokeLater(() -> {
				BusyDevicesDialog.show(names, debugView, false);
			});
		}
	}
	
}
