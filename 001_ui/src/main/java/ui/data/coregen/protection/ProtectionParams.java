package ui.data.coregen.protection;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * The parameters of the processing system in which the protection editors keep their data, with
 * the formats of their values.
 * <ul>
 * <li>SUBSYSTEMS: the subsystems with their masters, "name:master;master|name:" (a subsystem
 * without masters ends with the colon).</li>
 * <li>MASTERS: the masters that a subsystem can hold, "name:security;enabled|...", enabled being
 * "1" for a master that is in the design.</li>
 * <li>SLAVE_LIST: the slaves with their address ranges, "type;name;low;high;enabled|..." (see
 * IpStatusRecord).</li>
 * <li>one parameter of segments per kind of slave (SEGMENT_PARAMS): the segments of every
 * subsystem, "key:value;key:value;...;subsystemId:name|...", the keys being those of the segment
 * columns (see SegmentConfig).</li>
 * </ul>
 */
public final class ProtectionParams {

    public static final String SUBSYSTEMS = "PSU__PROTECTION__SUBSYS"; //$NON-NLS-1$
    public static final String MASTERS = "PSU__PROTECTION__MASTERS"; //$NON-NLS-1$
    public static final String SLAVE_LIST = "PSU__PROTECTION__SLAVES"; //$NON-NLS-1$

    /** The key of a segment's subsystem in a segment entry. */
    public static final String SUBSYSTEM_KEY = "subsystemId"; //$NON-NLS-1$

    /** The parameter of the segments of each kind of slave, by the kind. */
    public static final LinkedHashMap<String, String> SEGMENT_PARAMS = new LinkedHashMap<String, String>();

    static {
        SEGMENT_PARAMS.put("DDR", "PSU__PROTECTION__DDR_SEGMENTS"); //$NON-NLS-1$ //$NON-NLS-2$
        SEGMENT_PARAMS.put("OCM", "PSU__PROTECTION__OCM_SEGMENTS"); //$NON-NLS-1$ //$NON-NLS-2$
        SEGMENT_PARAMS.put("LPD", "PSU__PROTECTION__LPD_SEGMENTS"); //$NON-NLS-1$ //$NON-NLS-2$
        SEGMENT_PARAMS.put("FPD", "PSU__PROTECTION__FPD_SEGMENTS"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    private ProtectionParams() {
    }

    /**
     * The columns of the segment tree: the name of the segment, its start address, its size with
     * the unit, its TrustZone and its permission.
     */
    public static HashMap<Integer, SegmentConfig> segmentColumns() {
        // The indexes must run from 0 without gaps, as segmentsValue writes columns 0 to size-1.
        // Each call builds a new map.
        HashMap<Integer, SegmentConfig> columns = new HashMap<Integer, SegmentConfig>();
        // The keys "Name", "SA", "SIZE" and "UNIT" are also used by SubsystemModel, and "SA" and
        // "SIZE" by check, so a renamed key must be changed there too.
        columns.put(0, new SegmentConfig("Name", "Name", "")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        columns.put(1, new SegmentConfig("SA", "Start Address", "0x00000000")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        columns.put(2, new SegmentConfig("SIZE", "Size", "1")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        // The first value after the title is the default; it must be one of the choices, else
        // check rejects the value of a new segment.
        columns.put(3, new SegmentConfig("UNIT", "Unit", "MB", "KB", "MB", "GB")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
        columns.put(4, new SegmentConfig("RegionTZ", "TrustZone", "Secure", "Secure", "NonSecure")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        columns.put(5, new SegmentConfig("WrAllowed", "Permission", "Read/Write", "Read/Write", "ReadOnly")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
        return columns;
    }
}
