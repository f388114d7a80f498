/*
 * Mutable record of one configured xgd layer: its name, index and file, plus the floorplan and
 * detail loaded from that file. DeviceModel builds entries with both layers null, and
 * LayeredXgdsLoadWorker sets them after loading the file, so readers see null until then.
 */
package ui.data.device.model;

import java.io.File;

import ui.data.xgd.WaveformData;

public class XgdEntry {
    public String name;
    public int index;
    public File file;
    /**
     * The same objects held in DeviceModel's static caches, so several models may share them.
     */
    public WaveformData floorplan;
    public WaveformData detail;

    public XgdEntry(String name, int index, File file, WaveformData floorplan, WaveformData detail) {
        this.name = name;
        this.index = index;
        this.file = file;
        this.floorplan = floorplan;
        this.detail = detail;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public WaveformData getFloorplan() {
        return floorplan;
    }

    public void setFloorplan(WaveformData floorplan) {
        this.floorplan = floorplan;
    }

    public WaveformData getDetail() {
        return detail;
    }

    public void setDetail(WaveformData detail) {
        this.detail = detail;
    }
}
