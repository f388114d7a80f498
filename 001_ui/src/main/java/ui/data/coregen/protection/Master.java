package ui.data.coregen.protection;

import java.util.HashMap;
import java.util.Vector;

/**
 * The slaves of one kind (DDR, OCM, LPD or FPD) that a subsystem reaches, with the segments of
 * their address space that it may use. Each segment is a map from the column index of the segment
 * tree to the editor of its value there.
 */
public class Master implements NodeInfo {

    private final String name;
    private final String subsystemName;
    /**
     * The editors of each segment, keyed by column index, in the order the segments were added.
     */
    private final Vector<HashMap<Integer, ValueEditor>> segments = new Vector<HashMap<Integer, ValueEditor>>();

    public Master(String name, String subsystemName) {
        this.name = name;
        this.subsystemName = subsystemName;
    }

    /** The kind of the slaves ("DDR", "OCM", "LPD" or "FPD"). */
    @Override
    public String getName() {
        return name;
    }

    /** The name of the folder of the slaves in the segment tree. */
    public String getDisplayName() {
        return name;
    }

    @Override
    public String getSubsystemName() {
        return subsystemName;
    }

    /** Whether the subsystem has no segment of these slaves. */
    public boolean isEmpty() {
        return segments.isEmpty();
    }

    /** The segments, in their order: each the editors of its values by column index. */
    public Vector<HashMap<Integer, ValueEditor>> getSlaveMaps() {
        // This is the list itself, not a copy, so changes made through it change the master's
        // segments.
        return segments;
    }

    /**
     * The segment goes at the end; a map added twice is kept twice.
     */
    public void addSegment(HashMap<Integer, ValueEditor> segment) {
        segments.add(segment);
    }

    /** Removes the segment at the index; an index out of the list removes nothing. */
    public void removeSegment(int index) {
        if (index >= 0 && index < segments.size()) {
            segments.remove(index);
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
