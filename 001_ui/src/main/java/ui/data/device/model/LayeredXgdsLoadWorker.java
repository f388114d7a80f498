/*
 * Loads each layered xgd entry into layers that DeviceModel has already created and cached by
 * file, then attaches them to the matching XgdEntry. Both the floorplan part and the detail part
 * come from the same file, and finished clears DeviceModel.loadWorker so that later waitForLoad
 * calls return at once.
 */
package ui.data.device.model;

import java.io.File;
import java.util.List;

import ui.data.xgd.WaveformData;
import ui.data.plot.log.Log;
import ui.frmwork.BackgroundTask;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;

class LayeredXgdsLoadWorker extends BackgroundTask {

    List layers;
    DeviceModel owner;

    LayeredXgdsLoadWorker(DeviceModel pOwner, String pName, List layers) {
        super(pName);
        owner = pOwner;
        this.layers = layers;
    }

    public Object construct() {
        // A disposed device is not loaded, and the cached layers stay unloaded.
        if (owner.deviceInfo.disposed) {
            return null;
        }

        Log.debug("DeviceModel: Load Layered Xgds SwingWorker Start");

        for (PreferenceEntry entry : (List<PreferenceEntry>) layers) {
            File file = (File) entry.getThird();

            // The lookup by file assumes loadLayeredXgds cached both layers for this file before
            // the worker was created.
            WaveformData localFF = DeviceModel.floorplanCache.get(entry.getThird()).getSecond();
            localFF.load(file, XgdPaths.getXgdName(file, false, owner.deviceInfo), owner.deviceInfo);

            Log.debug("DeviceModel: Xgd Floorplan Loaded");

            WaveformData localDet = DeviceModel.detailCache.get(entry.getThird()).getSecond();
            localDet.load(file, XgdPaths.getXgdName(file, true, owner.deviceInfo), owner.deviceInfo);

            Log.debug("DeviceModel: Xgd Detailed Loaded");

            // The lookup uses the config name, so the layers are attached only if getEntries holds
            // an entry with that name.
            XgdEntry xgdEntry = owner.getEntryByName((String) entry.getFirst());
            if (xgdEntry != null) {
                xgdEntry.setFloorplan(localFF);
                xgdEntry.setDetail(localDet);
            }
        }

        return null;
    }

    public void finished() {
        DeviceModel.loadWorker = null;
    }
}
