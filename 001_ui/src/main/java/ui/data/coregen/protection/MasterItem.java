package ui.data.coregen.protection;

import java.util.HashMap;

/**
 * A master of a subsystem (a processor or a DMA that issues transactions) as the segment tree shows
 * it. Its explicit value is the name of the subsystem it belongs to.
 */
public class MasterItem extends ParameterItem {

    public MasterItem(String name, String subsystemName, int itemId) {
        // The master starts with no editors of its own: the map handed up is new and empty.
        super(new HashMap<Integer, ValueEditor>(), name, subsystemName, itemId);
    }

    /** The subsystem of the master. */
    public String getSubsystemName() {
        return getExplicitValue();
    }

    @Override
    public String getTypeName() {
        return "Master"; //$NON-NLS-1$
    }

    @Override
    public String toString() {
        return getName();
    }
}
