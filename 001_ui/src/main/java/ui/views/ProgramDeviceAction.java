/*
 * Banner action that programs hardware devices when no background task is running. With exactly
 * one device, it programs that device at once. With any other count, it shows a popup listing the
 * devices, and each item's ProgramDeviceItemListener programs the chosen one.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.prefs.DataObject;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.BackgroundTasks;
import ui.utils.swing.SwingUtils;

@SuppressWarnings("serial")
class ProgramDeviceAction extends BannerAction {
	/**
	 * Raw list expected to hold HwDevice objects; its size decides between direct programming and
	 * the popup.
	 */
	final ArrayList devices;
	final HardwareDebugView owner;
	
	ProgramDeviceAction(HardwareDebugView owner, ArrayList a) {
		this.owner = owner;
		devices = a;
	}
	
 public void actionPerformed(ActionEvent e) {
    if (BackgroundTasks.warnIfBackgroundTaskRunning(owner.getWorkspace().getComponent())) return;
	 if (devices.size() == 1){
		// Steps run in the same order as in the popup path: unregister the device, program it
		// through HwDevices, then run PROGRAM_FPGA if it can run now.
		owner.getDesignFlags().unregister( (DataObject)devices.get(0), this);
		HwDevices.program( (HwDevice)devices.get(0));
		ActionHandler handler = owner.getActionHandler(CommandId.PROGRAM_FPGA);
		if (handler != null && handler.canRunNow())
			handler.runWithHandling();
	 }else {
		 // An empty device list also takes this branch and shows a menu with no items.
		 JPopupMenu menu = new PopupMenu("Devices to Program");
	        for (Iterator<HwDevice> i = devices.iterator(); i.hasNext();) {
	        	HwDevice device = i.next();
	            MenuItem item = new MenuItem(device.getName(), IconSet.DEVICE, (Resource) null);
	            item.addActionListener(new ProgramDeviceItemListener(this, item));
	            menu.add(item);
	        }
	        SwingUtils.showPopup(menu, owner.getWorkspace().getComponent(), 200, owner.getWorkspace().getComponent().getHeight());
	 }

  }

}
