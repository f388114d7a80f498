/*
 * Popup-item listener that finds the device named by the item's text among HwDevices' current
 * devices. It unregisters that device from the debug view's design flags and runs the
 * REFRESH_DEVICE command if that can run now.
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
class RefreshDeviceItemListener implements ActionListener {
final MenuItem item;
final RefreshDevicesAction parent;

RefreshDeviceItemListener(RefreshDevicesAction parent, MenuItem item) {
	this.parent = parent;
	this.item = item;
}

public void actionPerformed(ActionEvent e) {
    String t = item.getText();
    for (Iterator<HwDevice> i = HwDevices.getDevices().iterator(); i
        .hasNext();) {
    	HwDevice device = i.next();
    	// Stops at the first name match; with no match, nothing is unregistered or run. The
    	// command handler is not given the device itself.
    	if (device.getName().equals(t)) {
    		parent.owner.getDesignFlags().unregister(device, this);
    		ActionHandler handler = parent.owner.getActionHandler(CommandId.REFRESH_DEVICE);
    		if (handler != null && handler.canRunNow())
    			handler.runWithHandling();
    		break;
			}
		}
	}

}
