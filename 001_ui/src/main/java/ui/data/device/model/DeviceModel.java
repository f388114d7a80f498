/*
 * Builds a device's display layers from its xgd files and shares them between every model that
 * uses the same file. Construction uses one default xgd or, when layered xgds are enabled, one
 * layer per configured entry. The WaveformData objects are created at once and registered in two
 * static caches with a use count, and a background task then fills them. Readers call waitForLoad
 * first, which joins the static loadWorker, so only one load runs at a time. cleanup lowers the
 * counts and frees the layers once no model holds them.
 */
package ui.data.device.model;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.SwingUtilities;

import ui.data.device.Device;
import ui.data.device.model.Features;
import ui.data.xgd.WaveformData;
import ui.data.plot.log.Log;
import ui.frmwork.BackgroundTask;
import ui.utils.Clock;
import ui.utils.StringUtils2;
import ui.utils.collections.CollectionUtils;
import ui.utils.collections.tuples.Pair;
import ui.utils.collections.tuples.PreferenceEntry;
import ui.utils.files.FileUtils2;
import ui.utils.profiling.timers.PinProperty;

public class DeviceModel {

    /**
     * Keyed by xgd file; each pair holds the number of models using the layer and the layer
     * itself. Both caches are filled and released together, except that a single-file load adds a
     * detail entry only when the file has a detail part.
     */
    final static HashMap<File, Pair<Integer, WaveformData>> floorplanCache = new HashMap<>(1);
    final static HashMap<File, Pair<Integer, WaveformData>> detailCache = new HashMap<>(1);
    /**
     * The one load task shared by all models; the task's finished and cleanupAllXgds clear it, and
     * a new load joins the old one before replacing it.
     */
    static BackgroundTask loadWorker;
    /**
     * Static, so the entry list built from a model's device config is reused by every later model
     * of the same device; a model of another device rebuilds it.
     */
    private static List<XgdEntry> entries;
    private static Device entriesDevice;
    Device deviceInfo;
    /**
     * The active layers: the default file's layers, or in layered mode the first configured
     * entry's. detail stays null when the single file has no detail part.
     */
    WaveformData floorplan;
    WaveformData detail;

    public DeviceModel(Device deviceInfo) {
        this.deviceInfo = deviceInfo;
        init();
    }

    /**
     * Copies the static field first because finished can null it on another thread between the
     * check and the join. The join has no timeout.
     */
    public static void waitForLoad() {
        BackgroundTask worker = loadWorker;
        if (worker == null) {
            return;
        }
        long start = Clock.now();
        Log.debug("DeviceModel: Load Xgds SwingWorker Join Forever Start");

        worker.joinForever();
        PinProperty.logElapsed("DeviceModel: Load Xgds SwingWorker Join Forever", start, 0.5F);
    }

    public void cleanup() {
        cleanupAllXgds();
        deviceInfo = null;
    }

    public WaveformData getLayer(boolean detailed) {
        waitForLoad();
        return detailed ? detail : floorplan;
    }

    /**
     * An index of -1 means the active layer. Any other index gives that entry's layer, which stays
     * null until the layered load has attached it; null also comes back when no entry has the
     * index.
     */
    public WaveformData getLayerByIndex(int pIndex, boolean pUseHiPerfMode) {
        waitForLoad();
        if (pIndex == -1) {
            return getLayer(pUseHiPerfMode);
        }

        XgdEntry entry = getEntryByIndex(pIndex);
        if (entry != null) {
            return pUseHiPerfMode ? entry.getDetail() : entry.getFloorplan();
        }
        return null;
    }

    /**
     * Returns -1 when layering is off or nothing is configured, the same -1 that getFile2 and
     * getLayerByIndex treat as the default.
     */
    public int getFirstIndex() {
        if (!hasEntries()) {
            return -1;
        }

        return entries.get(0).getIndex();
    }

    public String getFirstName() {
        if (!hasEntries()) {
            return null;
        }

        return entries.get(0).getName();
    }

    public File getFirstFile() {
        if (!hasEntries()) {
            return getFile2(-1);
        }

        return entries.get(0).getFile();
    }

    /**
     * -1 gives the config's default xgd; other indexes give the matching entry's file, or null
     * when none matches.
     */
    public File getFile2(int pIndex) {
        waitForLoad();
        if (pIndex == -1) {
            return deviceInfo.getXgdConfig().getDefaultXgd();
        }

        XgdEntry entry = getEntryByIndex(pIndex);
        return entry != null ? entry.getFile() : null;
    }

    /**
     * A name that StringUtils2.isValid rejects gives the default xgd; a valid name with no
     * matching entry gives null.
     */
    public File getFileByName(String pName) {
        waitForLoad();
        if (!StringUtils2.isValid(pName)) {
            return deviceInfo.getXgdConfig().getDefaultXgd();
        }

        XgdEntry entry = getEntryByName(pName);
        return entry != null ? entry.getFile() : null;
    }

    /**
     * Unlike hasEntries, this and getIndexes skip the feature check, so they list the configured
     * entries in single-file mode too.
     */
    public List<File> getFiles() {
        List<XgdEntry> xgdEntry = getEntries();
        List<File> filesList = new ArrayList<>(xgdEntry.size());

        if (!CollectionUtils.isNotEmpty(xgdEntry)) {
            return filesList;
        }

        for (XgdEntry entry : xgdEntry) {
            filesList.add(entry.getFile());
        }

        return filesList;
    }

    public List<Integer> getIndexes() {
        List<XgdEntry> xgdEntry = getEntries();
        List<Integer> filesList = new ArrayList<>(xgdEntry.size());

        if (!CollectionUtils.isNotEmpty(xgdEntry)) {
            return filesList;
        }

        for (XgdEntry entry : xgdEntry) {
            filesList.add(entry.getIndex());
        }

        return filesList;
    }

    /**
     * Rebuilds when no list exists or it was built for an unequal device. New XgdEntry objects
     * carry no layers until LayeredXgdsLoadWorker sets them, and since the list is static, a
     * rebuild also replaces what other models see.
     */
    public List<XgdEntry> getEntries() {
        if (entries != null && entriesDevice.equals(deviceInfo)) {
            return entries;
        }

        List<PreferenceEntry<String, Integer, File>> entries1 = deviceInfo.getXgdConfig().getXgdEntries();
        entries = new ArrayList<>(4);
        entriesDevice = deviceInfo;

        for (PreferenceEntry<String, Integer, File> entry : entries1) {
            XgdEntry xgdEntry = new XgdEntry(entry.getFirst(), entry.getSecond(), entry.getThird(), null, null);
            entries.add(xgdEntry);
        }

        return entries;
    }

    public String getNameByIndex(int i) {
        XgdEntry e = getEntryByIndex(i);
        return e != null ? e.getName() : "";
    }

    public XgdEntry getEntryByIndex(int pIndex) {
        for (XgdEntry entry : getEntries()) {
            if (entry.getIndex() == pIndex) {
                return entry;
            }
        }
        return null;
    }

    public XgdEntry getEntryByName(String pName) {
        for (XgdEntry entry : getEntries()) {
            if (entry.getName().equals(pName)) {
                return entry;
            }
        }
        return null;
    }

    public boolean hasEntries() {
        if (!Features.isLayeredXgd()) {
            return false;
        }

        return CollectionUtils.isNotEmpty(getEntries());
    }

    /**
     * Releases only the default xgd's cache entries. Each count drops by one, never below zero:
     * two models sharing a file go from 2 to 1, and only the second cleanup, reaching 0, frees the
     * layers and removes them from both caches. Waiting first keeps a running load from writing
     * into freed layers.
     */
    private void cleanupAllXgds() {
        waitForLoad();
        File file = getFile2(-1);

        Pair<Integer, WaveformData> floor = floorplanCache.get(file);
        Pair<Integer, WaveformData> det = detailCache.get(file);

        if (floor == null) {
            return;
        }

        floor.setFirst(Math.max(0, floor.getFirst() - 1));

        if (det != null) {
            det.setFirst(Math.max(0, det.getFirst() - 1));
        }

        if (floor.getFirst() == 0) {
            floorplan.cleanup();

            if (detail != null) {
                detail.cleanup();
            }

            floorplanCache.remove(file);
            detailCache.remove(file);
        }

        // This model's references are dropped even while other models still hold the shared
        // layers.
        loadWorker = null;
        floorplan = null;
        detail = null;
        Log.debug("DeviceModel._cleanupAllXgds");
    }

    private void init() {
        if (!Features.isLayeredXgd()) {
            loadXgds(getFile2(-1));
        } else {
            loadFromEntries();
        }
    }

    /**
     * A cached file only has its counts raised by one, and no load starts. Otherwise the layers
     * are registered with count 1 before the worker is created, because XgdsLoadWorker writes into
     * this model's floorplan and detail fields.
     */
    private void loadXgds(File pFile) {
        Pair<Integer, WaveformData> floor = floorplanCache.get(pFile);
        Pair<Integer, WaveformData> det = detailCache.get(pFile);

        if (floor != null) {
            floorplan = floor.getSecond();
            floor.setFirst(floor.getFirst() + 1);
        }

        if (det != null) {
            detail = det.getSecond();
            det.setFirst(det.getFirst() + 1);
        }

        if (floorplan != null) {
            return;
        }

        // Create layers and store them in the shared cache.
        floorplan = new WaveformData(FileUtils2.getBaseName(pFile));
        Pair<Integer, WaveformData> entry = new Pair<>(1, floorplan);
        floorplanCache.put(pFile, entry);

        if (XgdPaths.hasDetail(pFile)) {
            detail = new WaveformData(FileUtils2.getBaseName(pFile));
            entry = new Pair<>(1, detail);
            detailCache.put(pFile, entry);
        }

        // Load the xgds in a single background thread.
        waitForLoad();
        loadWorker = new XgdsLoadWorker(this, "DeviceModel Load Xgds SwingWorker", pFile);
        // The worker is started on the event dispatch thread; off it, invokeAndWait runs
        // StartWorkerTask there and blocks until it has run.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new StartWorkerTask(this));
            } catch (Exception e) {
                // IGNORE
            }
        } else {
            loadWorker.start();
        }
    }

    /**
     * Every entry's file gets cached layers before any worker exists, since LayeredXgdsLoadWorker
     * finds them by file. If any file was new, the worker gets the whole list, cached files
     * included; if all were cached, no load starts.
     */
    private void loadLayeredXgds(List<PreferenceEntry<String, Integer, File>> pEntries) {
        boolean filesAlreadyCached = true;

        // First, load all of the layers (file objects)
        for (PreferenceEntry<String, Integer, File> entry : pEntries) {
            // Reuse the cached layers when the file was already loaded.
            Pair<Integer, WaveformData> floor = floorplanCache.get(entry.getThird());
            Pair<Integer, WaveformData> det = detailCache.get(entry.getThird());

            WaveformData lFloorplan;
            WaveformData lDetail;

            if (floor != null) {
                lFloorplan = floor.getSecond();
                // The detail entry is read without a null check, relying on this method adding
                // both caches together for each file.
                lDetail = det.getSecond();
                floor.setFirst(floor.getFirst() + 1);
                det.setFirst(det.getFirst() + 1);
            } else {
                lFloorplan = new WaveformData(entry.getFirst());
                Pair<Integer, WaveformData> floorplanEntry = new Pair<>(1, lFloorplan);
                floorplanCache.put(entry.getThird(), floorplanEntry);

                lDetail = new WaveformData(entry.getFirst());
                Pair<Integer, WaveformData> detailEntry = new Pair<>(1, lDetail);
                detailCache.put(entry.getThird(), detailEntry);

                filesAlreadyCached = false;
            }

            // Keep the first layer as the active one.
            if (floorplan == null) {
                floorplan = lFloorplan;
                detail = lDetail;
            }
        }

        if (filesAlreadyCached) {
            return;
        }

        // Load the layered xgds in a single thread.
        waitForLoad();
        loadWorker = new LayeredXgdsLoadWorker(this, "DeviceModel Load Layered Xgds SwingWorker", pEntries);
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new StartLayeredWorkerTask(this));
            } catch (Exception e) {
                // IGNORE
            }
        } else {
            loadWorker.start();
        }
    }

    /**
     * getEntries only decides whether anything is configured; the entries are then read again from
     * the config because loadLayeredXgds needs them as PreferenceEntry values with their files.
     */
    private void loadFromEntries() {
        if (!CollectionUtils.isNotEmpty(getEntries())) {
            return;
        }

        List<PreferenceEntry<String, Integer, File>> entries1 = deviceInfo.getXgdConfig().getXgdEntries();
        if (CollectionUtils.isNotEmpty(entries1)) {
            loadLayeredXgds(entries1);
        }
    }

    //======================================================================
    // Objects of the device, by name
    //======================================================================
    public ui.data.device.site.DeviceSite findSite(String pName) {
        // This lookup and the others below pass straight to the device; what a missing name yields
        // is decided there.
        return deviceInfo.findSite(pName);
    }

    public ui.data.device.tile.Tile findTile(String pName, Object pTileType) {
        return deviceInfo.findTile(pName, pTileType);
    }

    public ui.data.device.iobank.IoBank findBank(String pName) {
        return deviceInfo.findBank(pName);
    }

    public ui.data.device.node.Node findNode(String pName) {
        return deviceInfo.findNode(pName);
    }

    public ui.data.device.bel.PlaceLocPin findPin(String pName) {
        return deviceInfo.findPin(pName);
    }

    public ui.data.device.site.SitePin findSitePin(String pName) {
        return deviceInfo.findSitePin(pName);
    }

    /** The number of columns of the device's grid of tiles. */
    public int getColumns() {
        return deviceInfo.getTileColumns();
    }

    /** The number of rows of the device's grid of tiles. */
    public int getRows() {
        return deviceInfo.getTileRows();
    }

    /** The tile at the column and row (column first); null outside the grid. */
    public ui.data.device.partition.PartitionPin getTile(int column, int row) {
        return deviceInfo.getPartitionTile(column, row);
    }

    public ui.data.device.packaging.PackageInfo getPackage() {
        return deviceInfo.getPackage();
    }

    /**
     * The name of the device's part: its first part; the device's name when it has none.
     */
    public String getPartName() {
        List<ui.data.device.part.Part> parts = deviceInfo.getParts();
        return parts.isEmpty() ? deviceInfo.getName() : parts.get(0).getName();
    }

    /**
     * The kind of the device's part: the name of its architecture; empty when it has none.
     */
    public String getPartType() {
        ui.data.device.info.DeviceInfo info = deviceInfo.getDeviceInfo();
        return (info == null) ? "" : info.getName();
    }
}
