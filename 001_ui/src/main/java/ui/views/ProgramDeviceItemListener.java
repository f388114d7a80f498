/*
 * Popup-item listener that looks up the device whose name equals the item's text among HwDevices'
 * current devices. It unregisters that device from the debug view's design flags, programs it, and
 * runs PROGRAM_FPGA if that can run now.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import ui.actions3.MenuItem;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;

@SuppressWarnings("serial")
class ProgramDeviceItemListener implements ActionListener {
final MenuItem item;
final ProgramDeviceAction parent;

ProgramDeviceItemListener(ProgramDeviceAction parent, MenuItem item) {
	this.parent = parent;
	this.item = item;
}

public void actionPerformed(ActionEvent e) {
    String t = item.getText();
    // Lookup is by name against the live device list, so only the first match is programmed, and
    // nothing happens if no device has that name.
    for (Iterator<HwDevice> i = HwDevices.getDevices().iterator(); i.hasNext();) {
    	HwDevice device = i.next();
    	if (device.getName().equals(t)) {
    		parent.owner.getDesignFlags().unregister(device, this);
    		HwDevices.program(device);
    		ActionHandler handler = parent.owner.getActionHandler(CommandId.PROGRAM_FPGA);
    		if (handler != null && handler.canRunNow())
    			handler.runWithHandling();
    		break;
			}
		}
	}

}
