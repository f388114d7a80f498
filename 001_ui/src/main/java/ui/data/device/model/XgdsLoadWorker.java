/*
 * Loads the single default xgd into the layers the owning DeviceModel created before starting this
 * task: the floorplan first, then the detail only when the model made a detail layer and the file
 * has a detail part. A disposed device is skipped.
 */
package ui.data.device.model;

import java.io.File;

import ui.data.plot.log.Log;
import ui.frmwork.BackgroundTask;

class XgdsLoadWorker extends BackgroundTask {

    final DeviceModel owner;
    final File file;

    XgdsLoadWorker(DeviceModel pOwner, String pName, File pFile) {
        super(pName);
        owner = pOwner;
        file = pFile;
    }

    @Override
    public Object construct() {
        if (owner.deviceInfo.disposed) {
            return null;
        }

        Log.debug("DeviceModel: Load Xgds SwingWorker Start");

        // owner.floorplan is the object held in floorplanCache, so every model sharing the file
        // sees this load.
        owner.floorplan.load(file, XgdPaths.getXgdName(file, false, owner.deviceInfo), owner.deviceInfo);

        Log.debug("DeviceModel: Xgd Floorplan Loaded");

        if (owner.detail != null) {
            if (XgdPaths.hasDetail(file)) {
                owner.detail.load(file, XgdPaths.getXgdName(file, true, owner.deviceInfo), owner.deviceInfo);

                Log.debug("DeviceModel: Xgd Detailed Loaded");
            }
        }

        return null;
    }

    @Override
    public void finished() {
        DeviceModel.loadWorker = null;
    }
}
