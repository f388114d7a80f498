/*
 * Works out which entry names to read inside an xgd file, which is checked as a zip archive.
 * getXgdName prefers names prefixed with the file's base name and falls back to the plain names,
 * hasDetail and getNames build on it, and the three-argument overload ignores the device.
 */
package ui.data.device.model;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import ui.data.device.parts.part;
import ui.data.device.Device;
import ui.utils.collections.CollectionUtils;
import ui.utils.files.FileUtils2;

public class XgdPaths {

    public static final String DETAIL_NAME = "detail";
    public static final String FLOORPLAN_NAME = "floorplan";

    /**
     * True only when the zip holds the name that getXgdName picks.
     */
    public static boolean hasDetail(File pXgd) {
        if (pXgd == null) {
            return false;
        }

        String name = getXgdName(pXgd, true);
        if (name == null) {
            return false;
        }

        return FileUtils2.hasZipEntry(pXgd, name);
    }

    /**
     * Checks the first file only, so the list must not be empty.
     */
    public static boolean isDetailFirst(ArrayList<File> pXgds) {
        return hasDetail(pXgds.get(0));
    }

    /**
     * A null or empty list gives null, not an empty list; otherwise one name per file, in order.
     */
    public static List<String> getNames(List<File> pXgds, boolean pDetail) {
        if (!CollectionUtils.isNotEmpty(pXgds)) {
            return null;
        }

        List<String> names = new ArrayList<>(pXgds.size());
        for (File file : pXgds) {
            names.add(XgdPaths.getXgdName(file, pDetail));
        }

        return names;
    }

    // Prefers "<base>_detail.xgd" / "<base>_floorplan.xgd" inside the file, else the plain name.
    public static String getXgdName(File pXgd, boolean pDetail) {
        if (pXgd == null) {
            return null;
        }

        // For a file named board.xgd the base is board, so the detail lookup tries
        // board_detail.xgd and, if the zip lacks it, returns detail.xgd without checking that it
        // exists.
        String baseName = FileUtils2.getNameWithoutExtension(FileUtils2.getBaseName(pXgd));
        String xgdName;

        if (pDetail) {
            xgdName = FileUtils2.withExtension(baseName + "_" + DETAIL_NAME, "xgd");
        } else {
            xgdName = FileUtils2.withExtension(baseName + "_" + FLOORPLAN_NAME, "xgd");
        }

        if (FileUtils2.hasZipEntry(pXgd, xgdName)) {
            return xgdName;
        }

        if (pDetail) {
            xgdName = FileUtils2.withExtension(DETAIL_NAME, "xgd");
        } else {
            xgdName = FileUtils2.withExtension(FLOORPLAN_NAME, "xgd");
        }

        return xgdName;
    }

    public static String getXgdName(File pXgd, boolean pUseHiPerfMode, Device pDeviceInfo) {
        return getXgdName(pXgd, pUseHiPerfMode);
    }

    public static String getCommonDataLocation(String pDefault) {
        return part.DeviceInfo_getCommonDataLocation(pDefault);
    }

    /**
     * The path of a file of the common device data, by its name there.
     */
    public static String resolve(String pName) {
        return getCommonDataLocation(pName);
    }
}
