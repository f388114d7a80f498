/*
 * Banner action that, when no background task is running, lists every current device in a popup
 * menu. Choosing an item lets RefreshDeviceItemListener refresh that device by name.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.labtools.HwDevice;
import ui.data.labtools.HwDevices;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.icons.IconSet;
import ui.utils.BackgroundTasks;
import ui.utils.swing.SwingUtils;

@SuppressWarnings("serial")
class RefreshDevicesAction extends BannerAction {
	final HardwareDebugView owner;
	
	RefreshDevicesAction(HardwareDebugView owner) {
		this.owner = owner;
	}
	
  public void actionPerformed(ActionEvent e) {
    if (BackgroundTasks.warnIfBackgroundTaskRunning(owner.getWorkspace().getComponent())) return;
    ResourceHelper.lastPath = "Refresh device";
    JPopupMenu menu = new PopupMenu("Devices to Refresh");
    // Each item's text is the device name, which its listener matches against the device list on
    // click; with no devices the menu is empty.
    for (Iterator<HwDevice> i = HwDevices.getDevices().iterator(); i.hasNext();) {
    	HwDevice device = i.next();
        MenuItem item = new MenuItem(device.getName(), IconSet.DEVICE, (Resource) null);
        item.addActionListener(new RefreshDeviceItemListener(this, item));
        menu.add(item);
    }
    SwingUtils.showPopup(menu, owner.getWorkspace().getComponent(), 300, owner.getWorkspace().getComponent().getHeight());
  }

}
