/*
 * Lists the host kinds the diagram can draw, each with a display name, an image name and an image
 * path, and builds a kind's drawing symbol from its image name.
 */
package ui.fpga.memory;

import java.util.ArrayList;
import java.util.Collections;

public enum HostType {
    X86("X86", "hostx86", "galmevel/hostx86"),
    Zynq("Zynq", "hostzynq", "galmevel/hostzynq"),
    CIPS("CIPS", "hostcips", "galmevel/hostcips"),
    UNDEF("UNDEF", "hostchip", "galmevel/hostgeneric");

    public static HostType fromName(String boardVendor) {
        // Matches the constant's Java name exactly, e.g. 'Zynq' but not 'ZYNQ'; an unknown string
        // makes Enum.valueOf throw IllegalArgumentException.
        return Enum.valueOf(HostType.class, boardVendor);
    }

    private String m_name;
    private String imageName;
    private String imagePath;

    HostType(String name, String image, String path) {
        m_name = name;
        imageName = image;
        imagePath = path;
    }

    public String getName() {
        return m_name;
    }

    public String getImageName() {
        return imageName;
    }

    public String getImagePath() {
        return imagePath;
    }

    public String getSymbolName() {
        return imageName + "_sym";
    }

    public String getSymbolDefinition() {
        return "load symbol " + getSymbolName() + "  v " +
                "DEF pin I input -loc -30 0 -30 0 " +
                "pin O output -loc 30 0 30 0 " +
                "pinattrdsp @name -lc 45 19 12 " +
                "pin Y output -loc 0 -30 0 -30  " +
                "pin R output -loc 0 30 0 30  " +
                "imagedsp " + imageName + " -cc 0 0 56 56 fpath -30 -30 30 -30 30 30 -30 30 -30 -30 " +
                "linewidth 2 boxcolor 9 attrdsp value -lc 0 -33  12 ";
    }

    public static ArrayList<HostType> getAll() {
        ArrayList<HostType> allTypes = new ArrayList<>();
        Collections.addAll(allTypes, HostType.values());

        return allTypes;
    }

    public static HostType fromDeviceName(String deviceName) {
        // The checks run in order and the first hit wins, so a name containing both '86' and
        // 'zynq' is X86. The '86' test reads the raw name, while the other two ignore case.
        if (deviceName.contains("86"))
            return X86;
        if (deviceName.toLowerCase().contains("zynq"))
            return Zynq;
        if (deviceName.toLowerCase().contains("cips"))
            return CIPS;

        return UNDEF;
    }
}
