package ui.data.coregen.protection;

import java.util.LinkedHashMap;
import java.util.Vector;

import ui.data.partition.PartitionEntry;

/**
 * The masters of a SubsystemModel: those that a subsystem can hold, as partition entries (name,
 * security and whether the master is in the design), and the changes of which subsystem holds
 * which master.
 */
public class PartitionList {

    private final SubsystemModel owner;
    private final LinkedHashMap<String, PartitionEntry> entries = new LinkedHashMap<String, PartitionEntry>();

    PartitionList(SubsystemModel owner) {
        this.owner = owner;
    }

    /** Reads the masters from the value of the masters parameter ("name:security;enabled|..."). */
    void load(String value) {
        // Loading replaces every master read before; a null value leaves the list empty.
        entries.clear();
        if (value == null) {
            return;
        }
        for (String entry : value.split("\\|")) { //$NON-NLS-1$
            // Only the first colon splits, so an entry without one is a master with no security
            // that is in the design.
            String[] nameAndRest = entry.split(":", 2); //$NON-NLS-1$
            String name = nameAndRest[0].trim();
            if (name.isEmpty()) {
                continue;
            }
            String security = ""; //$NON-NLS-1$
            boolean enabled = true;
            if (nameAndRest.length > 1) {
                String[] fields = nameAndRest[1].split(";"); //$NON-NLS-1$
                security = fields[0].trim();
                if (fields.length > 1) {
                    // Only "1" or "true" in any case put the master in the design; "0", "yes" or
                    // an empty field do not. Without the field it stays in the design.
                    enabled = fields[1].trim().equals("1") || fields[1].trim().equalsIgnoreCase("true"); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
            PartitionEntry partition = new PartitionEntry();
            partition.setName(name);
            partition.setDescription(security);
            partition.setEnabled(enabled);
            // A repeated name replaces the entry read before but keeps that entry's place in the
            // order.
            entries.put(name, partition);
        }
    }

    /** The masters, by name, in the order of the parameter. */
    public LinkedHashMap<String, PartitionEntry> getEntries() {
        // This is the list's own map, not a copy.
        return entries;
    }

    /** Gives each master of names to the subsystem at the same index of subsystems. */
    public void addPartitions(Vector<String> names, Vector<String> subsystems) {
        // Pairs are taken by index; the surplus of the longer vector is ignored.
        for (int i = 0; i < names.size() && i < subsystems.size(); i++) {
            // addMaster neither marks the data changed nor tells the listeners.
            owner.addMaster(subsystems.get(i), names.get(i));
        }
    }

    /** Gives the master to the subsystem (a subsystem of that name is made when there is none). */
    public void addPartition(String name, String subsystem) {
        owner.addMaster(subsystem, name);
    }

    /** Renames the subsystem, or the master, of the old name. */
    public void renamePartition(String oldName, String newName) {
        owner.rename(oldName, newName);
    }

    /** Takes each master of names from the subsystem at the same index of subsystems. */
    public void removePartitions(Vector<String> names, Vector<String> subsystems) {
        for (int i = 0; i < names.size() && i < subsystems.size(); i++) {
            owner.removeMaster(subsystems.get(i), names.get(i));
        }
    }
}
