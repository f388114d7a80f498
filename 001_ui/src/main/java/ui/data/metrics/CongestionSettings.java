/*
 * Java view of a native congestion-parameter object. The constructor allocates it through the
 * congestion bindings, and every getter and setter reads or writes that native object through the
 * inherited handle, so no values are kept on the Java side. The parameters are boolean direction
 * and category flags, a level, a threshold and a named style. release frees the native object, and
 * the static helpers list the style names and the default style without needing an instance.
 */
package ui.data.metrics;

import ui.data.common.NativeHandle;
import ui.data.common.collections.StringList;
import ui.data.congestion.congestion;

public class CongestionSettings extends NativeHandle {
    public CongestionSettings() {
        // Creates the native parameter object with new_CongestionParams and passes its handle to
        // NativeHandle; every accessor below then works on that handle.
        super(congestion.new_CongestionParams(), true);
    }

    public boolean getNorth() {
        return congestion.CongestionParams_getNorth(handle);
    }

    public void setNorth(boolean flag) {
        congestion.CongestionParams_setNorth(handle, flag);
    }

    public boolean getSouth() {
        return congestion.CongestionParams_getSouth(handle);
    }

    public void setSouth(boolean flag) {
        congestion.CongestionParams_setSouth(handle, flag);
    }

    public boolean getEast() {
        return congestion.CongestionParams_getEast(handle);
    }

    public void setEast(boolean flag) {
        congestion.CongestionParams_setEast(handle, flag);
    }

    public boolean getWest() {
        return congestion.CongestionParams_getWest(handle);
    }

    public void setWest(boolean flag) {
        congestion.CongestionParams_setWest(handle, flag);
    }

    public boolean getHorizontal() {
        return congestion.CongestionParams_getHorz(handle);
    }

    public void setHorizontal(boolean flag) {
        congestion.CongestionParams_setHorz(handle, flag);
    }

    public boolean getVertical() {
        return congestion.CongestionParams_getVert(handle);
    }

    public void setVertical(boolean flag) {
        congestion.CongestionParams_setVert(handle, flag);
    }

    public boolean getAll() {
        return congestion.CongestionParams_getAll(handle);
    }

    public void setAll(boolean flag) {
        congestion.CongestionParams_setAll(handle, flag);
    }

    public boolean getShort() {
        return congestion.CongestionParams_getShort(handle);
    }

    public void setShort(boolean flag) {
        congestion.CongestionParams_setShort(handle, flag);
    }

    public boolean getLong() {
        return congestion.CongestionParams_getLong(handle);
    }

    public void setLong(boolean flag) {
        congestion.CongestionParams_setLong(handle, flag);
    }

    public boolean getGlobal() {
        return congestion.CongestionParams_getGlobal(handle);
    }

    public void setGlobal(boolean flag) {
        congestion.CongestionParams_setGlobal(handle, flag);
    }

    public int getLevel() {
        return congestion.CongestionParams_getLevel(handle);
    }

    public void setLevel(int i) {
        congestion.CongestionParams_setLevel(handle, i);
    }

    public float getThreshold() {
        return congestion.CongestionParams_getThreshold(handle);
    }

    public void setThreshold(float value) {
        congestion.CongestionParams_setThreshold(handle, value);
    }

    public String getStyle() {
        return congestion.getStyle(handle);
    }

    public void setStyle(String value) {
        congestion.setStyle(handle, value);
    }
    
    @Override
    public void release() {
		// Frees the native parameter object behind the handle, so the accessors must not be used
		// on this instance afterwards.
		congestion.delete_CongestionParams(handle);
	}

    public static String[] getAllStyles() {
        // The native call fills a temporary StringList through its handle, and the result is
        // turned into a plain Java array so callers never hold the native list.
        StringList list = new StringList();
        congestion.getAllStyles(list.getHandle());
        return list.toStringArray();
    }


    public static String getDefaultStyle() {
        return congestion.getDefaultStyle();
    }

}
