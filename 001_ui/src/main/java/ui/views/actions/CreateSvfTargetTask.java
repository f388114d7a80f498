/*
 * Background task that repeats each selected hardware device's part on a target, and copies a
 * device's BSDL file name onto its new copy when it has pin info. After a DONE run, onFinished
 * selects every device past the count taken before the task ran and then starts
 * CreateSvfFileAction, so the SVF file is written only after the repeats succeed.
 */
package ui.views.actions;

import java.util.ArrayList;
import java.util.Iterator;

import ui.commands.ActionExecutor;
import ui.data.prefs.DataObject;
import ui.data.common.TaskStatus;
import ui.data.labtools.HardwareDevice;
import ui.data.labtools.HardwareTarget;
import ui.data.labtools.Pin.PinInfo;
import ui.views.workspace.DialogOwner;
import ui.views.actions.hardware.CreateSvfFileAction;
import ui.frmwork.BackgroundTask;

/**
 * Adds copies of the selected devices to the target.
 * 
*/
class CreateSvfTargetTask extends BackgroundTask
{
    final CreateSvfTargetAction owner;
    /**
     * Raw list of the selected HW_DEVICE objects; each element is cast to HardwareDevice.
     */
    final ArrayList devices;
    final HardwareTarget target;
    /**
     * Device count of the target before any repeat. onFinished treats every device at or after
     * this index as new.
     */
    final int count;
    
    CreateSvfTargetTask(CreateSvfTargetAction owner, DialogOwner context, ArrayList devices, HardwareTarget target, int count) {
        super(context);
        this.owner = owner;
        this.devices = devices;
        this.target = target;
        this.count = count;
    }
    
    @Override
    public String getTitle() {
        return "Repeat Selected Device";
    }

    @Override
    public String getStatusMessage() {
        return "Adding device";
    }

    @Override
    public void doInBackground() {
        super.doInBackground();

        for (Object object :  devices) {
            HardwareDevice device = (HardwareDevice)object;
        	PinInfo pin = device.getPinInfo();
            // The last entry of the device list after this repeat is taken as the new copy that
            // receives the BSDL file.
            ActionExecutor.repeatDevice(target, device.getPart());
            ArrayList deviceList = target.getDevices();
            // Devices without pin info are repeated without setting a BSDL file.
            if ( pin != null) {
            ActionExecutor.setBsdlFile((HardwareDevice)deviceList.get(deviceList.size() - 1), pin.getFile().getName());
        }
        }
    }

    @Override
    public void onFinished( int status )
    {
        super.onFinished(status);
        if( status == TaskStatus.DONE ) {
            ArrayList deviceList = target.getDevices();
            ArrayList tempList = new ArrayList();
            // For example, count 2 with two devices repeated gives size 4, so indices 2 and 3 are
            // selected.
            for(int i = count; i < deviceList.size(); i++) {
                tempList.add((DataObject)deviceList.get(i));
            }
        	Iterator it = tempList.iterator();
            owner.context.getSelection().selectAll(it, this);
            // the SVF file of the target is written next
            new CreateSvfFileAction(owner.context).runWithHandling();
        }
    }    
}
