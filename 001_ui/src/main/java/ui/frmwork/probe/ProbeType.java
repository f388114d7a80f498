package ui.frmwork.probe;

import java.util.EnumSet;
import java.util.Set;

/**
 * The kind of a piece of a message that names something the user can go to (cross-probe): a file
 * and a line of a source, a Tcl command, an object of the netlist or the device, or an object of a
 * block design. The name of the kind is what a message link carries.
 */
public enum ProbeType {

    NONE,
    HD_FILE,
    HD_LINE,
    META_TCL,
    PIN,
    BLOCK,
    INSTANCE,
    NET,
    IO_PORT,
    SITE,
    META_HDDMPIN,
    META_NODE,
    META_TILE,
    META_BANK,
    META_PHBLOCK,
    META_PKGPIN,
    BD_EXTBLK,
    BD_EXTPORT,
    BD_NET,
    BD_BIFCONN,
    BD_BLKPORT,
    BD_EXTBIF,
    BD_BLKBIF,
    BD_ADDR_SPACE,
    BD_ADDR_SEGMENT,
    BD_ADDR_BLK;

    /**
     * EnumSet.range follows declaration order, so every constant from META_TCL to BD_ADDR_BLK is
     * linkable and NONE, HD_FILE and HD_LINE are not. A kind inserted between them becomes
     * linkable.
     */
    private static final Set<ProbeType> LINKABLE = EnumSet.range(META_TCL, BD_ADDR_BLK);

    /** The kind of the name a link carries; NONE for a name of no kind. */
    public static ProbeType fromName(String name) {
        for (ProbeType type : values()) {
            if (type.name().equals(name)) {
                return type;
            }
        }
        return NONE;
    }

    /** The kinds of objects that a message shows as links: Tcl commands and design objects. */
    public static Set<ProbeType> getLinkableTypes() {
        return LINKABLE;
    }
}
