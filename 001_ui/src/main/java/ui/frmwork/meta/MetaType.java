/*
 * Enumerates the kinds of metadata a message can carry, each tied to a code from messagemanageri
 * and a non-localized display name. MessageInfo uses getString() as the map key for each type, and
 * uses the static getters as keys for the ID, detailed message, resolution and message-limit
 * entries. getListedTypes gives the types stored as ordinary metadata, and fromKey turns a key
 * back into a type through MessageParser.metaTypes.
 */
package ui.frmwork.meta;

import java.util.ArrayList;

import ui.data.prefs.BlockKinds;
import ui.data.prefs.DataType;
import ui.data.msgmgr.messagemanageri;

public enum MetaType
{
	// When adding a metatype, also update MessageParser.metaTypes with the metatype and its string value

	NONE(messagemanageri.get_META_NONE(),
			"node"),
	/**
	 * HD_FILE, HD_LINE and NONE are left out of getListedTypes; MessageInfo stores file and line
	 * entries through its own code path.
	 */
	HD_FILE(messagemanageri.get_META_HD_FILE(),
			"file"),
	HD_LINE(messagemanageri.get_META_HD_LINE(),
			"line"),
	PIN(messagemanageri.get_META_PIN(), DataType.INST_TERM.getName()),
	/**
	 * BLOCK and INSTANCE share DataType.INSTANCE's name, so getDisplayName returns the same text
	 * for both.
	 */
	BLOCK(messagemanageri.get_META_BLOCK(), DataType.INSTANCE.getName()),
	NET(messagemanageri.get_META_NET(), DataType.NET.getName()),
	IO_PORT(messagemanageri.get_META_IO_PORT(), DataType.PORT.getName()),
	INSTANCE(messagemanageri.get_META_INSTANCE(), DataType.INSTANCE.getName()),
	SITE(messagemanageri.get_META_SITE(), DataType.SITE.getName()),
	// Block Design
	BD_EXTBLK(messagemanageri.get_META_HRSBMoBlk(), BlockKinds.RSB_BLOCK.getName()),
	BD_EXTPORT(messagemanageri.get_META_HRSBMoExtPort(), BlockKinds.RSB_EXTERNAL_PORT.getName()),
	BD_NET(messagemanageri.get_META_HRSBMoNet(), BlockKinds.RSB_NET.getName()),
	BD_BIFCONN(messagemanageri.get_META_HRSBMoBifConn(), BlockKinds.RSB_INTERFACE_CONN.getName()),
	BD_BLKPORT(messagemanageri.get_META_HRSBMoBlkPort(), BlockKinds.RSB_BLOCK_PORT.getName()),
	BD_EXTBIF(messagemanageri.get_META_HRSBMoExtBif(), BlockKinds.RSB_EXTERNAL_INTERFACE.getName()),
	BD_BLKBIF(messagemanageri.get_META_HRSBMoBlkBif(), BlockKinds.RSB_BLOCK_INTERFACE.getName()),
	BD_ADDR_SPACE(messagemanageri.get_META_HRSBMoAddrSpace(), BlockKinds.RSB_ADDR_SPACE.getName()),
	BD_ADDR_SEGMENT(messagemanageri.get_META_HRSBMoAddrSegment(), BlockKinds.RSB_ADDR_SEGMENT.getName()),
	BD_ADDR_BLK(messagemanageri.get_META_HRSBMoAddrBlk(), BlockKinds.RSB_ADDR_BLOCK.getName()),
	META_TCL(messagemanageri.get_META_TCL(), "tcl command"),
	META_NODE(messagemanageri.get_META_HDDMNode(), DataType.NODE.getName()),
	META_HDDMPIN(messagemanageri.get_META_HDDMPin(), DataType.PLACE_LOC_PIN.getName()),
	META_TILE(messagemanageri.get_META_HDDMTile(), DataType.TILE.getName()),
	META_BANK(messagemanageri.get_META_HDARPkgBank(), DataType.IOBANK.getName()),
	META_PHBLOCK(messagemanageri.get_META_HDPHBlock(), DataType.PHY_BLOCK.getName()),
	META_PKGPIN(messagemanageri.get_META_HDARPkgPin(), DataType.PACKAGE_PIN.getName()),

	META_DATA_HIER(messagemanageri.get_META_DISPLAY_HIERARCHY(), "data hierarchy");


    private int metaCode;
    private String m_name; // Non-localized string for the metatype, used for display (more human readable than the code for the metatype)

    private MetaType(int metaCode, String name) {
        this.metaCode = metaCode;
        this.m_name = name;
    }

    public String getString() {
        // The key text comes from messagemanageri.metaType2Str, not from m_name, so display names
        // and map keys can differ.
        return messagemanageri.metaType2Str(metaCode);
    }

    /**
     * These fixed strings serve as map keys for entries that are not tied to any constant of this
     * enum.
     */
    public static String getDetailedMsgKey() {
        return "DetailedMsg";
    }

    public static String getResolutionKey() {
        return "Resolution";
    }

    public static String getIdKey() {
        return "ID";
    }

    public static String getMsgLimitKey() {
    	return "MsgLimit";
    }

    public static String getShowAllMsgKey() {
    	return "ShowAllMsg";
    }

    public String getDisplayName(boolean toLowerCase) {
        if (toLowerCase) {
            // Keeps the "I/O" prefix in upper case: a name such as "I/O Port" becomes "I/O port",
            // while other names are lowercased entirely.
            if (m_name.startsWith("I/O")) {
                return m_name.substring(0, 3) + m_name.substring(3).toLowerCase();
            } else {
                return m_name.toLowerCase();
            }
        }
        return m_name;
    }

    public static MetaType byName(String name) {
        // Enum.valueOf throws IllegalArgumentException when no constant has exactly this name, and
        // NullPointerException on null.
        return MetaType.valueOf(MetaType.class, name);
    }

    public static MetaType fromKey(String key) {
        MetaType t =  MessageParser.metaTypes.get(key);
        // Keys missing from MessageParser.metaTypes fall back to NONE rather than null.
        return t == null ? NONE : t;
    }

    public static ArrayList<MetaType> getListedTypes() {
        // Builds a new list on every call, in declaration order, so callers may change it without
        // affecting later calls.
        ArrayList<MetaType> listedTypes = new ArrayList<MetaType>();
        for (MetaType t : values()) {
            if (t.equals(NONE) || t.equals(HD_FILE) || t.equals(HD_LINE)) { continue; }
            listedTypes.add(t);
        }
        return listedTypes;
    }
}
